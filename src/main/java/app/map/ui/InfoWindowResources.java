/*
 * Re-exports three layout resource ids from the app's R class as static fields of an abstract
 * class, read through InfoWindowResources.
 */
package app.map.ui;

import androidx.annotation.LayoutRes;

import com.ixvirio.mysmart911.R;

public abstract class InfoWindowResources {
    @LayoutRes
    public static final int amu_info_window = R.layout.amu_info_window;

    @LayoutRes
    public static final int amu_text_bubble = R.layout.amu_text_bubble;

    @LayoutRes
    public static final int amu_webview = R.layout.amu_webview;

}
