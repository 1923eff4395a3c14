package com.ixvirio.mysmart911.views.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * This class is a scroll view that reports vertical scrolling, but ignores horizontal scrolling.
 */
public class WelcomeScrollView extends ScrollView {
    private final GestureDetector gestureDetector;

    public WelcomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        // Removes the fading edge drawn at the scroll bounds.
        setFadingEdgeLength(0);
    }


    // Return false if we're scrolling in the x direction
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector only sees events ScrollView already wants to
        // intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Vertical wins only when strictly larger, e.g. dx 5 and dy 5 is not vertical, but dy
            // 6 is.
            return(Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}
