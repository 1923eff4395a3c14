/*
 * Re-exports sixteen view id resources from R.id as static @IdRes fields with the same names, so
 * code in this package can read them through MapResources. Each value is copied once when the
 * class initializes. The class is abstract and holds nothing else.
 */
package app.map.ui;

import androidx.annotation.IdRes;

import com.ixvirio.mysmart911.R;

public abstract class MapResources {

    public static final @IdRes
    int none = R.id.none;
    public static final @IdRes
    int normal = R.id.normal;
    public static final @IdRes
    int hybrid = R.id.hybrid;
    public static final @IdRes
    int satellite = R.id.satellite;
    public static final @IdRes
    int terrain = R.id.terrain;
    public static final @IdRes
    int auto = R.id.auto;
    public static final @IdRes
    int light = R.id.light;
    public static final @IdRes
    int dark = R.id.dark;
    public static final @IdRes
    int adjust_width = R.id.adjust_width;
    public static final @IdRes
    int adjust_height = R.id.adjust_height;
    public static final @IdRes
    int icon_only = R.id.icon_only;
    public static final @IdRes
    int webview = R.id.webview;
    public static final @IdRes int amu_text = R.id.amu_text;
    public static final @IdRes int window = R.id.window;
    public static final @IdRes int wide = R.id.wide;
    public static final @IdRes int standard = R.id.standard;

}
