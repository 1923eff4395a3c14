/*
 * Looks up every view of the account-creation layout once and holds them in public final fields,
 * so callers reach them without repeated findViewById calls. inflate builds the view tree from
 * R.layout.fragment_create_account and hands it to bind. bind finds each child by id, checks that
 * it is present, casts it to its widget class and wraps included sub-layouts in their own binding
 * objects. Construction only goes through bind, and every view it looks up is checked for null
 * before the constructor runs. The first id that cannot be found ends bind with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders. The constructor is private and only bind creates them, so a
 * caller gets either a fully populated binding or an exception, never a partly filled one.
 */
public final class CreateAccountFragmentBinding {
    /**
     * The layout's top-level view, returned by getRoot. It is the same object as mainContainer, so
     * either field refers to the whole screen.
     */
    private final ConstraintLayout root;

    public final Button createAccountButton;

    public final EditText emailEditText;

    /**
     * Holds the binding built from the included view with id emailErrorTextView, not the raw view.
     * The other error bindings, loadingView and termsWithCheckBox follow the same pattern.
     */
    public final SingleTextViewBinding emailErrorBinding;

    public final TableRow emailTableRow;

    public final Button existingAccountButton;

    public final EditText firstNameEditText;

    public final TableRow firstNameTableRow;

    public final TextView headerTextView;

    public final EditText lastNameEditText;

    public final TableRow lastNameTableRow;

    public final TextInputLayout layoutPassword;

    public final LoadingViewBinding loadingView;

    public final ConstraintLayout mainContainer;

    public final TextInputEditText passwordEditText;

    public final SingleTextViewBinding passwordErrorBinding;

    public final ImageButton passwordInfoButton;

    public final LinearLayout passwordLinerlayout;

    public final TableRow passwordTableRow;

    public final LinearLayout scrollParent;

    public final NestedScrollView scrollView;

    public final TableLayout tableLayout;

    public final SingleTextViewBinding termsErrorBinding;

    public final TableRow termsTableRow;

    public final TermsBinding termsWithCheckBox;

    /**
     * Declared as a plain View, so bind accepts any widget class under the id userFieldBorder.
     */
    public final View userFieldBorder;

    public final EditText userIdEditText;

    public final SingleTextViewBinding userIdErrorBinding;

    public final TableRow userIdTableRow;

    /**
     * Takes the root and mainContainer as separate parameters, although bind passes the same
     * ConstraintLayout for both. The argument order must match the call in bind exactly: many
     * neighbouring parameters share a type, such as EditText or TableRow, so a swap would still
     * compile and bind the wrong view.
     */
    private CreateAccountFragmentBinding(ConstraintLayout rootView,
            Button createAccountButton, EditText emailEditText,
            SingleTextViewBinding emailErrorBinding,
            TableRow emailTableRow, Button existingAccountButton,
            EditText firstNameEditText,
            TableRow firstNameTableRow, TextView headerTextView,
            EditText lastNameEditText,
            TableRow lastNameTableRow,
            TextInputLayout layoutPassword, LoadingViewBinding loadingView,
            ConstraintLayout mainContainer,
            TextInputEditText passwordEditText,
            SingleTextViewBinding passwordErrorBinding,
            ImageButton passwordInfoButton,
            LinearLayout passwordLinerlayout, TableRow passwordTableRow,
            LinearLayout scrollParent, NestedScrollView scrollView,
            TableLayout tableLayout,
            SingleTextViewBinding termsErrorBinding,
            TableRow termsTableRow,
            TermsBinding termsWithCheckBox, View userFieldBorder,
            EditText userIdEditText,
            SingleTextViewBinding userIdErrorBinding,
            TableRow userIdTableRow) {
        this.root = rootView;
        this.createAccountButton = createAccountButton;
        this.emailEditText = emailEditText;
        this.emailErrorBinding = emailErrorBinding;
        this.emailTableRow = emailTableRow;
        this.existingAccountButton = existingAccountButton;
        this.firstNameEditText = firstNameEditText;
        this.firstNameTableRow = firstNameTableRow;
        this.headerTextView = headerTextView;
        this.lastNameEditText = lastNameEditText;
        this.lastNameTableRow = lastNameTableRow;
        this.layoutPassword = layoutPassword;
        this.loadingView = loadingView;
        this.mainContainer = mainContainer;
        this.passwordEditText = passwordEditText;
        this.passwordErrorBinding = passwordErrorBinding;
        this.passwordInfoButton = passwordInfoButton;
        this.passwordLinerlayout = passwordLinerlayout;
        this.passwordTableRow = passwordTableRow;
        this.scrollParent = scrollParent;
        this.scrollView = scrollView;
        this.tableLayout = tableLayout;
        this.termsErrorBinding = termsErrorBinding;
        this.termsTableRow = termsTableRow;
        this.termsWithCheckBox = termsWithCheckBox;
        this.userFieldBorder = userFieldBorder;
        this.userIdEditText = userIdEditText;
        this.userIdErrorBinding = userIdErrorBinding;
        this.userIdTableRow = userIdTableRow;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the inflater uses
     * parent only to build layout parameters, and attaching happens afterwards through addView.
     * parent may be null only when attachToParent is false; otherwise addView throws a
     * NullPointerException.
     */
    public static CreateAccountFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
        // Attaching happens before bind, so the new tree is already in the parent if bind then
        // throws for a missing view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order and stops at the first missing one. For example, if both
     * emailEditText and headerTextView were absent, the exception names only emailEditText because
     * it is checked earlier. A view found under an expected id but of another class fails with
     * ClassCastException at the cast, not with the missing-view message.
     */
    public static CreateAccountFragmentBinding bind(View rootView) {
        // Assigned before each search, so after a break it holds exactly the id of the view that
        // was not found.
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId: {
            id = R.id.createAccountButton;
            // findChildViewById returns null when no view carries the id, and the null check
            // routes that case to the exception at the end of bind.
            Button createAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailErrorTextView;
            View emailErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailErrorTextView == null) {
                break missingId;
            }
            // The found view is passed to SingleTextViewBinding.bind, so the field exposes this
            // included layout through its own binding type rather than as a bare View.
            SingleTextViewBinding emailErrorBinding = SingleTextViewBinding.bind(emailErrorTextView);

            id = R.id.emailTableRow;
            TableRow emailTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (emailTableRow == null) {
                break missingId;
            }

            id = R.id.existingAccountButton;
            Button existingAccountButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (existingAccountButton == null) {
                break missingId;
            }

            id = R.id.firstNameEditText;
            EditText firstNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.firstNameTableRow;
            TableRow firstNameTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (firstNameTableRow == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.lastNameEditText;
            EditText lastNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }

            id = R.id.lastNameTableRow;
            TableRow lastNameTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (lastNameTableRow == null) {
                break missingId;
            }

            id = R.id.layoutPassword;
            // Cast to the Material TextInputLayout. A different layout class placed under this id
            // in the XML would throw ClassCastException here.
            TextInputLayout layoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The loading overlay is wrapped in its own binding, the same way as the error views.
            LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);

            // The root itself serves as mainContainer, so no lookup or null check is made. This
            // cast throws ClassCastException if the layout's top-level element is not a
            // ConstraintLayout.
            ConstraintLayout mainContainer = (ConstraintLayout) rootView;

            id = R.id.passwordEditText;
            // Needs the Material TextInputEditText subclass; a plain EditText with this id would
            // fail the cast.
            TextInputEditText passwordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordErrorTextView;
            View passwordErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (passwordErrorTextView == null) {
                break missingId;
            }
            SingleTextViewBinding passwordErrorBinding = SingleTextViewBinding.bind(passwordErrorTextView);

            id = R.id.passwordInfoButton;
            ImageButton passwordInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (passwordInfoButton == null) {
                break missingId;
            }

            // The id and the field keep the spelling passwordLinerlayout. A rename in the layout
            // must be matched here, because R.id.passwordLinerlayout has to exist for this line to
            // compile.
            id = R.id.passwordLinerlayout;
            LinearLayout passwordLinerlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLinerlayout == null) {
                break missingId;
            }

            id = R.id.passwordTableRow;
            TableRow passwordTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (passwordTableRow == null) {
                break missingId;
            }

            id = R.id.scrollParent;
            LinearLayout scrollParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollParent == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tableLayout;
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.termsErrorTextView;
            View termsErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (termsErrorTextView == null) {
                break missingId;
            }
            SingleTextViewBinding termsErrorBinding = SingleTextViewBinding.bind(termsErrorTextView);

            id = R.id.termsTableRow;
            TableRow termsTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (termsTableRow == null) {
                break missingId;
            }

            id = R.id.termsWithCheckBox;
            View termsWithCheckBoxView = ViewBindings.findChildViewById(rootView, id);
            if (termsWithCheckBoxView == null) {
                break missingId;
            }
            // TermsBinding wraps the included view found under termsWithCheckBox, and the field
            // takes its name from that id.
            TermsBinding termsWithCheckBox = TermsBinding.bind(termsWithCheckBoxView);

            id = R.id.userFieldBorder;
            // There is no cast here, so this lookup can only fail by the view being absent, never
            // by a wrong type.
            View userFieldBorder = ViewBindings.findChildViewById(rootView, id);
            if (userFieldBorder == null) {
                break missingId;
            }

            id = R.id.userIdEditText;
            EditText userIdEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userIdEditText == null) {
                break missingId;
            }

            id = R.id.userIdErrorTextView;
            View userIdErrorTextView = ViewBindings.findChildViewById(rootView, id);
            if (userIdErrorTextView == null) {
                break missingId;
            }
            SingleTextViewBinding userIdErrorBinding = SingleTextViewBinding.bind(userIdErrorTextView);

            id = R.id.userIdTableRow;
            TableRow userIdTableRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
            if (userIdTableRow == null) {
                break missingId;
            }

            // Reached only if every lookup above succeeded. mainContainer is passed twice, once as
            // the root and once as the mainContainer field.
            return new CreateAccountFragmentBinding(mainContainer, createAccountButton,
                    emailEditText, emailErrorBinding, emailTableRow, existingAccountButton,
                    firstNameEditText, firstNameTableRow, headerTextView, lastNameEditText,
                    lastNameTableRow, layoutPassword, loadingViewBinding, mainContainer,
                    passwordEditText, passwordErrorBinding, passwordInfoButton,
                    passwordLinerlayout, passwordTableRow, scrollParent, scrollView, tableLayout,
                    termsErrorBinding, termsTableRow, termsWithCheckBox, userFieldBorder,
                    userIdEditText, userIdErrorBinding, userIdTableRow);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, and it throws Resources.NotFoundException instead if the id is
        // unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // This is a NullPointerException even though nothing was dereferenced, so code catching
        // other exception types will not intercept it. The message carries the resource name, for
        // example one ending in id/emailTableRow when that row is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
