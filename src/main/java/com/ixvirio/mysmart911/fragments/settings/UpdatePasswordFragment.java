/*
 * Runs the change-password screen: it inflates the form, wires the three password fields and the
 * submit button, and renders the presenter's results. The new and confirm fields each get a
 * watcher that strips spaces, re-checks the whole form to enable the button, and shows or clears
 * that field's error. The current-password field's watcher re-checks the form and clears that
 * field's errors. The button's DebouncedClickListener sends the request through the presenter. The
 * presenter is injected in onCreate, set as the view between onStart and onStop, and disposed in
 * onDestroyView. The binding exists only between onCreateView and onDestroyView. A successful
 * update clears all errors and shows a dialog, and navigateToAccountSettings listens on the
 * "ConfirmDialog" bus tag to go back to account settings.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import arguments.UpdatePasswordViewModel;

import app.rxbus.Subscribe;
import app.rxbus.Tag;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.ChangePasswordBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import app.ui.input.AndroidUtilsKt;
import app.ui.input.EditTextKt;
import app.ui.input.EnableView;

import app.text.BulletFormatter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.permissions.ConfirmDialogViewModel;

import app.di2.SettingsUseCaseModule;

import accountsettings.BasePresenter;
import accountsettings.UpdatePasswordPresenter;

import util.StringUtils;

import validation.PasswordValidator;

import app.mvp.view.OnboardingView;

import app.ui2.SimpleTextWatcher;

public final class UpdatePasswordFragment extends BaseFragment implements OnboardingView {
    /**
     * Set by injectDependencies and read through getPresenter, which throws if injection has not
     * run yet.
     */
    public UpdatePasswordPresenter presenter;
    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
     * window.
     */
    private ChangePasswordBinding binding;
    /**
     * The navigation arguments are read on the first getViewModel call, so a missing Bundle fails
     * at that point rather than when the fragment is constructed.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(UpdatePasswordViewModel.class), new ArgumentsProvider(this));
    private final PasswordValidator passwordValidator = new PasswordValidator();

    // Accessors used by the listener classes of this package.
    public static final String trimmedConfirmPasswordOf(UpdatePasswordFragment fragment) {
        return fragment.getTrimmedConfirmPassword();
    }

    public static final String trimmedCurrentPasswordOf(UpdatePasswordFragment fragment) {
        return fragment.getTrimmedCurrentPassword();
    }

    public static final Drawable errorBackgroundOf(UpdatePasswordFragment fragment) {
        return fragment.getErrorBackground();
    }

    public static final UpdatePasswordViewModel viewModelOf(UpdatePasswordFragment fragment) {
        return fragment.getViewModel();
    }

    public static final ChangePasswordBinding bindingOf(UpdatePasswordFragment fragment) {
        return fragment.requireBinding();
    }

    public static final PasswordValidator passwordValidatorOf(UpdatePasswordFragment fragment) {
        return fragment.passwordValidator;
    }

    public static final boolean isConfirmPasswordValidOf(UpdatePasswordFragment fragment) {
        return fragment.isConfirmPasswordValid();
    }

    public static final boolean isNewPasswordValidOf(UpdatePasswordFragment fragment) {
        return fragment.isNewPasswordValid();
    }

    public static final String trimmedNewPasswordOf(UpdatePasswordFragment fragment) {
        return fragment.getTrimmedNewPassword();
    }

    public static final boolean isConfirmMismatchOf(UpdatePasswordFragment fragment) {
        return fragment.isConfirmMismatch();
    }

    public static final boolean isFormValidOf(UpdatePasswordFragment fragment) {
        return fragment.isFormValid();
    }

    public static final void stripSpacesOf(UpdatePasswordFragment fragment, TextInputEditText textInputEditText, Editable editable) {
        fragment.stripSpaces(textInputEditText, editable);
    }

    private final String getErrorColorHex() {
        // %X on a negative int always prints eight hex digits, so the substring below is six
        // characters long.
        String format = String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf(-65536)}, 1));
        // Drops the alpha byte, leaving the RGB part of the color.
        String substring = format.substring(2);
        return substring;
    }

    private final void injectDependencies() {
        // Builds a new component graph and injects this fragment's presenter. onCreate calls it
        // before the first getPresenter.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    private final UpdatePasswordViewModel getViewModel() {
        return (UpdatePasswordViewModel) this.viewModel.getValue();
    }

    private final boolean isNewPasswordValid() {
        // Checks length only, 8 to 150 characters after trimming. For example, "abcdefg" fails and
        // "abcdefgh" passes. Content rules are left to PasswordValidator on submit.
        return getTrimmedNewPassword().length() >= 8 && getTrimmedNewPassword().length() <= 150;
    }

    private final boolean isConfirmPasswordValid() {
        // Needs the same length range plus an exact match with the trimmed new password. With new
        // "abcdefgh", a confirmation of "abcdefgh" passes, while "abcdefg" fails on length.
        return getTrimmedConfirmPassword().length() >= 8 && getTrimmedConfirmPassword().length() <= 150 && Intrinsics.areEqual((Object) getTrimmedConfirmPassword(), (Object) getTrimmedNewPassword());
    }

    private final boolean isConfirmMismatch() {
        // Reports a mismatch only once the confirmation is at least as long as the new password. A
        // confirmation still being typed, such as "abc" against "abcdefgh", is not flagged, but
        // "abcdefgx" is.
        return getTrimmedConfirmPassword().length() >= getTrimmedNewPassword().length() && !Intrinsics.areEqual((Object) getTrimmedNewPassword(), (Object) getTrimmedConfirmPassword());
    }

    public final UpdatePasswordPresenter getPresenter() {
        // Kotlin's throwUninitializedPropertyAccessException always throws when the field is
        // unset, so the null return below is never reached.
        UpdatePasswordPresenter updatePasswordPresenter = this.presenter;
        if (updatePasswordPresenter != null) {
            return updatePasswordPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private final CharSequence buildPasswordRules() {
        // Without a context the resources cannot be read, so the rules text falls back to empty.
        if (getContext() != null) {
            String[] stringArray = getResources().getStringArray(R.array.password_rules_list);
            // Skips the first entry of the array. The resource must have at least one entry,
            // because an empty array would give a size of -1 and a NegativeArraySizeException.
            String[] strArr = new String[(stringArray.length - 1)];
            System.arraycopy(stringArray, 1, strArr, 0, stringArray.length - 1);
            CharSequence bulletList = BulletFormatter.bulletList(20, strArr);
            return bulletList;
        }
        return "";
    }

    private final Drawable getErrorBackground() {
        // Returns null when detached. Callers then pass it to setBackground, which clears the
        // background instead of marking it.
        Context context = getContext();
        if (context != null) {
            return AndroidUtilsKt.getDrawableCompat(context, R.drawable.custom_rectangle_shape_outline_red);
        }
        return null;
    }

    private final boolean isFormValid() {
        // Requires a non-blank current password, a new password within the length range, a valid
        // matching confirmation, and no mismatch. The button stays disabled until every field is
        // acceptable.
        return !StringsKt.isBlank(getTrimmedCurrentPassword()) && isNewPasswordValid() && isConfirmPasswordValid() && !isConfirmMismatch();
    }

    private final void setupCurrentPasswordField() {
        ChangePasswordBinding changePasswordBinding = requireBinding();
        // Starts with empty error text, so later changes only toggle visibility.
        changePasswordBinding.currentPasswordError.errorText.setText("");
        // The hint is formatted together with the six-digit hex colour from getErrorColorHex.
        changePasswordBinding.layoutCurrentPassword.setHint(StringUtils.formatHint(getString(R.string.current_password_hint), getErrorColorHex()));
        final TextView textView = requireBinding().currentPassword;
        // Masks the input, then hands edits to CurrentPasswordWatcher with this binding and
        // fragment.
        textView.setTransformationMethod(new PasswordTransformationMethod());
        textView.addTextChangedListener(new CurrentPasswordWatcher(changePasswordBinding, this));
    }

    private final void stripSpaces(TextInputEditText textInputEditText, Editable editable) {
        // Empty text needs no work.
        if (String.valueOf(editable).length() <= 0) {
            return;
        }
        // Removes only the plain space character. Tabs and other whitespace stay and are dealt
        // with only by the trimming getters.
        String replace = new Regex(" ").replace(String.valueOf(editable), "");
        // Writing back only when something changed ends the loop that setText starts through the
        // watcher: the second pass finds no spaces and stops here. The cursor moves to the end, so
        // "ab cd" becomes "abcd" with the cursor at 4.
        if (!Intrinsics.areEqual((Object) String.valueOf(editable), (Object) replace)) {
            textInputEditText.setText(replace);
            textInputEditText.setSelection(replace.length());
        }
    }

    private final void setupNewPasswordField() {
        // Reads the field directly with a null check, which throws the same way requireBinding
        // does.
        ChangePasswordBinding changePasswordBinding = this.binding;
        Intrinsics.checkNotNull(changePasswordBinding);
        changePasswordBinding.newPasswordError.errorText.setText("");
        ChangePasswordBinding changePasswordBinding2 = this.binding;
        Intrinsics.checkNotNull(changePasswordBinding2);
        changePasswordBinding2.layoutNewPassword.setHint(StringUtils.formatHint(getString(R.string.new_password_hint), getErrorColorHex()));
        TextInputEditText requireBinding = requireBinding().newPassword;
        requireBinding.setTransformationMethod(new PasswordTransformationMethod());
        // Caps the raw input at 150 characters, the same upper bound that isNewPasswordValid uses.
        EditTextKt.setMaxLength(requireBinding, 150);
        requireBinding.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Re-evaluates the whole form, because changing the new password can make the
                // confirmation match or stop matching.
                UpdatePasswordFragment.this.requireBinding().changePasswordButton.setEnabled(UpdatePasswordFragment.this.isFormValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                UpdatePasswordFragment updatePasswordFragment = UpdatePasswordFragment.this;
                TextInputEditText textInputEditText = updatePasswordFragment.requireBinding().newPassword;
                // Spaces are stripped first so the checks below see the cleaned text. The setText
                // inside stripSpaces re-enters this callback with the cleaned text.
                updatePasswordFragment.stripSpaces(textInputEditText, editable);
                TextInputLayout textInputLayout = UpdatePasswordFragment.this.requireBinding().layoutNewPassword;
                UpdatePasswordFragment updatePasswordFragment2 = UpdatePasswordFragment.this;
                // An empty field has its error cleared rather than being flagged before the user
                // has typed anything.
                if (updatePasswordFragment2.getTrimmedNewPassword().length() == 0) {
                    textInputLayout.setError((CharSequence) null);
                    updatePasswordFragment2.requireBinding().newPasswordTableRow.setBackground((Drawable) null);
                    updatePasswordFragment2.requireBinding().newPasswordError.errorText.setVisibility(View.GONE);
                } else if (!updatePasswordFragment2.isNewPasswordValid()) {
                    Context context = textInputLayout.getContext();
                    if (context != null) {
                        updatePasswordFragment2.requireBinding().newPasswordTableRow.setBackground(updatePasswordFragment2.getErrorBackground());
                        updatePasswordFragment2.requireBinding().newPasswordError.errorText.setVisibility(View.VISIBLE);
                        textInputLayout.setError(updatePasswordFragment2.getString(R.string.error_password_invalid));
                    }
                } else {
                    // A length within range clears any earlier error mark.
                    textInputLayout.setError((CharSequence) null);
                    updatePasswordFragment2.requireBinding().newPasswordTableRow.setBackground((Drawable) null);
                    updatePasswordFragment2.requireBinding().newPasswordError.errorText.setVisibility(View.GONE);
                }
            }
        });
    }

    private final void setupConfirmPasswordField() {
        ChangePasswordBinding changePasswordBinding = this.binding;
        Intrinsics.checkNotNull(changePasswordBinding);
        changePasswordBinding.confirmPasswordError.errorText.setText("");
        ChangePasswordBinding changePasswordBinding2 = this.binding;
        Intrinsics.checkNotNull(changePasswordBinding2);
        changePasswordBinding2.layoutConfirmPassword.setHint(StringUtils.formatHint(getString(R.string.confirm_new_password_hint), getErrorColorHex()));
        TextInputEditText requireBinding = requireBinding().confirmPassword;
        requireBinding.setTransformationMethod(new PasswordTransformationMethod());
        // Same 150-character cap as the new-password field, so a matching confirmation can never
        // be longer.
        EditTextKt.setMaxLength(requireBinding, 150);
        requireBinding.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                UpdatePasswordFragment.this.requireBinding().changePasswordButton.setEnabled(UpdatePasswordFragment.this.isFormValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                UpdatePasswordFragment updatePasswordFragment = UpdatePasswordFragment.this;
                TextInputEditText textInputEditText = updatePasswordFragment.requireBinding().confirmPassword;
                updatePasswordFragment.stripSpaces(textInputEditText, editable);
                TextInputLayout textInputLayout = UpdatePasswordFragment.this.requireBinding().layoutConfirmPassword;
                UpdatePasswordFragment updatePasswordFragment2 = UpdatePasswordFragment.this;
                // A valid, matching confirmation clears every error mark on this row.
                if (updatePasswordFragment2.isConfirmPasswordValid()) {
                    textInputLayout.setError((CharSequence) null);
                    updatePasswordFragment2.requireBinding().confirmPasswordTableRow.setBackground((Drawable) null);
                    updatePasswordFragment2.requireBinding().confirmPasswordError.errorText.setVisibility(View.GONE);
                } else if (editable != null) {
                    if (updatePasswordFragment2.isConfirmMismatch()) {
                        Context context = textInputLayout.getContext();
                        if (context != null) {
                            textInputLayout.setError(updatePasswordFragment2.getString(R.string.confirm_new_password_error_message));
                            updatePasswordFragment2.requireBinding().confirmPasswordTableRow.setBackground(updatePasswordFragment2.getErrorBackground());
                            updatePasswordFragment2.requireBinding().confirmPasswordError.errorText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        textInputLayout.setError((CharSequence) null);
                        updatePasswordFragment2.requireBinding().confirmPasswordTableRow.setBackground((Drawable) null);
                        updatePasswordFragment2.requireBinding().confirmPasswordError.errorText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // Trims characters up to ' ' from both ends, as Kotlin's trim() does.
    private final String getTrimmedCurrentPassword() {
        CharSequence charSequence;
        CharSequence text = requireBinding().currentPassword.getText();
        // String.valueOf turns a null Editable into the four-character string "null".
        CharSequence charSequence2 = String.valueOf(text);
        CharSequence charSequence3 = charSequence2;
        boolean z = false;
        int i = 0;
        int length = charSequence3.length() - 1;
        // z records whether the start has been fixed. First i moves forward past characters up to
        // ' ', then length moves back from the end. If they cross, the text held only such
        // characters and the result is empty. For example, "  ab " ends with i=2 and length=3,
        // giving "ab".
        while (true) {
            if (i <= length) {
                if (Intrinsics.compare((int) charSequence3.charAt(!z ? i : length), 32) <= 0) {
                    if (!z) {
                        i++;
                    } else {
                        length--;
                    }
                } else if (!z) {
                    z = true;
                } else {
                    charSequence = charSequence3.subSequence(i, length + 1);
                    break;
                }
            } else {
                charSequence = "";
                break;
            }
        }
        return charSequence.toString();
    }

    /**
     * Same trimming loop as getTrimmedCurrentPassword, applied to the new-password field.
     * isNewPasswordValid calls it twice, and each call reads and trims the text again.
     */
    private final String getTrimmedNewPassword() {
        CharSequence charSequence;
        CharSequence text = requireBinding().newPassword.getText();
        CharSequence charSequence2 = String.valueOf(text);
        CharSequence charSequence3 = charSequence2;
        boolean z = false;
        int i = 0;
        int length = charSequence3.length() - 1;
        while (true) {
            if (i <= length) {
                if (Intrinsics.compare((int) charSequence3.charAt(!z ? i : length), 32) <= 0) {
                    if (!z) {
                        i++;
                    } else {
                        length--;
                    }
                } else if (!z) {
                    z = true;
                } else {
                    charSequence = charSequence3.subSequence(i, length + 1);
                    break;
                }
            } else {
                charSequence = "";
                break;
            }
        }
        return charSequence.toString();
    }

    /**
     * Same trimming loop as getTrimmedCurrentPassword, applied to the confirmation field.
     */
    private final String getTrimmedConfirmPassword() {
        CharSequence charSequence;
        CharSequence text = requireBinding().confirmPassword.getText();
        CharSequence charSequence2 = String.valueOf(text);
        CharSequence charSequence3 = charSequence2;
        boolean z = false;
        int i = 0;
        int length = charSequence3.length() - 1;
        while (true) {
            if (i <= length) {
                if (Intrinsics.compare((int) charSequence3.charAt(!z ? i : length), 32) <= 0) {
                    if (!z) {
                        i++;
                    } else {
                        length--;
                    }
                } else if (!z) {
                    z = true;
                } else {
                    charSequence = charSequence3.subSequence(i, length + 1);
                    break;
                }
            } else {
                charSequence = "";
                break;
            }
        }
        return charSequence.toString();
    }

    private final void setupChangeButton() {
        View button = requireBinding().changePasswordButton;
        // EnableView re-enables the button 300 ms after each accepted tap.
        // DebouncedClickListener's isEnabled check ignores taps within that window.
        button.setOnClickListener(new DebouncedClickListener(button, new EnableView(button), 300L, this));
    }

    private final ChangePasswordBinding requireBinding() {
        // Kotlin's checkNotNull throws NullPointerException here when the view is not created or
        // already destroyed.
        ChangePasswordBinding changePasswordBinding = this.binding;
        Intrinsics.checkNotNull(changePasswordBinding);
        return changePasswordBinding;
    }

    @Override
    public void renderHideLoading() {
        requireBinding().loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int i) {
        // The int argument is ignored, so the same overlay shows for any request.
        requireBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Everything here needs the binding, which exists only from onCreateView onward, so it
        // runs here rather than in onCreate.
        requireBinding().messageTextView.setText(buildPasswordRules());
        setupCurrentPasswordField();
        setupNewPasswordField();
        setupConfirmPasswordField();
        setupChangeButton();
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // Showing the dialog needs a context and the parent fragment manager. When the fragment is
        // detached, the message is dropped.
        if (getContext() != null) {
            ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
            String string = getString(errorMessageViewModel.getErrorMessageTitleId());
            String errorMessage = errorMessageViewModel.getErrorMessage();
            // The title is resolved from its string resource id, while the message text is used as
            // given.
            ConfirmDialogFragment newInstance = companion.newInstance(new ConfirmDialogViewModel(string, errorMessage, null, null, "", null, false, 108, null));
            newInstance.show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
        }
    }

    @Override
    public void onOnboardingSkipped() {
        // Marks the current-password row with its error message, background and visible error
        // text, but only while attached.
        if (getContext() != null) {
            requireBinding().currentPasswordTableRow.setBackground(getErrorBackground());
            requireBinding().layoutCurrentPassword.setError(getString(R.string.current_password_password_error_message));
            requireBinding().currentPasswordError.errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOnboardingFinished() {
        // Clears every error mark on all three rows before the success dialog appears, so no stale
        // mark stays behind.
        requireBinding().layoutCurrentPassword.setError((CharSequence) null);
        requireBinding().currentPasswordTableRow.setBackground((Drawable) null);
        requireBinding().currentPasswordError.errorText.setVisibility(View.GONE);
        requireBinding().layoutNewPassword.setError((CharSequence) null);
        requireBinding().newPasswordTableRow.setBackground((Drawable) null);
        requireBinding().newPasswordError.errorText.setVisibility(View.GONE);
        requireBinding().layoutConfirmPassword.setError((CharSequence) null);
        requireBinding().confirmPasswordTableRow.setBackground((Drawable) null);
        requireBinding().confirmPasswordError.errorText.setVisibility(View.GONE);
        if (getContext() != null) {
            String string = getString(R.string.forgot_password_change_success);
            // The success text is wrapped in the same view-model type used for errors, so it
            // follows the same dialog-building path as showErrorMessage.
            ErrorMessageViewModel errorMessageViewModel = new ErrorMessageViewModel(R.string.generic_success_title, R.drawable.ic_warning_24dp, string, false);
            ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
            String string2 = getString(errorMessageViewModel.getErrorMessageTitleId());
            String errorMessage = errorMessageViewModel.getErrorMessage();
            // Unlike the error dialog, this model carries "confirm_password_updated" as an extra
            // value.
            ConfirmDialogFragment newInstance = companion.newInstance(new ConfirmDialogViewModel(string2, errorMessage, null, null, "", "confirm_password_updated", false, 12, null));
            newInstance.show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
        }
    }

    /**
     * Runs for any event on the "ConfirmDialog" tag. It ignores the model's contents and always
     * navigates back to account settings.
     */
    @Subscribe(tags = {@Tag("ConfirmDialog")})
    public final void navigateToAccountSettings(ConfirmDialogViewModel confirmDialogViewModel) {
        NavDirections navDirections = ChangePasswordNavDirections.Companion.accountSettingsAction();
        FragmentKt.findNavController(this).navigate(navDirections);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The soft input mode is set only when an activity with a window is attached.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(32);
            }
        }
        injectDependencies();
        // Injection must come first, because getPresenter throws until the presenter field is set.
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets this fragment as the presenter's view again after onStop cleared it.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the presenter's view reference; onStart sets it again.
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the framework attaches the returned root to the container
        // itself.
        this.binding = ChangePasswordBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Disposal runs while the binding is still set, and the binding is set to null last.
        getPresenter().dispose();
        getDisposables().dispose();
        super.onDestroyView();
        this.binding = null;
    }
}
