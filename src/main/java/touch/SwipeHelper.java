/*
 * Turns raw touches on a list host into long-press and single-tap callbacks for one row at a time.
 * ACTION_DOWN finds the row under the finger and, if the callback calls it swipeable, records the
 * start point and posts a delayed long-press runnable on the main looper. Moving past the touch
 * slop, lifting, cancelling, pausing or a finger-driven scroll removes that runnable and stops
 * tracking the row. A lift that comes before any long press and within the tap timeout is reported
 * as a tap, and onTouch always returns false so the host still receives every event.
 */
package touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import recyclerview.scroll.RecyclerHost;

/**
 * Touch listener for a list row: a touch held for the long-press timeout reports onLongPress, a
 * touch released within the tap timeout reports onSingleTap. Written from its caller
 * (InboxFragment). Paused while the list scrolls and between pause and resume; it never consumes
 * the touch.
 */
public final class SwipeHelper implements View.OnTouchListener {

    public interface Callback {
        boolean isSwipeable(int position);

        void onLongPress(RecyclerHost recyclerView, int position);

        void onSingleTap(RecyclerHost recyclerView, int position);
    }

    private final RecyclerHost host;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /**
     * Both timeouts start from the system defaults; the setters change them for gestures that
     * start afterwards.
     */
    private long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private long tapTimeout = ViewConfiguration.getTapTimeout();
    private boolean paused;
    private boolean scrolling;
    /**
     * A value of -1 means no gesture is being tracked; every branch of onTouch checks it first and
     * cancel puts it back.
     */
    private int downPosition = -1;
    private float downX;
    private float downY;
    private long downTime;
    /**
     * Set when the long press fires, so the lift that ends the same gesture is not also reported
     * as a tap.
     */
    private boolean longPressed;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper once longPressTimeout has passed, but only reports if the
            // gesture is still being tracked.
            if (downPosition != -1) {
                longPressed = true;
                callback.onLongPress(host, downPosition);
            }
        }
    };

    public SwipeHelper(RecyclerHost host, Callback callback) {
        this.host = host;
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    public void setLongPressTimeout(int longPressTimeout) {
        this.longPressTimeout = longPressTimeout;
    }

    public void setTapTimeout(int tapTimeout) {
        this.tapTimeout = tapTimeout;
    }

    public void pause() {
        paused = true;
        // Removes any pending long press so it cannot fire while paused; resume only clears the
        // flag and starts no gesture.
        cancel();
    }

    public void resume() {
        paused = false;
    }

    /**
     * A scroll listener of the host's kind (RecyclerView.OnScrollListener for RecyclerViewWrapper)
     * that stops touch handling while the user drags the list.
     */
    public Object getScrollListener() {
        return host.createScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag blocks touches; SCROLL_STATE_FLING and SCROLL_STATE_IDLE both
                // clear the flag again.
                scrolling = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                if (scrolling) {
                    cancel();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (paused || scrolling) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = findPosition(event);
                // Rows the callback refuses are never tracked, so they get neither a long press
                // nor a tap.
                if (downPosition != -1 && !callback.isSwipeable(downPosition)) {
                    downPosition = -1;
                }
                if (downPosition != -1) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = event.getEventTime();
                    longPressed = false;
                    handler.postDelayed(longPressRunnable, longPressTimeout);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is compared on its own in raw screen coordinates: with a slop of 8
                // pixels, a move of 9 in x cancels even if y has not changed.
                if (downPosition != -1 && (Math.abs(event.getRawX() - downX) > touchSlop
                        || Math.abs(event.getRawY() - downY) > touchSlop)) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                // With a tap timeout of 100, a down at 1000 and an up at 1080 is a tap, while an
                // up at 1150 is not; the position is copied first because cancel resets
                // downPosition to -1.
                if (downPosition != -1 && !longPressed && event.getEventTime() - downTime <= tapTimeout) {
                    int position = downPosition;
                    cancel();
                    callback.onSingleTap(host, position);
                }
                cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
            default:
                break;
        }
        return false;
    }

    private void cancel() {
        handler.removeCallbacks(longPressRunnable);
        downPosition = -1;
    }

    // The adapter position of the child under the touch, or -1.
    private int findPosition(MotionEvent event) {
        int[] location = new int[2];
        host.getLocationOnScreen(location);
        // Converts the raw screen point into the host's own frame, where child bounds are
        // measured: a host at screen (0, 200) and a touch at (50, 350) gives (50, 150), which hits
        // a child spanning top 100 to bottom 200.
        int x = (int) event.getRawX() - location[0];
        int y = (int) event.getRawY() - location[1];
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            // Left and top edges count and right and bottom edges do not, so a point on an edge
            // shared by two rows matches only one of them.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return host.getChildPosition(child);
            }
        }
        return -1;
    }
}
