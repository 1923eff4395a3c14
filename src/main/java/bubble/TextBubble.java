package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import app.map.ui.InfoWindowResources;
import app.map.ui.MapResources;
import app.map.ui.TextAppearanceResources;

/**
 * A TextView contained in a speech bubble that can be rendered to a bitmap.
 */
public class TextBubble {
    private final Context context;

    private TextView textView;
    private ViewGroup container;
    private RotationLayout rotationLayout;
    private View contentView;
    private BubbleDrawable background;

    /**
     * 0 draws upright; 1, 2 and 3 turn the bitmap by 90, 180 and 270 degrees. Any other value
     * takes the 270-degree branch in render.
     */
    private int orientation;

    private float anchorX = 0.5f;
    private float anchorY = 1.0f;

    /**
     * Constructs a new TextBubble.
     *
     * @param context the context
     */
    public TextBubble(Context context) {
        this.context = context;
        background = new BubbleDrawable(context.getResources());
        // Inflated without a parent, so render measures and lays it out by hand.
        container = (ViewGroup)
                LayoutInflater.from(context)
                        .inflate(InfoWindowResources.amu_text_bubble, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = rotationLayout.findViewById(MapResources.amu_text);
        contentView = textView;
        // Style 1 gives the default fill and the dark text appearance.
        setStyle(1);
    }

    /**
     * Styles 3 to 7 each have their own fill; 1 and any unknown value share the default.
     */
    private static int getBubbleColor(int bubbleColor) {
        switch (bubbleColor) {
            case 3:
                return 0xFFcc0000;
            case 4:
                return 0xFF0099cc;
            case 5:
                return 0xFF669900;
            case 6:
                return 0xFF9933CC;
            case 7:
                return 0xFFff8800;
            case 1:
            default:
                return 0xFFffffff;
        }
    }

    /**
     * Matches getBubbleColor: styles with their own fill get light text, all others dark text.
     */
    private static int getTextAppearance(int bubbleColor) {
        switch (bubbleColor) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return TextAppearanceResources.amu_Bubble_TextAppearance_Light;
            case 1:
            default:
                return TextAppearanceResources.amu_Bubble_TextAppearance_Dark;
        }
    }

    /**
     * Renders the TextBubble to a bitmap.
     *
     * @return a bitmap containing the TextBubble
     */
    public Bitmap render() {
        // UNSPECIFIED lets the bubble take its natural size from its text and padding.
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        final int width = container.getMeasuredWidth();
        final int height = container.getMeasuredHeight();
        // Layout must happen before draw, or the children have no positions.
        container.layout(0, 0, width, height);
        final int imageWidth;
        final int imageHeight;
        // Orientations 1 and 3 are quarter turns, so the bitmap's sides are swapped.
        if (orientation == 1 || orientation == 3) {
            imageWidth = container.getMeasuredHeight();
            imageHeight = container.getMeasuredWidth();
        } else {
            imageWidth = container.getMeasuredWidth();
            imageHeight = container.getMeasuredHeight();
        }
        // createBitmap throws if either measured side is zero.
        final Bitmap image = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.TRANSPARENT);
        final Canvas canvas = new Canvas(image);
        switch (orientation) {
            case 0:
                break;
            case 1:
                // Example: a 200x80 bubble gives an 80x200 bitmap, and after translate(80, 0) and
                // a 90-degree turn, point (x, y) lands at (80 - y, x).
                canvas.translate(imageWidth, 0);
                canvas.rotate(90);
                break;
            case 2:
                canvas.rotate(180, imageWidth / 2, imageHeight / 2);
                break;
            default:
                // Example: for a 200x80 bubble this maps (x, y) to (y, 200 - x).
                canvas.translate(0, imageHeight);
                canvas.rotate(270);
                break;
        }
        container.draw(canvas);
        return image;
    }

    /**
     * Sets the text in the bubble to the given string, and renders the bubble to a Bitmap.
     *
     * @param text the text to render in the bubble, or null if there is no text
     * @return a Bitmap representing the bubble
     */
    public Bitmap renderText(CharSequence text) {
        // textView is null after setContent installs a view without amu_text; the text is then
        // ignored and the current content is rendered.
        if (textView != null) {
            textView.setText(text);
        }
        return render();
    }

    /**
     * Sets the drawable to use for the bubble background. Updates any necessary padding accordingly.
     *
     * @param drawable a drawable to use for the background
     */
    public void setBubbleBackground(Drawable drawable) {
        // Padding mirrors the drawable so content stays inside the outline; null clears both.
        container.setBackgroundDrawable(drawable);
        if (drawable != null) {
            Rect bounds = new Rect();
            drawable.getPadding(bounds);
            container.setPadding(bounds.left, bounds.top, bounds.right, bounds.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets the color of this bubble.
     *
     * @param color the background color to use for this bubble
     */
    public void setBubbleColor(int color) {
        // One BubbleDrawable is reused, so every call recolors the same instance.
        background.setColor(color);
        setBubbleBackground(background);
    }

    /**
     * Sets the content view of this bubble to the given view.
     *
     * @param view the view to use as the content
     */
    public void setContent(View view) {
        // Only one child is kept; the previous content is dropped.
        rotationLayout.removeAllViews();
        rotationLayout.addView(view);

        contentView = view;
        // A text appearance applied earlier does not carry over to the new view.
        View textView = rotationLayout.findViewById(MapResources.amu_text);
        this.textView = textView instanceof TextView ? (TextView) textView : null;
    }

    /**
     * Sets the bubble color and text appearance that belong to the given style.
     *
     * @param style the style
     */
    public void setStyle(int style) {
        setBubbleColor(getBubbleColor(style));
        applyTextAppearance(context, getTextAppearance(style));
    }

    /**
     * Sets the text appearance of the bubble's text.
     *
     * @param textStyle The desired text style as a resource identifier.
     */
    public void setTextStyle(int textStyle) {
        applyTextAppearance(context, textStyle);
    }

    /**
     * Applies a text appearance to the bubble's text, if there is a text view.
     * @param context the Android context to use
     * @param textStyle the text styling required
     */
    public void applyTextAppearance(Context context, int textStyle) {
        if (textView != null) {
            textView.setTextAppearance(context, textStyle);
        }
    }

}
