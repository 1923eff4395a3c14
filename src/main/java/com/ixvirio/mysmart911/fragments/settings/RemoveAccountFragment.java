/*
 * Deletes the user's account after the current password is typed. onCreate sets the window's soft
 * input mode, injects the presenter and attaches it. onViewCreated styles the password field and
 * wires the remove button. A tap sends the user id from the nav arguments, the trimmed password
 * and the optional reason to removeAccount. The ConfirmationView callbacks then show the outcome:
 * onConfirm clears the back stack to navMain and posts navWelcome, onDismiss marks the password
 * wrong, and showErrorMessage opens a dialog. The loading overlay is toggled by renderShowLoading
 * and renderHideLoading, and onDestroyView disposes the presenter and the fragment's disposables.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import args.RemoveAccountViewModel;

import com.google.android.material.textfield.TextInputLayout;
import app.di3.InstanceProvider;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.accountSettings.RemoveAccountModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.RemoveAccountFragmentBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import app.ui.input.EnableView;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.permissions.ConfirmDialogViewModel;

import app.di2.SettingsUseCaseModule;

import navigation.NavigationEvent;

import accountsettings.BasePresenter;
import accountsettings.RemoveAccountPresenter;

import util.StringUtils;

import app.mvp.view.ConfirmationView;

import app.ui2.SimpleTextWatcher;

public final class RemoveAccountFragment extends BaseFragment implements ConfirmationView {

    @Inject
    public RemoveAccountPresenter presenter;
    private RemoveAccountFragmentBinding binding;
    /**
     * Lazy nav args. The user id passed to RemoveAccountModel comes from here, and reading it
     * throws if the fragment has no arguments bundle.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RemoveAccountViewModel.class), new ArgumentsProducer(this));

    private final RemoveAccountViewModel getViewModel() {
        return (RemoveAccountViewModel) this.viewModel.getValue();
    }

    // Removes leading and trailing characters up to and including the space character
    private final String getTrimmedPassword() {
        // Worked example: for "  ab c \n", startIndex stops at 2 and endIndex moves back past '\n'
        // and ' ', giving "ab c". Inner spaces are kept, and empty or all-whitespace input yields
        // "".
        CharSequence password = String.valueOf(this.getBinding().currentPasswordEditText.getText());
        int endIndex = password.length() - 1;
        int startIndex = 0;
        boolean startFound = false;
        while (startIndex <= endIndex) {
            // A single loop handles both ends. It scans from the front until startFound is set,
            // then from the back toward startIndex.
            boolean match = password.charAt(startFound ? endIndex : startIndex) <= ' ';
            if (!startFound) {
                if (!match) {
                    startFound = true;
                    continue;
                }
                startIndex++;
                continue;
            }
            if (!match) {
                break;
            }
            endIndex--;
        }
        return password.subSequence(startIndex, endIndex + 1).toString();
    }

    private final RemoveAccountFragmentBinding getBinding() {
        return this.binding;
    }

    private final void injectDependencies() {
        // Unlike the plain component injection, this goes through the settings subcomponent built
        // with a fresh SettingsUseCaseModule.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    private final void setupRemoveButton() {
        final View removeAccountButton = this.getBinding().removeAccountButton;
        final EnableView enableRunnable = new EnableView(removeAccountButton);
        // Disable the button briefly to ignore repeated taps
        removeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Taps are ignored while the button is disabled. The EnableView runnable is posted
                // 300 ms later.
                if (removeAccountButton.isEnabled()) {
                    removeAccountButton.setEnabled(false);
                    removeAccountButton.postDelayed(enableRunnable, 300L);
                    String password = getTrimmedPassword();
                    // A blank password sends nothing and shows no error. The text watcher already
                    // keeps the button disabled in that case.
                    if (!StringsKt.isBlank(password)) {
                        // Clears any error from an earlier wrong password before a new request
                        // goes out.
                        getBinding().layoutCurrentPassword.setError(null);
                        // The password is trimmed, but the reason text is passed as typed.
                        UserAccountRequestModel model = new UserAccountRequestModel(new RemoveAccountModel(getViewModel().getUserId(), password, getBinding().reasonForUnsubscribeEdit.getText().toString()));
                        getPresenter().removeAccount(model);
                    }
                }
            }
        });
    }

    private final void setupPasswordField() {
        final RemoveAccountFragmentBinding fragmentBinding = this.getBinding();
        TextInputLayout passwordLayout = fragmentBinding.layoutCurrentPassword;
        String hint = this.getString(R.string.current_password_hint);
        // For a negative int, %X prints the eight-digit two's-complement hex, so the substring
        // below leaves six digits.
        String hexValue = String.format("%X", Arrays.copyOf(new Object[]{Integer.valueOf(-65536)}, 1));
        // Drop the alpha byte to keep the RGB colour
        String color = hexValue.substring(2);
        // StringUtils.formatHint combines the hint text with that colour string before it is set
        // on the layout.
        passwordLayout.setHint(StringUtils.formatHint(hint, color));
        TextView passwordEditText = fragmentBinding.currentPasswordEditText;
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes the trimmed password, enables the button only when it
                // is non-blank, and clears the error shown by onDismiss.
                fragmentBinding.removeAccountButton.setEnabled(!StringsKt.isBlank(getTrimmedPassword()));
                fragmentBinding.layoutCurrentPassword.setError(null);
            }
        });
    }

    @Override
    public void onDismiss() {
        // getString needs an attached fragment, so the error text is only set while there is a
        // context.
        if (this.getContext() != null) {
            this.getBinding().layoutCurrentPassword.setError(this.getString(R.string.current_password_password_error_message));
        }

    }

    @Override
    public void onConfirm() {
        if (this.getContext() != null) {
            this.getBinding().layoutCurrentPassword.setError(null);
            // The inclusive pop removes navMain and every destination above it. After that,
            // navWelcome is requested through the bus.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(R.id.navMain, true);
            InstanceProvider.getInstance().post("NAVIGATION_ROUTE", new NavigationEvent("navWelcome"));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupPasswordField();
        this.setupRemoveButton();
    }

    public final RemoveAccountPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getActivity() or its window is null, the soft input mode stays unchanged and setup continues.
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // adjustPan
                window.setSoftInputMode(32);
            }
        }

        // Injection must come before attachDefault, because the presenter field is null until it
        // is filled.
        this.injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(this.getPresenter(), this, null, 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RemoveAccountFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed first, then the fragment's own disposables, both before the
        // view is torn down.
        this.getPresenter().dispose();
        this.getDisposables().dispose();
        super.onDestroyView();
    }

    @Override
    public void renderShowLoading(int description) {
        // The description id is ignored.
        this.getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void renderHideLoading() {
        // Hides the loading overlay shown by renderShowLoading.
        this.getBinding().loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // When getContext() is null, both the title lookup and the dialog are skipped.
        if (this.getContext() != null) {
            ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
            // Unlike the PIN screen's error dialog, this one carries a title looked up from the
            // view model's resource id.
            String title = this.getString(errorMessageViewModel.getErrorMessageTitleId());
            String errorMessage = errorMessageViewModel.getErrorMessage();
            ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessage, null, null, "", null, false, 108, null);
            companion.newInstance(dialogViewModel).show(this.getParentFragmentManager(), "ConfirmDialogErrorMessage");
        }

    }

    // Supplies the fragment's arguments to the navigation args
    private static final class ArgumentsProducer extends Lambda implements Function0 {
        private final Fragment fragment;

        ArgumentsProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Bundle invoke() {
            Bundle bundle = this.fragment.getArguments();
            // Thrown when the fragment was navigated to without arguments, since the user id
            // cannot be read then.
            if (bundle == null) {
                throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
            }
            return bundle;
        }
    }
}
