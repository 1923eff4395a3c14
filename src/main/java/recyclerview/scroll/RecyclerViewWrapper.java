/*
 * Adapts a RecyclerView to RecyclerHost by forwarding each call to the wrapped view, and converts
 * AbsListView scroll listeners into RecyclerView ones. Only scroll-state changes are passed on;
 * scroll offsets are dropped.
 */
package recyclerview.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewWrapper implements RecyclerHost {

    private final RecyclerView recyclerView;

    /**
     * Bridges the two listener types; the AbsListView argument is always passed as null, so the
     * wrapped listener must not use it.
     */
    static final class ScrollListenerAdapter  extends RecyclerView.OnScrollListener  {
        private final AbsListView.OnScrollListener listener;

        ScrollListenerAdapter(final AbsListView.OnScrollListener listener)  {
            this.listener = listener;
        }

        @Override
        public void onScrollStateChanged(final RecyclerView view, final int newState)  {
            // RecyclerView's idle, dragging and settling states are 0, 1 and 2, the same values as
            // AbsListView's idle, touch-scroll and fling, so newState passes through unconverted.
            this.listener.onScrollStateChanged(null, newState);
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
        }
    }

    public RecyclerViewWrapper(RecyclerView recyclerView)  {
        this.recyclerView = recyclerView;
    }

    @Override
    public Context getContext() {

        return recyclerView.getContext();
    }

    @Override
    public int getWidth()
    {
        return recyclerView.getWidth();
    }

    public void onTouchEvent(MotionEvent e)
    {
        recyclerView.onTouchEvent(e);
    }
    public void getLocationOnScreen(int[] locationBuffer)
    {
        recyclerView.getLocationOnScreen(locationBuffer);
    }
    public View getChildAt(int index)
    {
        return recyclerView.getChildAt(index);
    }
    public int getChildCount()
    {
        return recyclerView.getChildCount();
    }
    public int getChildPosition(View childView)
    {
        // Returns the adapter position, which is RecyclerView.NO_POSITION (-1) for a view not
        // attached as a child or while adapter changes are not yet laid out.
        return recyclerView.getChildAdapterPosition(childView);
    }

    /**
     * Creates a scroll listener that delegates to the passed listener.
     *
     * @param listener The listener to adapt

     */
    public RecyclerView.OnScrollListener createScrollListener(final AbsListView.OnScrollListener listener)  {
        // Creating the adapter registers nothing; the caller still has to add it to the
        // RecyclerView.
        return new ScrollListenerAdapter(listener);
    }
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        recyclerView.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
