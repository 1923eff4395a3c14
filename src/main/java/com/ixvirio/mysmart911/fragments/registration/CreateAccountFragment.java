/*
 * Drives the account-registration screen: it collects first name, last name, email, user id,
 * password and a terms checkbox, and hands a create-account request to the injected presenter.
 * Dependencies are injected in onCreate. onViewCreated attaches the presenter, asks it for the
 * terms base URL and wires every field through setupFields. The presenter is set as view only
 * between onStart and onStop. Text watchers and the checkbox listener re-run
 * areRequiredFieldsFilled to enable the submit button, while the stricter checks (email format,
 * password rules) run only on submit through the refresh*State methods. The public static *For
 * accessors let the listener classes in this package reach the private helpers.
 */
package com.ixvirio.mysmart911.fragments.registration;

import app.databinding.CreateAccountFragmentBinding;
import app.databinding.TermsBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.CreateAccountPresenter;
import app.text.BulletFormatter;
import app.ui.input.AndroidUtilsKt;
import app.ui.input.EditTextKt;
import app.ui.input.EnableCompoundButton;
import app.ui.input.EnableView;
import app.ui.input.HtmlKt;
import app.ui.input.NavControllerKt;
import app.ui.input.TextKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.text.Regex;

import app.validation.EmailValidator;
import validation.PasswordValidator;

import views.CreateAccountView;

public final class CreateAccountFragment extends BaseFragment implements CreateAccountView {

    /**
     * Assigned in onCreateView; every view access goes through getBinding, so nothing may touch it
     * before the view exists.
     */
    private CreateAccountFragmentBinding binding;

    /**
     * Filled by the inject(this) call in injectDependencies; Dagger field injection needs a
     * non-private field, and the field is null until onCreate has run.
     */
    @Inject
    public CreateAccountPresenter presenter;

    /**
     * One instance is reused by every isPasswordValid call instead of being rebuilt per keystroke.
     */
    private final PasswordValidator passwordValidator = new PasswordValidator();

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only while the fragment is started; onStop hands it null
        // again.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached once per view and detached in onDestroyView, together with clearing the
        // disposables.
        getPresenter().attach(this, getDisposables());
        // The presenter is given this file name and asked for a base URL; displayTermsText later
        // builds the terms link from such a URL.
        final String termsOfUseFileName = "/terms-of-useContent.html";
        getPresenter().fetchBaseUrl(termsOfUseFileName);

        setupFields();
    }

    @Override
    public void displayTermsText(final String masterDocBaseUrl) {
        // The format string takes the base URL first and then the red marker colour twice; with
        // Color.RED both colour arguments are "FF0000".
        String fullUrl = String.format(getString(R.string.accept_terms_text),
                masterDocBaseUrl, getRedHexCode(), getRedHexCode());
        // The HTML result is wrapped in a Spannable so that setupTermsText can strip underlines
        // from its link spans.
        Spannable mySpannable = Spannable.Factory.getInstance().newSpannable(HtmlKt.fromHtmlOrEmpty(fullUrl));
        setupTermsText(mySpannable);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // getString needs an attached context, so a detached fragment silently shows no dialog.
        if (getContext() != null) {
            ConfirmDialogViewModel model = new ConfirmDialogViewModel(getString(errorMessageViewModel.getErrorMessageTitleId()), errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.Companion.newInstance(model);
            dialogFragment.show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
        }
    }

    /**
     * Navigates to the next screen while the create-account screen is still the current destination.
     */
    @Override
    public void navigateToNext() {
        NavDirections action = CreateAccountFragmentDirections.Companion.toAddAddressAction();

        NavControllerKt.navigateActionIfCurrent(NavHostFragment.findNavController(CreateAccountFragment.this), action, R.id.navCreateAccount);
    }

    public void injectDependencies() {
        // Builds a fresh component and AuthenticationModule on every call and injects the
        // presenter field; it must run before anything calls getPresenter.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(new AuthenticationModule()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated and onStart, which both dereference the
        // presenter.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CreateAccountFragmentBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        getPresenter().detach();
        getDisposables().clear();
        super.onDestroyView();
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int msgRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    private CreateAccountFragmentBinding getBinding() { return binding; }

    private int getBrandColor() {
        // When the fragment is detached, fixed fallback colours are returned instead of resource
        // colours.
        return (getContext() != null) ? ContextCompat.getColor(getContext(), R.color.KColorBrandingBgLight) : Color.BLUE;
    }

    private int getHintColor() {
        return (getContext() != null) ? ContextCompat.getColor(getContext(), R.color.KColorEditTextHint) : Color.LTGRAY;
    }

    private Drawable getErrorBackground() {
        // Returns null when detached, which clears the background of any view it is applied to.
        return (getContext() != null) ? AndroidUtilsKt.getDrawableCompat(getContext(), R.drawable.custom_rectangle_shape_outline_red) : null;
    }

    private Drawable getEditBorderDrawable() {
        return (getContext() != null) ? AndroidUtilsKt.getDrawableCompat(getContext(), R.drawable.custom_edit_text_border) : null;
    }

    // RGB hex of red without the alpha byte, used to color markers in the HTML hints
    private String getRedHexCode() {
        // Color.RED is formatted as "FFFF0000"; dropping the first two characters removes the
        // alpha byte and leaves "FF0000" for the HTML colour attributes.
        String s = String.format("%X", Arrays.copyOf(new Object[]{Color.RED}, 1));
        return s.substring(2);
    }

    /**
     * An empty email counts as valid, so email is optional; only non-empty text is checked by
     * EmailValidator. For example, "" passes, and "a@b" passes only if the validator accepts it.
     */
    private boolean isEmailValid() {
        CharSequence email = TextKt.getTrimmedText(getBinding().emailEditText);

        boolean isEmailValid;
        if (email.length() == 0) {
            isEmailValid = true;
        } else {
            EmailValidator emailValidator = new EmailValidator();
            isEmailValid = emailValidator.validate(email.toString());
        }

        return isEmailValid;
    }

    /**
     * Empty input is always invalid; otherwise the trimmed text is passed to the shared
     * PasswordValidator.
     */
    private boolean isPasswordValid() {
        boolean isPasswordValid = false;
        CharSequence password = TextKt.getTrimmedText(getBinding().passwordEditText);

        if (password.length() > 0) {
            if (passwordValidator.validate(TextKt.getTrimmedText(getBinding().passwordEditText)))
                isPasswordValid = true;
        }
        return isPasswordValid;
    }

    private boolean isTermsChecked() {
        return (getBinding().termsWithCheckBox.termsCheckBox.isChecked());
    }

    private boolean isUserIdValid() {
        // User ids need at least six characters after trimming; "abc12" (5) fails and "abc123"
        // passes.
        int minUserIdLength = 6;
        return (TextKt.getTrimmedText(getBinding().userIdEditText).length() >= minUserIdLength);
    }

    /**
     * Copies the trimmed email into the user id, but only when the email has text and the user id
     * is empty, so a typed user id is never overwritten.
     */
    private void autofillUserId() {
        if (TextKt.getTrimmedText(getBinding().emailEditText).length() > 0) {
            if (TextKt.getTrimmedText(getBinding().userIdEditText).length() == 0) {
                getBinding().userIdEditText.setText(TextKt.getTrimmedText(getBinding().emailEditText));
            }
        }
    }

    private void removeSpaces(EditText autofillField, Editable editText) {
        if (editText.toString().length() > 0) {
            String s = editText.toString();
            Regex itemPatternSpaces = new Regex(" ");
            String updatedString = itemPatternSpaces.replace(s, "");

            if (!editText.toString().equals(updatedString)) {
                autofillField.setText(updatedString);
                autofillField.setSelection(updatedString.length());
            }
        }
    }

    private void setupSubmitButton() {
        Button createAccountButton = getBinding().createAccountButton;
        EnableView enableView = new EnableView(createAccountButton);
        // EnableView acts as the Runnable that the listener posts after 300 ms, so repeat taps are
        // ignored during that window.
        createAccountButton.setOnClickListener(new CreateAccountSubmitClickListener(createAccountButton, enableView, 300L, createAccountButton, this));
    }

    private void setupEmailField() {
        getBinding().emailErrorBinding.errorText.setText("");
        EditText editText = getBinding().emailEditText;
        editText.setHint(getString(R.string.email_hint));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The message is prepared here, but it stays hidden until refreshEmailState makes it
        // visible.
        getBinding().emailErrorBinding.errorText.setText(getString(R.string.error_email_invalid));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                EditText autofillField = getBinding().emailEditText;
                removeSpaces(autofillField, s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button tracks the required fields only, and email is not among them.
                getBinding().createAccountButton.setEnabled(areRequiredFieldsFilled());

                // Once the user edits the email, a visible error is dismissed and the normal
                // borders on the name and email fields are restored.
                if (getBinding().emailErrorBinding.errorText.getVisibility() == View.VISIBLE) {
                    getBinding().firstNameEditText.setBackground(getEditBorderDrawable());
                    getBinding().lastNameEditText.setBackground(getEditBorderDrawable());
                    getBinding().emailEditText.setBackground(getEditBorderDrawable());
                    getBinding().emailTableRow.setBackground(null);
                    getBinding().emailErrorBinding.errorText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupFirstNameField() {
        EditText editText = getBinding().firstNameEditText;
        // The hint is HTML whose marker is coloured with the red hex from getRedHexCode.
        editText.setHint(HtmlKt.fromHtmlOrEmpty(getString(R.string.first_name_hint, getRedHexCode())));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().createAccountButton.setEnabled(areRequiredFieldsFilled());
            }
        });
    }

    private void setupLastNameField() {
        EditText editText = getBinding().lastNameEditText;
        editText.setHint(HtmlKt.fromHtmlOrEmpty(getString(R.string.last_name_hint, getRedHexCode())));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().createAccountButton.setEnabled(areRequiredFieldsFilled());
            }
        });
    }

    private void setupPasswordField() {
        final CreateAccountFragmentBinding viewBinding = getBinding();
        viewBinding.passwordErrorBinding.errorText.setText("");
        // The hint goes on the TextInputLayout rather than the edit text so that it floats with
        // the layout.
        viewBinding.layoutPassword.setHint(HtmlKt.fromHtmlOrEmpty(getString(R.string.create_password_hint, getRedHexCode())));

        TextInputEditText editText = viewBinding.passwordEditText;
        // Caps the password input at 150 characters.
        EditTextKt.setMaxLength(editText, 150);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                removeSpaces(viewBinding.passwordEditText, s);

                // No error while the password is valid or empty. At 8 or more characters an
                // invalid password gets error_password_invalid, and a shorter one gets
                // recover_pin_error. For example, "abc" shows recover_pin_error, and an
                // 8-character string the validator rejects shows error_password_invalid.
                viewBinding.layoutPassword.setError(isPasswordValid() || (s.length() == 0) ? null :
                        (s.length() >= 8) ? getString(R.string.error_password_invalid) :getString(R.string.recover_pin_error));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewBinding.createAccountButton.setEnabled(areRequiredFieldsFilled());
                // Typing dismisses a password error that a failed submit showed, and restores the
                // hint-coloured border.
                if (viewBinding.passwordErrorBinding.errorText.getVisibility() == View.VISIBLE) {
                    getBinding().userFieldBorder.setBackgroundColor(getHintColor());
                    viewBinding.passwordTableRow.setBackground(null);
                    viewBinding.passwordErrorBinding.errorText.setVisibility(View.GONE);
                }
            }
        });

        ImageButton infoButton = getBinding().passwordInfoButton;
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setContentDescription(getString(R.string.description_password_info_button));
        EnableView enableView = new EnableView(infoButton);
        // Opens the password-rules dialog, with the same 300 ms click guard as the other buttons.
        infoButton.setOnClickListener(new PasswordInfoClickListener(infoButton, enableView, 300L, infoButton, this));
    }

    private CharSequence getPasswordRulesText() {
        if (getContext() != null) {
            // The array must have at least one entry, because its length minus one sizes the copy.
            String[] passwordRules = getResources().getStringArray(R.array.password_rules_list);
            // the first entry of the array is skipped
            String[] rulesList = new String[passwordRules.length - 1];
            // The first array entry is skipped, so a five-entry array yields four bullets,
            // indented by 20.
            System.arraycopy(passwordRules, 1, rulesList, 0, passwordRules.length - 1);
            return BulletFormatter.bulletList(20, rulesList);
        } else {
            return "";
        }
    }

    private void setupSignInButton() {
        Button signInButton = getBinding().existingAccountButton;
        EnableView enableView = new EnableView(signInButton);
        signInButton.setOnClickListener(new SignInClickListener(signInButton, enableView, 300L, signInButton, this));
    }

    private void setupTermsText(final Spannable spannableText) {
        if (getContext() != null) {
            TermsBinding termsBinding = getBinding().termsWithCheckBox;
            AppCompatCheckBox termsCheckBox = termsBinding.termsCheckBox;
            AndroidUtilsKt.tintCheckBox(getContext(), termsCheckBox, true, getBrandColor());

            EnableCompoundButton termsEnableCompoundButton = new EnableCompoundButton(termsCheckBox);
            termsCheckBox.setOnCheckedChangeListener(new TermsCheckedChangeListener(termsCheckBox, termsEnableCompoundButton, 300L, this));

            TextView termsTextView = termsBinding.termsText;
            termsTextView.setText(TextKt.removeUnderlines(spannableText));
            // LinkMovementMethod makes the HTML links in the terms text clickable; setLabelFor
            // ties the text to the checkbox for accessibility.
            termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
            termsTextView.setLabelFor(getBinding().termsWithCheckBox.termsCheckBox.getId());
        }
    }

    private void setupUserIdField() {
        if (getContext() != null) {
            final CreateAccountFragmentBinding viewBinding = getBinding();
            EditText editTextUserId = viewBinding.userIdEditText;
            editTextUserId.setHint(HtmlKt.fromHtmlOrEmpty(getString(R.string.create_account_user_id_hint, getRedHexCode())));
            // A touch fills the user id from the email before editing starts; performClick keeps
            // accessibility click handling. Returning false lets the EditText still handle focus
            // and the cursor.
            editTextUserId.setOnTouchListener((view, event) -> {
                autofillUserId();
                editTextUserId.performClick();
                return false;
            });
            viewBinding.userIdErrorBinding.errorText.setText(getString(R.string.account_settings_info_user_id_error));
        }
    }

    /**
     * Fields are wired first; the final autofillUserId copies the email if it already holds text
     * when the view is built.
     */
    private void setupFields() {
        setupFirstNameField();
        setupLastNameField();
        setupEmailField();
        setupUserIdField();
        setupPasswordField();
        setupSubmitButton();
        setupSignInButton();
        autofillUserId();
    }

    private boolean isFormValid() {
        // Short-circuits in order, so the format checks run only once the required fields are
        // filled.
        return areRequiredFieldsFilled() && isEmailValid() && isPasswordValid();
    }

    /**
     * True only when first and last name are non-empty, the user id has at least 6 characters, the
     * trimmed password has at least 8 characters and terms are checked. The password rules
     * themselves are left to isPasswordValid.
     */
    private boolean areRequiredFieldsFilled() {
        boolean areRequiredFieldsFilled = false;
        if (TextKt.getTrimmedText(getBinding().firstNameEditText).length() > 0) {
            if (TextKt.getTrimmedText(getBinding().lastNameEditText).length() > 0) {
                if (isUserIdValid()) {
                    if (TextKt.getTrimmedText(getBinding().passwordEditText).length() >= 8) {
                        if (isTermsChecked()) {
                            areRequiredFieldsFilled = true;
                        }
                    }
                }
            }
        }
        return areRequiredFieldsFilled;
    }

    /**
     * Unchecked terms show the terms error and tint the checkbox red; checked terms hide it and
     * restore the brand tint.
     */
    private void refreshTermsCheckbox() {
        if (getContext() != null) {
            if (isTermsChecked()) {
                final CreateAccountFragmentBinding viewBinding = getBinding();
                viewBinding.termsErrorBinding.errorText.setVisibility(View.GONE);
                AppCompatCheckBox termsCheckBox = viewBinding.termsWithCheckBox.termsCheckBox;
                AndroidUtilsKt.tintCheckBox(getContext(), termsCheckBox, true, getBrandColor());
            }
            else {
                final CreateAccountFragmentBinding viewBinding = getBinding();
                getBinding().termsErrorBinding.errorText.setVisibility(View.VISIBLE);
                AppCompatCheckBox termsCheckBox = viewBinding.termsWithCheckBox.termsCheckBox;
                AndroidUtilsKt.tintCheckBox(getContext(), termsCheckBox, true, Color.RED);
            }
        }
    }

    /**
     * An invalid email drops the email and last-name borders and outlines the whole email row in
     * red; a valid email restores the borders and hides the message.
     */
    private void refreshEmailState() {
        if (getContext() != null) {
            final CreateAccountFragmentBinding viewBinding = getBinding();
            if (!isEmailValid()) {
                viewBinding.emailEditText.setBackground(null);
                viewBinding.lastNameEditText.setBackground(null);
                viewBinding.emailTableRow.setBackground(getErrorBackground());
                viewBinding.emailErrorBinding.errorText.setVisibility(View.VISIBLE);
            }
            else {
                getBinding().lastNameEditText.setBackground(getEditBorderDrawable());
                getBinding().emailEditText.setBackground(getEditBorderDrawable());
                viewBinding.emailTableRow.setBackground(null);
                viewBinding.emailErrorBinding.errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the watcher, a failed check here always sets error_password_invalid on the layout,
     * whatever the password length.
     */
    private void refreshPasswordState() {
        if (getContext() != null) {
            final CreateAccountFragmentBinding viewBinding = getBinding();
            if (!isPasswordValid()) {
                getBinding().userFieldBorder.setBackgroundColor(Color.TRANSPARENT);
                viewBinding.passwordTableRow.setBackground(getErrorBackground());
                viewBinding.passwordErrorBinding.errorText.setVisibility(View.VISIBLE);
                viewBinding.layoutPassword.setError(getString(R.string.error_password_invalid));
            }
            else {
                getBinding().userFieldBorder.setBackgroundColor(getHintColor());
                viewBinding.passwordTableRow.setBackground(null);
                viewBinding.passwordErrorBinding.errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as the email row: an invalid user id gets a red row outline and a visible
     * message; a valid one gets its border back.
     */
    private void refreshUserIdState() {
        if (getContext() != null) {
            final CreateAccountFragmentBinding viewBinding = getBinding();
            if (!isUserIdValid()) {
                viewBinding.userIdEditText.setBackground(null);
                viewBinding.userIdTableRow.setBackground(getErrorBackground());
                viewBinding.userIdErrorBinding.errorText.setVisibility(View.VISIBLE);
            }
            else {
                viewBinding.userIdEditText.setBackground(getEditBorderDrawable());
                viewBinding.userIdTableRow.setBackground(null);
                viewBinding.userIdErrorBinding.errorText.setVisibility(View.GONE);
            }
        }
    }

    public final CreateAccountPresenter getPresenter() {
        return presenter;
    }

    /**
     * These static accessors expose private helpers to the listener classes; each simply forwards
     * to the instance method of the given fragment.
     */
    public static final CreateAccountFragmentBinding getFragmentBinding(final CreateAccountFragment $this) {
        return $this.getBinding();
    }

    public static final int getHintColorFor(final CreateAccountFragment $this) {
        return $this.getHintColor();
    }

    public static final boolean isPasswordValidFor(final CreateAccountFragment $this) {
        return $this.isPasswordValid();
    }

    public static final boolean isTermsCheckedFor(final CreateAccountFragment $this) {
        return $this.isTermsChecked();
    }

    public static final Drawable getBorderDrawableFor(final CreateAccountFragment $this) {
        return $this.getEditBorderDrawable();
    }

    public static final void removeSpacesFor(final CreateAccountFragment $this, final EditText autofillField, final Editable editText) {
        $this.removeSpaces(autofillField, editText);
    }

    public static final CharSequence getPasswordRulesFor(final CreateAccountFragment $this) {
        return $this.getPasswordRulesText();
    }

    public static final boolean isFormValidFor(final CreateAccountFragment $this) {
        return $this.isFormValid();
    }

    public static final boolean areRequiredFieldsFilledFor(final CreateAccountFragment $this) {
        return $this.areRequiredFieldsFilled();
    }

    public static final void refreshTermsCheckboxFor(final CreateAccountFragment $this) {
        $this.refreshTermsCheckbox();
    }

    public static final void refreshEmailStateFor(final CreateAccountFragment $this) {
        $this.refreshEmailState();
    }

    public static final void refreshPasswordStateFor(final CreateAccountFragment $this) {
        $this.refreshPasswordState();
    }
    public static final void refreshUserIdStateFor(final CreateAccountFragment $this) {
        $this.refreshUserIdState();
    }
}
