/*
 * Runnable that enables the held RadioGroup when run; only the group itself is passed to
 * setEnabled.
 */
package app.ui.input;

import android.widget.RadioGroup;

public final class EnableRadioGroup implements Runnable {

    final RadioGroup radioGroup;

    public EnableRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    public final void run() {
        this.radioGroup.setEnabled(true);
    }
}
