/*
 * Extension helpers for EditText: one turns the keyboard's Done action into a plain callback, the
 * other replaces the field's input filters with a single length cap.
 */
package app.ui.input;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditTextKt {

    public static final void setOnImeActionListener(EditText editText, final Function0 callback) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(callback, textView, actionId, keyEvent));
    }

    private static final boolean onEditorAction(Function0 callback, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Only Done is consumed; returning false for any other action leaves it to the default
        // editor handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        callback.invoke();
        return true;
    }

    public static final void setMaxLength(EditText editText, int i) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        // Replaces all existing filters rather than adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
    }
}
