/*
 * Wraps a layout whose root is itself an EditText, so bind only checks for null and casts; the
 * root and the editText field are the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

public final class EditTextBinding {
    private final EditText rootView;

    public final EditText editText;

    private EditTextBinding(EditText rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public static EditTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails here with ClassCastException, not with a missing-id
        // message.
        EditText editText = (EditText) rootView;

        return new EditTextBinding((EditText) rootView, editText);
    }
}
