/*
 * Gives typed access to every view of the change-password layout so callers avoid repeated ID
 * lookups. inflate builds the tree from fragment_change_password and hands it to bind. bind looks
 * up each ID under the root and throws on the first one absent. It also wraps included sub-layouts
 * in their own binding classes and passes everything to the private constructor. Every field is
 * final and set once, so the object never changes after bind returns. Callers reach the tree root
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

/**
 * View binding for the Change Password screen.
 */
public final class ChangePasswordBinding {

    /**
     * Root of the inflated tree. bind casts the view it receives to ConstraintLayout only at the
     * very end, so a layout with another root type fails with ClassCastException after every child
     * lookup has already passed.
     */
    private final ConstraintLayout rootView;

    /**
     * Public and final: callers read the views directly, and each reference stays fixed for the
     * life of the binding, whatever later happens to the view tree.
     */
    public final Button changePasswordButton;
    public final TextView messageTextView;
    public final TableLayout changePasswordTableLayout;
    public final TextView titleTextView;
    /**
     * Fields typed as EditTextBinding, SingleTextViewBinding or LoadingViewBinding hold bindings
     * of included sub-layouts; the views inside an include are reached through those objects, not
     * through this class.
     */
    public final EditTextBinding confirmNewPasswordEditText;
    public final SingleTextViewBinding confirmNewPasswordErrorTextView;
    public final TextInputEditText confirmPassword;
    public final SingleTextViewBinding confirmPasswordError;
    public final TableRow confirmPasswordTableRow;
    public final TextInputEditText currentPassword;
    public final EditTextBinding currentPasswordEditText;
    public final SingleTextViewBinding currentPasswordError;
    public final SingleTextViewBinding currentPasswordErrorTextView;
    public final TableRow currentPasswordTableRow;
    public final LinearLayout headerParent;
    public final TextInputLayout layoutConfirmPassword;
    public final TextInputLayout layoutCurrentPassword;
    public final TextInputLayout layoutNewPassword;
    public final LoadingViewBinding loadingView;
    public final TextInputEditText newPassword;
    public final EditTextBinding newPasswordEditText;
    public final SingleTextViewBinding newPasswordError;
    /**
     * Unlike the confirm and current error fields, this one is a plain TextView, because bind
     * looks up new_password_error_textView directly instead of binding it as an include.
     */
    public final TextView newPasswordErrorTextView;
    public final TableRow newPasswordTableRow;
    public final NestedScrollView updatePasswordScrollView;

    /**
     * Several types repeat: five SingleTextViewBinding, three TextInputEditText, three TableRow and
     * three TextInputLayout parameters. Arguments must follow this exact order. A swap still
     * compiles but stores a view in the wrong field.
     */
    private ChangePasswordBinding(ConstraintLayout rootView,
            Button changePasswordButton,
            TextView messageTextView,
            TableLayout changePasswordTableLayout,
            TextView titleTextView,
            EditTextBinding confirmNewPasswordEditText,
            SingleTextViewBinding confirmNewPasswordErrorTextView,
            TextInputEditText confirmPassword,
            SingleTextViewBinding confirmPasswordError,
            TableRow confirmPasswordTableRow,
            TextInputEditText currentPassword,
            EditTextBinding currentPasswordEditText,
            SingleTextViewBinding currentPasswordError,
            SingleTextViewBinding currentPasswordErrorTextView,
            TableRow currentPasswordTableRow,
            LinearLayout headerParent,
            TextInputLayout layoutConfirmPassword,
            TextInputLayout layoutCurrentPassword,
            TextInputLayout layoutNewPassword,
            LoadingViewBinding loadingView,
            TextInputEditText newPassword,
            EditTextBinding newPasswordEditText,
            SingleTextViewBinding newPasswordError,
            TextView newPasswordErrorTextView,
            TableRow newPasswordTableRow,
            NestedScrollView updatePasswordScrollView) {
        // Each assignment mirrors one parameter. Adding a view takes five matching edits: a field,
        // a parameter here, an assignment, a lookup in bind, and an argument in the same position
        // in bind's constructor call.
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.messageTextView = messageTextView;
        this.changePasswordTableLayout = changePasswordTableLayout;
        this.titleTextView = titleTextView;
        this.confirmNewPasswordEditText = confirmNewPasswordEditText;
        this.confirmNewPasswordErrorTextView = confirmNewPasswordErrorTextView;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
        this.confirmPasswordTableRow = confirmPasswordTableRow;
        this.currentPassword = currentPassword;
        this.currentPasswordEditText = currentPasswordEditText;
        this.currentPasswordError = currentPasswordError;
        this.currentPasswordErrorTextView = currentPasswordErrorTextView;
        this.currentPasswordTableRow = currentPasswordTableRow;
        this.headerParent = headerParent;
        this.layoutConfirmPassword = layoutConfirmPassword;
        this.layoutCurrentPassword = layoutCurrentPassword;
        this.layoutNewPassword = layoutNewPassword;
        this.loadingView = loadingView;
        this.newPassword = newPassword;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordError = newPasswordError;
        this.newPasswordErrorTextView = newPasswordErrorTextView;
        this.newPasswordTableRow = newPasswordTableRow;
        this.updatePasswordScrollView = updatePasswordScrollView;
    }

    /**
     * Inflates fragment_change_password and binds it. The parent goes to the inflater with
     * attachToRoot false, so the root gets layout params suited to that parent without being
     * attached yet. The view is added only when attachToParent is true, and that case needs a
     * non-null parent, or the addView call throws NullPointerException. With attachToParent false,
     * the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves all twenty-five required views in a fixed order and fails fast. The first ID not
     * found raises NullPointerException whose message carries that ID's resource name, and later
     * IDs are never checked. Each result is cast to its declared local type, so a view of the
     * wrong class under a correct ID raises ClassCastException instead. No view is optional: the
     * constructor is reached only when every lookup succeeds.
     */
    @NonNull
    public static ChangePasswordBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so each throw names exactly the ID just searched.
        // For example, if the button is found but change_password_message is absent, the message
        // names change_password_message.
        int id = R.id.changePasswordButton;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.change_password_message;
        TextView message = ViewBindings.findChildViewById(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.change_password_table_layout;
        TableLayout tableLayout = ViewBindings.findChildViewById(view, id);
        if (tableLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.change_password_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.confirm_new_password_editText;
        // The include's root is found as a plain View and handed to EditTextBinding, which
        // checks its contents.
        View confirmNewPasswordEditTextView = ViewBindings.findChildViewById(view, id);
        if (confirmNewPasswordEditTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Binding the include at once means any exception from EditTextBinding.bind surfaces here,
        // before later IDs such as confirm_new_password_error_textView are looked up.
        EditTextBinding confirmNewPasswordEditText =
                EditTextBinding.bind(confirmNewPasswordEditTextView);

        id = R.id.confirm_new_password_error_textView;
        View confirmNewPasswordErrorView = ViewBindings.findChildViewById(view, id);
        if (confirmNewPasswordErrorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        SingleTextViewBinding confirmNewPasswordErrorTextView =
                SingleTextViewBinding.bind(confirmNewPasswordErrorView);

        // The three TextInputEditText fields are looked up on their own, separately from their
        // TextInputLayout wrappers, which are found further down under layoutConfirmPassword,
        // layoutCurrentPassword and layoutNewPassword.
        id = R.id.confirmPassword;
        TextInputEditText confirmPassword = ViewBindings.findChildViewById(view, id);
        if (confirmPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.confirmPasswordError;
        View confirmPasswordErrorView = ViewBindings.findChildViewById(view, id);
        if (confirmPasswordErrorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        SingleTextViewBinding confirmPasswordError = SingleTextViewBinding.bind(confirmPasswordErrorView);

        id = R.id.confirmPasswordTableRow;
        TableRow confirmPasswordTableRow = ViewBindings.findChildViewById(view, id);
        if (confirmPasswordTableRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // currentPassword and current_password_editText are distinct IDs: the first must be a
        // TextInputEditText found directly, while the second is an include handed to
        // EditTextBinding.
        id = R.id.currentPassword;
        TextInputEditText currentPassword = ViewBindings.findChildViewById(view, id);
        if (currentPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.current_password_editText;
        View currentPasswordEditTextView = ViewBindings.findChildViewById(view, id);
        if (currentPasswordEditTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        EditTextBinding currentPasswordEditText =
                EditTextBinding.bind(currentPasswordEditTextView);

        id = R.id.currentPasswordError;
        View currentPasswordErrorView = ViewBindings.findChildViewById(view, id);
        if (currentPasswordErrorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        SingleTextViewBinding currentPasswordError = SingleTextViewBinding.bind(currentPasswordErrorView);

        // currentPasswordError and currentPasswordErrorTextView are two separate includes, each
        // bound with SingleTextViewBinding.
        id = R.id.currentPasswordErrorTextView;
        View currentPasswordErrorTextViewView = ViewBindings.findChildViewById(view, id);
        if (currentPasswordErrorTextViewView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        SingleTextViewBinding currentPasswordErrorTextView =
                SingleTextViewBinding.bind(currentPasswordErrorTextViewView);

        id = R.id.currentPasswordTableRow;
        TableRow currentPasswordTableRow = ViewBindings.findChildViewById(view, id);
        if (currentPasswordTableRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // headerParent must be a LinearLayout or subclass; any other view type under this ID fails
        // the cast on assignment.
        id = R.id.headerParent;
        LinearLayout headerParent = ViewBindings.findChildViewById(view, id);
        if (headerParent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The three TextInputLayout lookups share one type. If two IDs are mixed up here, the code
        // still compiles and casts without error, so only the IDs keep the confirm, current and
        // new containers apart.
        id = R.id.layoutConfirmPassword;
        TextInputLayout layoutConfirmPassword = ViewBindings.findChildViewById(view, id);
        if (layoutConfirmPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.layoutCurrentPassword;
        TextInputLayout layoutCurrentPassword = ViewBindings.findChildViewById(view, id);
        if (layoutCurrentPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.layoutNewPassword;
        TextInputLayout layoutNewPassword = ViewBindings.findChildViewById(view, id);
        if (layoutNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // loadingView is an include. LoadingViewBinding.bind casts its root to
        // LinearProgressIndicator, so the included layout must have that class at its root, or a
        // ClassCastException escapes from this bind.
        id = R.id.loadingView;
        View loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

        id = R.id.newPassword;
        TextInputEditText newPassword = ViewBindings.findChildViewById(view, id);
        if (newPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Same pattern as the other two EditTextBinding includes. A missing include fails with
        // this ID's name, while a failure inside it comes from EditTextBinding.bind.
        id = R.id.new_password_editText;
        View newPasswordEditTextView = ViewBindings.findChildViewById(view, id);
        if (newPasswordEditTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        EditTextBinding newPasswordEditText = EditTextBinding.bind(newPasswordEditTextView);

        id = R.id.newPasswordError;
        View newPasswordErrorView = ViewBindings.findChildViewById(view, id);
        if (newPasswordErrorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        SingleTextViewBinding newPasswordError = SingleTextViewBinding.bind(newPasswordErrorView);

        id = R.id.new_password_error_textView;
        // Found directly rather than wrapped, so the layout must hold a TextView or subclass under
        // new_password_error_textView itself, not an include.
        TextView newPasswordErrorTextView = ViewBindings.findChildViewById(view, id);
        if (newPasswordErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.newPasswordTableRow;
        TableRow newPasswordTableRow = ViewBindings.findChildViewById(view, id);
        if (newPasswordTableRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.updatePasswordScrollView;
        // Last lookup. Reaching the constructor call below means every ID resolved to a view of
        // the right type.
        NestedScrollView updatePasswordScrollView = ViewBindings.findChildViewById(view, id);
        if (updatePasswordScrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root cast happens here, after every lookup. The arguments follow the constructor's
        // parameter order position by position; any new view must be inserted at the matching
        // position.
        return new ChangePasswordBinding((ConstraintLayout) view, button, message,
                tableLayout, title, confirmNewPasswordEditText, confirmNewPasswordErrorTextView,
                confirmPassword, confirmPasswordError, confirmPasswordTableRow, currentPassword,
                currentPasswordEditText, currentPasswordError, currentPasswordErrorTextView,
                currentPasswordTableRow, headerParent, layoutConfirmPassword, layoutCurrentPassword,
                layoutNewPassword, loadingViewBinding, newPassword, newPasswordEditText,
                newPasswordError, newPasswordErrorTextView, newPasswordTableRow,
                updatePasswordScrollView);
    }

    /**
     * Returns the view that was passed to bind, which is the same object inflate created. Use it
     * to attach the tree to a container when inflate was called with attachToParent false.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
