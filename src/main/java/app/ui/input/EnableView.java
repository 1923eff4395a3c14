/*
 * Runnable that enables the held View when run, deferring the change to its caller.
 */
package app.ui.input;

import android.view.View;

public final class EnableView implements Runnable {

    final View view;

    public EnableView(View view) {
        this.view = view;
    }

    public final void run() {
        this.view.setEnabled(true);
    }
}
