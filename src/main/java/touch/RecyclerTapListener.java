/*
 * Reports single taps on RecyclerView items without consuming any touch. onInterceptTouchEvent
 * feeds each event over an item to a GestureDetector whose listener returns true on single tap up.
 * On such a tap it passes the deepest view under the finger and the item's adapter position to the
 * callback. findTargetView walks down the item's view tree with findChildAt, shifting the point
 * into each group's coordinates.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTapListener implements RecyclerView.OnItemTouchListener {
    private final TapCallback listener;
    private final GestureDetector gestureDetector;

    public RecyclerTapListener(Context context, TapCallback listener) {
        super();
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener());
    }

    // Descends from the tapped item to the deepest visible child under the touch point.
    private final View findTargetView(View root, MotionEvent event) {
        float motionX = event.getX();
        float motionY = event.getY();
        View target = root;
        View viewGroup = root;
        // Each step subtracts the group's left and top to move the point into that group's child
        // coordinates. For example, x 120 on an item at left 0 whose child sits at left 100 gives
        // 120 inside the item, then 20 inside the child.
        while (viewGroup instanceof ViewGroup && target != null) {
            motionX -= viewGroup.getLeft();
            motionY -= viewGroup.getTop();
            target = findChildAt((ViewGroup) viewGroup, motionX, motionY);
            if (target != null) {
                viewGroup = target;
            }
        }
        // Returns the last matched view, or root itself when no child contains the point.
        return viewGroup;
    }

    // Returns the topmost non-gone child whose translated bounds contain the point, or null.
    private final View findChildAt(ViewGroup viewGroup, float x, float y) {
        // Scans from the last child to the first, so the child drawn on top wins where siblings
        // overlap. 8 is View.GONE, translation shifts the bounds, and the edges count as inside.
        for (int index = viewGroup.getChildCount() - 1; index >= 0; index--) {
            View view = viewGroup.getChildAt(index);
            if (view.getVisibility() != 8) {
                float translationX = view.getTranslationX();
                float translationY = view.getTranslationY();
                if (x >= ((float) view.getLeft()) + translationX && x <= ((float) view.getRight()) + translationX && y >= ((float) view.getTop()) + translationY && y <= ((float) view.getBottom()) + translationY) {
                    return view;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        View v = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector is fed only events over an item. getChildAdapterPosition can return
        // NO_POSITION if the item is no longer bound.
        if (v != null && gestureDetector.onTouchEvent(motionEvent)) {
            int adapterPosition = view.getChildAdapterPosition(v);
            listener.onTap(findTargetView(v, motionEvent), adapterPosition);
        }
        // Always returns false, so the RecyclerView still scrolls and the items keep their own
        // touch handling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        TapGestureListener() {
            super();
        }

        @Override // android.view.GestureDetector$SimpleOnGestureListener
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
