/*
 * Reports whether the device runs Android 13 (API 33) or later.
 */
package app.ui.input;

import android.os.Build;

public abstract class BuildKt {

    public static final boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
