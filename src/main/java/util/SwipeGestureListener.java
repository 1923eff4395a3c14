package util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * On a form that does not scroll, a swipe hides the keyboard, as scrolling does on a longer form.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Activity activity;

    public SwipeGestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        KeyboardUtils.hideKeyboard(activity);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        KeyboardUtils.hideKeyboard(activity);
        return false;
    }
}
