/*
 * Static shortcuts that load three drawable resources through ContextCompat.getDrawable. Each
 * method takes the caller's context, so the resources resolve against that context's theme and
 * configuration.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvirio.mysmart911.R;

public abstract class DrawableResources {

    public static Drawable redOutlineDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_red);
    }

    public static Drawable whiteOutlineDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.custom_rectangle_shape_outline_white);
    }

    public static Drawable editTextBorderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.custom_edit_text_border);
    }
}
