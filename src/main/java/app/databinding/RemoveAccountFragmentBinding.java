/*
 * Collects the views of the fragment_remove_account layout into an immutable holder: a password
 * input with its Material wrapper and table row, a free-text field with its row, a warning text, a
 * button, the table layout, a scroll view and a wrapped loading view. inflate builds the tree and
 * passes it to bind. bind looks up ten ids in a fixed order, casts each view and calls the private
 * constructor only when all are found. The first missing id stops bind with a NullPointerException
 * carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class RemoveAccountFragmentBinding {
    private final ConstraintLayout root;

    /**
     * Found under the id currentPassword, not currentPasswordEditText, so searching the layout for
     * the field name will not match.
     */
    public final TextInputEditText currentPasswordEditText;

    public final TableRow currentPasswordTableRow;

    public final TextView fieldWarning;

    public final TextInputLayout layoutCurrentPassword;

    public final LoadingViewBinding loadingView;

    public final EditText reasonForUnsubscribeEdit;

    /**
     * Named reasonTable but bound from the id reason_tableRow, and typed as a TableRow.
     */
    public final TableRow reasonTable;

    public final Button removeAccountButton;

    public final TableLayout removeAccountTableLayout;

    public final NestedScrollView unsubscribeScroll;

    /**
     * The parameter order must match the call in bind. Several parameters share a type, such as
     * TableRow, so a swap would compile and bind the wrong view.
     */
    private RemoveAccountFragmentBinding(ConstraintLayout rootView,
            TextInputEditText currentPasswordEditText,
            TableRow currentPasswordTableRow, TextView fieldWarning,
            TextInputLayout layoutCurrentPassword, LoadingViewBinding loadingView,
            EditText reasonForUnsubscribeEdit, TableRow reasonTable,
            Button removeAccountButton, TableLayout removeAccountTableLayout,
            NestedScrollView unsubscribeScroll) {
        this.root = rootView;
        this.currentPasswordEditText = currentPasswordEditText;
        this.currentPasswordTableRow = currentPasswordTableRow;
        this.fieldWarning = fieldWarning;
        this.layoutCurrentPassword = layoutCurrentPassword;
        this.loadingView = loadingView;
        this.reasonForUnsubscribeEdit = reasonForUnsubscribeEdit;
        this.reasonTable = reasonTable;
        this.removeAccountButton = removeAccountButton;
        this.removeAccountTableLayout = removeAccountTableLayout;
        this.unsubscribeScroll = unsubscribeScroll;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RemoveAccountFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the view is added to
        // parent afterwards, which throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_remove_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids with the camelCase and snake_case names exactly as they appear in the layout.
     * If field_warning and removeAccountButton were both missing, the message would name
     * field_warning, the earlier check.
     */
    public static RemoveAccountFragmentBinding bind(View rootView) {
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId: {
            id = R.id.currentPassword;
            // A view under currentPassword that is not a TextInputEditText makes this cast throw
            // ClassCastException, which bypasses the missing-view message.
            TextInputEditText currentPasswordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordEditText == null) {
                break missingId;
            }

            id = R.id.currentPasswordTableRow;
            TableRow currentPasswordTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (currentPasswordTableRow == null) {
                break missingId;
            }

            id = R.id.field_warning;
            TextView fieldWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fieldWarning == null) {
                break missingId;
            }

            id = R.id.layoutCurrentPassword;
            TextInputLayout layoutCurrentPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentPassword == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Stores a LoadingViewBinding built from the found view, so callers reach the overlay
            // through that binding.
            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

            id = R.id.reason_for_unsubscribe_edit;
            EditText reasonForUnsubscribeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (reasonForUnsubscribeEdit == null) {
                break missingId;
            }

            id = R.id.reason_tableRow;
            TableRow reasonTable = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (reasonTable == null) {
                break missingId;
            }

            id = R.id.removeAccountButton;
            Button removeAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (removeAccountButton == null) {
                break missingId;
            }

            id = R.id.remove_account_table_layout;
            TableLayout removeAccountTableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (removeAccountTableLayout == null) {
                break missingId;
            }

            id = R.id.unsubscribeScroll;
            NestedScrollView unsubscribeScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (unsubscribeScroll == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout at this point, so a different root type fails
            // here even though every child was found.
            return new RemoveAccountFragmentBinding((ConstraintLayout) rootView,
                    currentPasswordEditText, currentPasswordTableRow, fieldWarning,
                    layoutCurrentPassword, loadingViewBinding, reasonForUnsubscribeEdit,
                    reasonTable, removeAccountButton, removeAccountTableLayout,
                    unsubscribeScroll);
        }
        // Reached only through a break, when id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
