/*
 * Binds the fragment_summary layout, whose LinearLayout root is exposed both through getRoot and
 * as container. The layout holds a summary text, a scroll view, and a radio group with two radio
 * buttons. inflate builds the tree and passes it to bind. bind casts the root first, then looks up
 * the five children in order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class SummaryBinding {
    private final LinearLayout rootView;

    /**
     * The same object as the root. bind casts rootView rather than searching for a child.
     */
    public final LinearLayout container;

    public final RadioButton completeRadioButton;

    public final TextView locationSummaryText;

    public final RadioGroup logRadioGroup;

    public final ScrollView scrollView;

    public final RadioButton summaryRadioButton;

    private SummaryBinding(LinearLayout rootView, LinearLayout container,
            RadioButton completeRadioButton, TextView locationSummaryText,
            RadioGroup logRadioGroup, ScrollView scrollView,
            RadioButton summaryRadioButton) {
        this.rootView = rootView;
        this.container = container;
        this.completeRadioButton = completeRadioButton;
        this.locationSummaryText = locationSummaryText;
        this.logRadioGroup = logRadioGroup;
        this.scrollView = scrollView;
        this.summaryRadioButton = summaryRadioButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent, but attaching is left to addView below. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SummaryBinding bind(View rootView) {
        int id;
        missingId: {
            // Runs before id is ever assigned. A root that is not a LinearLayout throws
            // ClassCastException here, so the missing-id path that reads id is never reached in
            // that case.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.completeRadioButton;
            // The generic lookup is cast to RadioButton. Any other widget class under this id
            // throws ClassCastException.
            RadioButton completeRadioButton = ViewBindings.findChildViewById(rootView, R.id.completeRadioButton);
            if (completeRadioButton == null) {
                break missingId;
            }

            id = R.id.location_summary_textView;
            TextView locationSummaryText = ViewBindings.findChildViewById(rootView, R.id.location_summary_textView);
            if (locationSummaryText == null) {
                break missingId;
            }

            id = R.id.logRadioGroup;
            // The group and both buttons are looked up separately from the root. bind does not
            // check that the buttons sit inside this group.
            RadioGroup logRadioGroup = ViewBindings.findChildViewById(rootView, R.id.logRadioGroup);
            if (logRadioGroup == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // A framework ScrollView, not a NestedScrollView. A layout using the other class here
            // fails the cast.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.summaryRadioButton;
            RadioButton summaryRadioButton = ViewBindings.findChildViewById(rootView, R.id.summaryRadioButton);
            if (summaryRadioButton == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. rootView is cast again, so root and
            // container are the same object.
            return new SummaryBinding((LinearLayout) rootView, container, completeRadioButton,
                    locationSummaryText, logRadioGroup, scrollView, summaryRadioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
