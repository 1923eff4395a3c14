/*
 * Binds the fragment_integrity_check_qa layout: a title, a body text, a checkbox, a divider and a
 * button inside a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks
 * up the children in a fixed order and reuses the root itself as contentLayout. The first missing
 * id stops the lookups and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class IntegrityCheckQaBinding {
    private final ConstraintLayout rootView;

    public final TextView bodyText;

    public final CheckBox disableIntegrityCheck;

    public final View divider;

    /**
     * Not a separate child. bind assigns the root view here, so contentLayout and getRoot return
     * the same object.
     */
    public final ConstraintLayout contentLayout;

    public final Button positiveActionButton;

    public final TextView titleText;

    private IntegrityCheckQaBinding(ConstraintLayout rootView, TextView bodyText,
            CheckBox disableIntegrityCheck, View divider,
            ConstraintLayout contentLayout, Button positiveActionButton,
            TextView titleText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.disableIntegrityCheck = disableIntegrityCheck;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.positiveActionButton = positiveActionButton;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IntegrityCheckQaBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent only for layout parameters. Attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_integrity_check_qa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IntegrityCheckQaBinding bind(View rootView) {
        int id;
        // Each step sets id before searching, so the exception after the block names the first
        // view that was not found. For example, a layout without the divider fails with divider's
        // name, and the button and title are never searched.
        missingId: {
            id = R.id.body;
            TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.disableIntegritCheck;
            CheckBox disableIntegrityCheck = ViewBindings.findChildViewById(rootView, R.id.disableIntegritCheck);
            if (disableIntegrityCheck == null) {
                break missingId;
            }

            id = R.id.divider;
            // Retrieved as a plain View, so any widget class under this id passes the lookup.
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            // No lookup and no change to id here. Casting the root cannot produce a missing-id
            // error, but a root that is not a ConstraintLayout throws ClassCastException before
            // the button and title are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.postiveActionButton;
            Button positiveActionButton = ViewBindings.findChildViewById(rootView, R.id.postiveActionButton);
            if (positiveActionButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
            if (titleText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout.
            return new IntegrityCheckQaBinding((ConstraintLayout) rootView, bodyText,
                    disableIntegrityCheck, divider, contentLayout, positiveActionButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
