/*
 * Gathers the views of the PIN-creation layout R.layout.fragment_create_pin into one immutable
 * holder. inflate creates the tree and optionally adds it to a parent; bind then looks up twelve
 * children by id, casts each to its widget class, wraps the loading view in a LoadingViewBinding
 * and passes them with the root to the private constructor. If any id has no view, bind stops at
 * the first such id in its fixed order and throws a NullPointerException naming it, so no partly
 * filled binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class CreatePinFragmentBinding {
    /**
     * The top-level ConstraintLayout that bind was given; getRoot returns it.
     */
    private final ConstraintLayout root;

    public final Button createPinButton;

    public final TextInputEditText createPinEditText;

    public final TextView createPinFrequencyMessage;

    public final TextView createPinMessage;

    /**
     * Looked up by the snake_case id create_pin_scroll_view, unlike the camelCase field name.
     */
    public final NestedScrollView createPinScrollView;

    public final TextView headerTextView;

    public final TextInputLayout layoutCreatePin;

    public final LoadingViewBinding loadingView;

    public final RadioButton pinFrequencyAlwaysRadioButton;

    public final RadioGroup pinFrequencyRadioGroup;

    public final RadioButton pinFrequencySometimesRadioButton;

    /**
     * Named popupView but found under the id popupViewLinearLayout, the same id the receive-PIN
     * and recover-PIN bindings use for their popupView.
     */
    public final LinearLayout popupView;

    private CreatePinFragmentBinding(ConstraintLayout rootView,
            Button createPinButton, TextInputEditText createPinEditText,
            TextView createPinFrequencyMessage, TextView createPinMessage,
            NestedScrollView createPinScrollView, TextView headerTextView,
            TextInputLayout layoutCreatePin, LoadingViewBinding loadingView,
            RadioButton pinFrequencyAlwaysRadioButton,
            RadioGroup pinFrequencyRadioGroup,
            RadioButton pinFrequencySometimesRadioButton,
            LinearLayout popupView) {
        this.root = rootView;
        this.createPinButton = createPinButton;
        this.createPinEditText = createPinEditText;
        this.createPinFrequencyMessage = createPinFrequencyMessage;
        this.createPinMessage = createPinMessage;
        this.createPinScrollView = createPinScrollView;
        this.headerTextView = headerTextView;
        this.layoutCreatePin = layoutCreatePin;
        this.loadingView = loadingView;
        this.pinFrequencyAlwaysRadioButton = pinFrequencyAlwaysRadioButton;
        this.pinFrequencyRadioGroup = pinFrequencyRadioGroup;
        this.pinFrequencySometimesRadioButton = pinFrequencySometimesRadioButton;
        this.popupView = popupView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes false to the inflater and adds the view itself only when attachToParent is true, so a
     * null parent is accepted only when attachToParent is false.
     */
    public static CreatePinFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, so the break at the first null leaves id pointing
     * at the missing view. For example, if popupViewLinearLayout alone were absent, all eleven
     * earlier lookups would succeed and the exception would name that id.
     */
    public static CreatePinFragmentBinding bind(View rootView) {
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId: {
            id = R.id.createPinButton;
            Button createPinButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (createPinButton == null) {
                break missingId;
            }

            id = R.id.createPinEditText;
            // Requires the Material TextInputEditText class. A view of another class under this id
            // throws ClassCastException rather than the missing-view exception.
            TextInputEditText createPinEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (createPinEditText == null) {
                break missingId;
            }

            id = R.id.createPinFrequencyMessage;
            TextView createPinFrequencyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createPinFrequencyMessage == null) {
                break missingId;
            }

            id = R.id.createPinMessage;
            TextView createPinMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createPinMessage == null) {
                break missingId;
            }

            id = R.id.create_pin_scroll_view;
            NestedScrollView createPinScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (createPinScrollView == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.layout_create_pin;
            TextInputLayout layoutCreatePin = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCreatePin == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The loading overlay is stored as a LoadingViewBinding, not as the found View.
            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

            id = R.id.pinFrequencyAlwaysRadioButton;
            RadioButton pinFrequencyAlwaysRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (pinFrequencyAlwaysRadioButton == null) {
                break missingId;
            }

            id = R.id.pinFrequencyRadioGroup;
            // A view under this id must be a RadioGroup or a subclass of it, or the cast fails.
            RadioGroup pinFrequencyRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (pinFrequencyRadioGroup == null) {
                break missingId;
            }

            id = R.id.pinFrequencySometimesRadioButton;
            RadioButton pinFrequencySometimesRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (pinFrequencySometimesRadioButton == null) {
                break missingId;
            }

            id = R.id.popupViewLinearLayout;
            LinearLayout popupView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A root of another
            // type passes every check above and then throws ClassCastException at this point.
            return new CreatePinFragmentBinding((ConstraintLayout) rootView, createPinButton,
                    createPinEditText, createPinFrequencyMessage, createPinMessage,
                    createPinScrollView, headerTextView, layoutCreatePin, loadingViewBinding,
                    pinFrequencyAlwaysRadioButton, pinFrequencyRadioGroup,
                    pinFrequencySometimesRadioButton, popupView);
        }
        // Converts the numeric id left by the break into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
