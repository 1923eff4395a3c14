package app.ui.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Guards for buttons against repeated taps, and the keyboard hider the forms call before they
 * submit.
 */
public abstract class ButtonUtils {

    /**
     * Stays disabled; the screen's next view starts enabled again.
     */
    public static final void disable(View view) {
        view.setEnabled(false);
    }

    /**
     * Drops the taps of the next 300 ms, the delay the screens' click guards use.
     */
    public static final void disableBriefly(View view) {
        disableFor(view, 300L);
    }

    /**
     * Drops the taps of the next second, long enough for a request to start.
     */
    public static final void disableTemporarily(View view) {
        disableFor(view, 1000L);
    }

    private static void disableFor(View view, long delayMillis) {
        view.setEnabled(false);
        view.postDelayed(new EnableView(view), delayMillis);
    }

    public static final void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
