/*
 * Builds Snackbars whose action clicks go to one app-wide listener held in a static field. The
 * listener is looked up at click time, so setActionListener changes the target for every Snackbar,
 * including those already on screen.
 */
package app.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarUtils {
    private static ActionListener actionListener = null;

    /**
     * With no listener set, a click does nothing here beyond the Snackbar's own dismissal.
     */
    private static void onActionClicked(View v) {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * The Snackbar is returned without being shown, so the caller must call show().
     */
    public static Snackbar showSnackbar(View view, String text, int snackbarLength, String actionText) {
        Snackbar snackbar = Snackbar.make(view, text, snackbarLength);
        snackbar.setAction(actionText, SnackbarUtils::onActionClicked);
        return snackbar;
    }

    public interface ActionListener {
        void onAction();
    }
}
