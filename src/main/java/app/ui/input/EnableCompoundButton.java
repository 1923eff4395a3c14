/*
 * Runnable that enables the held CompoundButton when run, so enabling can be deferred to whoever
 * runs it.
 */
package app.ui.input;

import android.widget.CompoundButton;

public final class EnableCompoundButton implements Runnable {

    final CompoundButton button;

    public EnableCompoundButton(CompoundButton button) {
        this.button = button;
    }

    public final void run() {
        this.button.setEnabled(true);
    }
}
