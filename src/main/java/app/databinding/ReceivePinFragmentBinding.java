/*
 * Binds the PIN-display layout R.layout.fragment_receive_pin, whose root is a NestedScrollView
 * rather than a ConstraintLayout. bind finds four children by id, reuses the root as
 * receivePinScrollView and builds an immutable holder. The first missing id ends bind with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class ReceivePinFragmentBinding {
    /**
     * The same object as receivePinScrollView; both refer to the root passed to bind.
     */
    private final NestedScrollView root;

    public final LinearLayout popupView;

    public final Button receivePinButton;

    public final TextView receivePinMessage;

    public final TextView receivePinRecoveredValue;

    public final NestedScrollView receivePinScrollView;

    private ReceivePinFragmentBinding(NestedScrollView rootView,
            LinearLayout popupView, Button receivePinButton,
            TextView receivePinMessage,
            TextView receivePinRecoveredValue,
            NestedScrollView receivePinScrollView) {
        this.root = rootView;
        this.popupView = popupView;
        this.receivePinButton = receivePinButton;
        this.receivePinMessage = receivePinMessage;
        this.receivePinRecoveredValue = receivePinRecoveredValue;
        this.receivePinScrollView = receivePinScrollView;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static ReceivePinFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, then added with addView only when attachToParent
        // is true, so parent can be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_receive_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order popupViewLinearLayout, receive_pin_button, receive_pin_message,
     * receive_pin_recovered_value. The first one that returns null is the one reported.
     */
    public static ReceivePinFragmentBinding bind(View rootView) {
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId: {
            id = R.id.popupViewLinearLayout;
            LinearLayout popupView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupView == null) {
                break missingId;
            }

            id = R.id.receive_pin_button;
            Button receivePinButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (receivePinButton == null) {
                break missingId;
            }

            id = R.id.receive_pin_message;
            TextView receivePinMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receivePinMessage == null) {
                break missingId;
            }

            id = R.id.receive_pin_recovered_value;
            TextView receivePinRecoveredValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receivePinRecoveredValue == null) {
                break missingId;
            }

            // The scroll view is the layout's root itself
            NestedScrollView receivePinScrollView = (NestedScrollView) rootView;

            // The root is cast to NestedScrollView for both the root and receivePinScrollView. If
            // the root is any other type, the earlier cast for receivePinScrollView already throws
            // ClassCastException.
            return new ReceivePinFragmentBinding((NestedScrollView) rootView, popupView,
                    receivePinButton, receivePinMessage, receivePinRecoveredValue,
                    receivePinScrollView);
        }
        // Only reached through a break, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
