/*
 * Holds direct references to the views of the custom_alert_dialog_with_image layout, so callers
 * can skip repeated id lookups. A caller either uses inflate, which builds the layout and then
 * hands it to bind, or calls bind on a view tree that already exists. bind resolves the six child
 * ids in a fixed order and builds the holder only after all of them are found. The root must be a
 * NestedScrollView, because bind casts it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class CustomAlertDialogWithImageBinding {
    /**
     * Kept private and reached through getRoot. It is the same object passed into bind, cast to
     * NestedScrollView.
     */
    private final NestedScrollView rootView;

    public final ImageView dialogImage;

    public final TextView dialogMessage;

    public final TextView negativeButton;

    public final Button positiveButton;

    public final TextView subTitle;

    public final TextView title;

    private CustomAlertDialogWithImageBinding(NestedScrollView rootView,
            ImageView dialogImage, TextView dialogMessage,
            TextView negativeButton, Button positiveButton,
            TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.dialogImage = dialogImage;
        this.dialogMessage = dialogMessage;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.subTitle = subTitle;
        this.title = title;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static CustomAlertDialogWithImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent without adding the view. The explicit addView below does the attaching, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.custom_alert_dialog_with_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomAlertDialogWithImageBinding bind(View rootView) {
        int id;
        // id always holds the last id tried, so a break out of this labelled block reports the
        // first view that was not found, and later ids are never searched. For example, if the
        // image exists but dialog_message does not, the exception names dialog_message.
        missingId: {
            id = R.id.dialog_image;
            // findChildViewById is generic, so its result is cast to the declared local type. An
            // id that belongs to a different widget class throws ClassCastException instead of
            // reaching the null check.
            ImageView dialogImage = ViewBindings.findChildViewById(rootView, R.id.dialog_image);
            if (dialogImage == null) {
                break missingId;
            }

            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, R.id.dialog_message);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialog_negative_button;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.dialog_negative_button);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.dialog_positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, R.id.dialog_positive_button);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.dialog_sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_sub_title);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
            if (title == null) {
                break missingId;
            }

            return new CustomAlertDialogWithImageBinding((NestedScrollView) rootView, dialogImage,
                    dialogMessage, negativeButton, positiveButton, subTitle, title);
        }
        // getResourceName returns the full package:type/entry form, so the message shows the id's
        // declared name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
