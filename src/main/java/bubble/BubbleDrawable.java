/*
 * Paints a speech-bubble background by drawing a mask, filling it with one color and drawing a
 * shadow over it. Bounds are passed to both resource drawables and padding is read from the mask,
 * so setColor changes only the fill used by the next draw.
 */
package bubble;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.map.ui.DrawableResources;

/**
 * Background drawable for {@link TextBubble}: a mask tinted with the bubble color, with a shadow
 * drawn on top.
 */
class BubbleDrawable extends Drawable {
    private final Drawable mask;
    private final Drawable shadow;
    private int color;

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        mask.setBounds(left, top, right, bottom);
        shadow.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        mask.setBounds(bounds);
        shadow.setBounds(bounds);
    }

    public BubbleDrawable(Resources res) {
        color = Color.WHITE;
        mask = res.getDrawable(DrawableResources.amu_bubble_mask);
        shadow = res.getDrawable(DrawableResources.amu_bubble_shadow);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        mask.draw(canvas);
        // SRC_IN keeps the color only where pixels already exist, so the fill takes the mask's
        // shape; on TextBubble's bitmap, erased to transparent, everything outside the mask stays
        // clear.
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        // Drawn after the fill so the shadow is not tinted.
        shadow.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return mask.getPadding(padding);
    }
}
