/*
 * Animates a NestedScrollView's scrollY from its current offset to a chosen target over half a
 * second; the target is stored by scrollTo and read by start.
 */
package scrolling;

import android.animation.ObjectAnimator;

import androidx.core.widget.NestedScrollView;

/**
 * Animates a NestedScrollView to a vertical offset: with(view).scrollTo(y).start().
 */
public final class ScrollAnimation {

    private static final long DURATION_MS = 500;

    private final NestedScrollView view;
    private int y;

    private ScrollAnimation(NestedScrollView view) {
        this.view = view;
    }

    public static ScrollAnimation with(NestedScrollView view) {
        return new ScrollAnimation(view);
    }

    public ScrollAnimation scrollTo(int y) {
        this.y = y;
        return this;
    }

    public void start() {
        // The start value is read when start runs, so the scroll begins wherever the view is then;
        // if scrollTo was never called, y stays 0 and the view scrolls to the top.
        ObjectAnimator.ofInt(view, "scrollY", view.getScrollY(), y).setDuration(DURATION_MS).start();
    }
}
