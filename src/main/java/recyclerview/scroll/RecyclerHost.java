/*
 * Abstraction over a scrolling list view: size, screen position, children and their positions,
 * touch forwarding, intercept control and scroll-listener adaptation, so callers need not use
 * RecyclerView directly.
 */
package recyclerview.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public interface RecyclerHost {
    public void requestDisallowInterceptTouchEvent(boolean flag);
    public Context getContext();
    public int getWidth();
    public Object createScrollListener(AbsListView.OnScrollListener scrollListener);
    public void onTouchEvent(MotionEvent event);
    public void getLocationOnScreen(int[] locationBuffer);
    public View getChildAt(int index);
    public int getChildCount();
    public int getChildPosition(View childView);
}
