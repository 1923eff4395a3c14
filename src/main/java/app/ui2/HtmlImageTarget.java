/*
 * Glide target that places one HTML image into the DelegatingDrawable the TextView already holds.
 * Glide's placeholder from onLoadStarted and the final bitmap from onResourceReady both go through
 * postApply, which defers applyDrawable to the UI thread. applyDrawable sizes the image to the
 * view width, points the placeholder at it and resets the text so the layout picks up the new
 * bounds. Failed and cleared loads leave the current content in place.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class HtmlImageTarget extends CustomTarget {
    private Drawable drawable;
    private final DelegatingDrawable placeholder;
    private final TextView textView;


    public HtmlImageTarget(DelegatingDrawable placeholder, TextView textView) {
        this.placeholder = placeholder;
        this.textView = textView;
    }

    private void applyDrawable(Drawable drawable1, boolean drawableIsBitmap) {

        int textViewWidth = textView.getWidth();
        int drawableHeight = drawable1.getIntrinsicHeight();
        int drawableWidth = drawable1.getIntrinsicWidth();
        // Integer math scales the height to the view width: an 800x400 image in a 400px view gives
        // 400*400/800 = 200. A zero intrinsic width throws ArithmeticException.
        int newDrawableHeight = (drawableHeight * textViewWidth) / drawableWidth;
        int left = 0;
        int top = 0;
        // Only images wider than the view shrink: a 200x100 image in a 400px view stays 200x100,
        // while 800x400 becomes 400x200.
        int right = (drawableWidth > textViewWidth ? textViewWidth : drawableWidth);
        int bottom = (drawableWidth > textViewWidth ? newDrawableHeight : drawableHeight);
        Rect boundsRect = new Rect(left, top, right, bottom);

        // The load-started and bitmap-ready paths set bounds on the drawable itself; the placeholder is bounded on both
        // paths.
        if (drawableIsBitmap) {
            drawable1.setBounds(boundsRect);
        }
        placeholder.setBounds(boundsRect);
        placeholder.setDelegate(drawable1);
        // Setting the same text again makes the TextView lay out anew so the image span sees the
        // new bounds; invalidate then redraws.
        textView.setText(textView.getText());
        textView.invalidate();
    }

    private void postApply(boolean drawableIsBitmap, Drawable finalDrawable) {
        textView.post(() -> applyDrawable(finalDrawable, drawableIsBitmap));
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        // The cast holds because HtmlImageGetter starts the load with asBitmap().
        onBitmapReady((Bitmap) o, transition);
    }

    @Override
    public void onLoadCleared(Drawable drawable1) {

    }

    @Override
    public void onLoadStarted(Drawable drawable1) {
        super.onLoadStarted(drawable1);
        if (drawable1 != null) {
            postApply( true, drawable1);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable1) {

    }


    public void onBitmapReady(Bitmap bitmap, Transition transition) {

        // Building it with the context's resources applies the screen density to the bitmap.
        this.drawable = new BitmapDrawable(this.textView.getContext().getResources(), bitmap);
        this.postApply(true, this.drawable);
    }

}
