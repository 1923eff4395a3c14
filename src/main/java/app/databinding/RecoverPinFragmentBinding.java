/*
 * Collects the views of the fragment_recover_pin layout into an immutable holder: a password input
 * with its TextInputLayout, two buttons, a message, a scroll view, a popup container and a wrapped
 * loading view. inflate creates the tree and passes it to bind. bind checks eight ids in a fixed
 * order and constructs the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class RecoverPinFragmentBinding {
    /**
     * The root ConstraintLayout. It is a different view from recoverPinScrollView, which is a
     * separate view found by id.
     */
    private final ConstraintLayout root;

    public final TextInputEditText enterPasswordEditText;

    public final Button forgotPasswordButton;

    public final TextInputLayout layoutEnterPassword;

    /**
     * Binding of the included loading view rather than the view itself.
     */
    public final LoadingViewBinding loadingView;

    public final LinearLayout popupView;

    public final Button recoverPinButton;

    public final TextView recoverPinMessage;

    public final NestedScrollView recoverPinScrollView;

    private RecoverPinFragmentBinding(ConstraintLayout rootView,
            TextInputEditText enterPasswordEditText,
            Button forgotPasswordButton, TextInputLayout layoutEnterPassword,
            LoadingViewBinding loadingView, LinearLayout popupView,
            Button recoverPinButton, TextView recoverPinMessage,
            NestedScrollView recoverPinScrollView) {
        this.root = rootView;
        this.enterPasswordEditText = enterPasswordEditText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.layoutEnterPassword = layoutEnterPassword;
        this.loadingView = loadingView;
        this.popupView = popupView;
        this.recoverPinButton = recoverPinButton;
        this.recoverPinMessage = recoverPinMessage;
        this.recoverPinScrollView = recoverPinScrollView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecoverPinFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters. Attaching is done by addView below,
        // before bind runs, so a bind failure still leaves the view in parent.
        View root = inflater.inflate(R.layout.fragment_recover_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If several ids are missing, only the earliest in this order is reported. For example, with
     * both forgotPasswordButton and recoverPinMessage absent, the message names
     * forgotPasswordButton.
     */
    public static RecoverPinFragmentBinding bind(View rootView) {
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId: {
            id = R.id.enterPasswordEditText;
            // Must be the Material TextInputEditText subclass, or the cast throws
            // ClassCastException.
            TextInputEditText enterPasswordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (enterPasswordEditText == null) {
                break missingId;
            }

            id = R.id.forgotPasswordButton;
            Button forgotPasswordButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton == null) {
                break missingId;
            }

            id = R.id.layoutEnterPassword;
            TextInputLayout layoutEnterPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEnterPassword == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

            id = R.id.popupViewLinearLayout;
            // The field is named popupView, but the id is popupViewLinearLayout.
            LinearLayout popupView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupView == null) {
                break missingId;
            }

            id = R.id.recoverPinButton;
            Button recoverPinButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (recoverPinButton == null) {
                break missingId;
            }

            id = R.id.recoverPinMessage;
            TextView recoverPinMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recoverPinMessage == null) {
                break missingId;
            }

            id = R.id.recoverPinScrollView;
            // Unlike in the receive-PIN binding, the scroll view here is a descendant found by id,
            // not the root.
            NestedScrollView recoverPinScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (recoverPinScrollView == null) {
                break missingId;
            }

            // The root cast happens after all lookups, so a root of another type throws
            // ClassCastException only once every child has been found.
            return new RecoverPinFragmentBinding((ConstraintLayout) rootView, enterPasswordEditText,
                    forgotPasswordButton, layoutEnterPassword, loadingViewBinding, popupView,
                    recoverPinButton, recoverPinMessage, recoverPinScrollView);
        }
        // Maps the id left by the break to its resource name. An id unknown to these resources
        // would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
