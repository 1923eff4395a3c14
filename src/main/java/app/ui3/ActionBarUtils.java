/*
 * Looks up the action bar height in pixels from the activity's theme, using the AppCompat
 * attribute for AppCompat activities and the platform attribute for any other activity.
 */
package app.ui3;

import android.app.Activity;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvirio.mysmart911.R;

public abstract class ActionBarUtils {
    public static int getActionBarSize(Activity a) {
        int attr = (a instanceof AppCompatActivity) ? R.attr.actionBarSize : android.R.attr.actionBarSize;
        TypedValue typedValue = new TypedValue();
        if (a.getTheme().resolveAttribute(attr, typedValue, true))
            return TypedValue.complexToDimensionPixelSize(typedValue.data, a.getResources().getDisplayMetrics());
        // Used when the theme does not resolve the attribute; this is a raw pixel count that is
        // not scaled by screen density.
        return (int) Math.floor(40f);
    }
}
