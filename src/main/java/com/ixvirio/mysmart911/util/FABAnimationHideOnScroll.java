/*
 * Lets a floating action button slide off screen while content scrolls down and slide back when it
 * scrolls up. The coordinator layout calls onStartNestedScroll to ask whether to follow a nested
 * scroll. Only after it agrees does the layout pass consumed scroll distances to onNestedScroll,
 * which starts a linear translation animation on the button.
 */
package com.ixvirio.mysmart911.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABAnimationHideOnScroll extends FloatingActionButton.Behavior {


    /**
     * The two-argument constructor lets the behavior be declared from layout XML; the context and
     * attributes are not kept.
     */
    public FABAnimationHideOnScroll(Context context, AttributeSet set) {
        super();
    }

    /**
     * Accepts a nested scroll only when the axes value equals the vertical flag exactly, so a
     * scroll that reports horizontal or both axes is ignored and onNestedScroll is not called for
     * it.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes,int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    // Hide (or show) FAB as the user scrolls
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,type);

        // Scrolling down: slide the FAB out below the bottom edge
        if (dyConsumed > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin to the height moves the button past the edge, so no margin
            // strip stays visible; e.g. a 56 px button with a 16 px margin moves 72 px down.
            int fab_margin = layoutParams.bottomMargin;

            // translationY sets an absolute target, so repeated scroll events in the same
            // direction re-aim at the same end point instead of adding offsets.
            ViewPropertyAnimator animator = child.animate().translationY(child.getHeight() + fab_margin);

            // Linear animation, without easing
            animator.setInterpolator(new LinearInterpolator()).start();

        } else if (dyConsumed < 0) {
            // Scrolling up: bring the FAB back to its original position
            ViewPropertyAnimator animator = child.animate().translationY(0);
            animator.setInterpolator(new LinearInterpolator()).start();
        }
    }
}
