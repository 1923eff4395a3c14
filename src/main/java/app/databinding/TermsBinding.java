/*
 * Binds a layout whose LinearLayout root holds a checkbox and a text view. Only bind is offered,
 * so callers supply a view that is already inflated. The checkbox is looked up first, then the
 * root is reused as termsLayout, then the text view is looked up. The first missing id is named in
 * a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class TermsBinding {
    private final LinearLayout rootView;

    public final AppCompatCheckBox termsCheckBox;

    public final LinearLayout termsLayout;

    public final TextView termsText;

    private TermsBinding(LinearLayout rootView, AppCompatCheckBox termsCheckBox,
            LinearLayout termsLayout, TextView termsText) {
        this.rootView = rootView;
        this.termsCheckBox = termsCheckBox;
        this.termsLayout = termsLayout;
        this.termsText = termsText;
    }

    public static TermsBinding bind(View rootView) {
        int id;
        // A missing checkbox breaks out with id set to terms_checkBox. A missing text view breaks
        // out with id set to terms_textView.
        missingId: {
            id = R.id.terms_checkBox;
            AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, R.id.terms_checkBox);
            if (termsCheckBox == null) {
                break missingId;
            }

            // The root itself, not a child. A failed cast throws ClassCastException rather than
            // the missing-id error, even though id still refers to the checkbox at this point.
            LinearLayout termsLayout = (LinearLayout) rootView;

            id = R.id.terms_textView;
            TextView termsText = ViewBindings.findChildViewById(rootView, R.id.terms_textView);
            if (termsText == null) {
                break missingId;
            }

            return new TermsBinding((LinearLayout) rootView, termsCheckBox, termsLayout, termsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
