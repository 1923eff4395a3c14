/*
 * Subclass of the platform PhoneNumberFormattingTextWatcher whose three overrides only call
 * through to the superclass. Its implicit no-argument super constructor takes the country from the
 * default locale, so numbers are formatted exactly as the platform class formats them for that
 * country.
 */
package app.ui2;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.widget.EditText;

public class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {

    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

}
