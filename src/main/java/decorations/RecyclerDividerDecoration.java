/*
 * getItemOffsets reserves a strip the divider's intrinsic height below each row it accepts, and
 * onDraw paints the divider into that strip for the rows now laid out. Both skip the same rows (no
 * divider, wrong orientation, no adapter position, last row), so a divider is drawn only where
 * space was made for it.
 */
package decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a divider below each row of a vertical list (orientation 1), inset
 * by leftInset and rightInset pixels from the list's sides; the last row gets none.
 */
public final class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int leftInset;
    private final int rightInset;

    public RecyclerDividerDecoration(Context context, Drawable divider, int orientation, int leftInset, int rightInset) {
        this.divider = divider;
        this.orientation = orientation;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // On an empty list last is -1; with 3 items it is 2, so only positions 0 and 1 get a
        // divider.
        int last = state.getItemCount() - 1;
        if (divider == null || orientation != 1 || position == RecyclerView.NO_POSITION || position >= last) {
            outRect.setEmpty();
            return;
        }
        // Only the bottom edge grows, which pushes the next row down by the divider's height.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || orientation != 1) {
            return;
        }
        // Within the list's padding, then the insets: width 400, padding 16 on each side and
        // insets 8 and 0 give left 24 and right 384.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= last) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip from getItemOffsets begins below the row's bottom margin, so the divider
            // starts there and not at the view's own bottom.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
