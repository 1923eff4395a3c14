/*
 * Binds the PIN frequency screen: a title TextView and a RadioGroup holding two RadioButtons under
 * a ConstraintLayout root. inflate builds fragment_pin_frequency and calls bind. bind checks the
 * four IDs through nested ifs and throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

/**
 * View binding for the PIN frequency fragment layout.
 */
public final class PinFrequencyBinding {

    private final ConstraintLayout rootView;

    public final TextView titleTextView;
    public final RadioGroup frequencyGroup;
    public final RadioButton alwaysRadioButton;
    public final RadioButton sometimesRadioButton;

    /**
     * Parameters follow bind's lookup order, not the field order above. Both RadioButtons share a
     * type, so swapping them still compiles and would store each button in the other's field.
     */
    private PinFrequencyBinding(ConstraintLayout rootView, RadioButton alwaysRadioButton,
            RadioGroup frequencyGroup, RadioButton sometimesRadioButton,
            TextView titleTextView) {
        this.rootView = rootView;
        this.alwaysRadioButton = alwaysRadioButton;
        this.frequencyGroup = frequencyGroup;
        this.sometimesRadioButton = sometimesRadioButton;
        this.titleTextView = titleTextView;
    }

    /**
     * attachToParent true needs a non-null parent, because the view is attached through
     * parent.addView.
     */
    @NonNull
    public static PinFrequencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_pin_frequency, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id holds the ID being searched when a lookup fails. For example, if pinFrequencyRadioGroup
     * is absent, the nested ifs exit with id set to it, and the message names that resource.
     */
    @NonNull
    public static PinFrequencyBinding bind(@NonNull View view) {
        int id = R.id.pinFrequencyAlwaysRadioButton;
        RadioButton alwaysRadioButton = ViewBindings.findChildViewById(view, id);
        if (alwaysRadioButton != null) {
            id = R.id.pinFrequencyRadioGroup;
            RadioGroup frequencyGroup = ViewBindings.findChildViewById(view, id);
            if (frequencyGroup != null) {
                id = R.id.pinFrequencySometimesRadioButton;
                RadioButton sometimesRadioButton = ViewBindings.findChildViewById(view, id);
                if (sometimesRadioButton != null) {
                    id = R.id.pinFrequencyTitleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        // Reached only after all four lookups succeed. A non-ConstraintLayout root
                        // throws ClassCastException here.
                        return new PinFrequencyBinding((ConstraintLayout) view,
                                alwaysRadioButton, frequencyGroup, sometimesRadioButton,
                                titleTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
