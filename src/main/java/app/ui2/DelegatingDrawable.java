/*
 * BitmapDrawable shell that draws whichever drawable is set later through setDelegate, and draws
 * nothing until one is set; its own bitmap is never drawn.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DelegatingDrawable extends BitmapDrawable {
    private Drawable delegate;

    DelegatingDrawable() {

    }

    public void setDelegate(Drawable drawable) {
        this.delegate = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }
}
