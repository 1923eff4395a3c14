/*
 * Sets up a phone number field with two text watchers, one for formatting and one that sets the
 * maximum length and asks the presenter to validate after each edit. The save button and the
 * keyboard's done action both lead to requestVerificationCode. That method sends the field's text
 * and the carrier name. Whether the save button is enabled is set by setPhoneNumberValid, by the
 * loading methods, and at start. onVerificationCodeSent passes the typed number on to the next
 * screen. The presenter is attached in onCreate and has this view only between onStart and onStop.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.VeltaVoMobileNumberBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.VerifyPhoneNumberPresenter2;
import app.ui.input.EditTextKt;
import app.ui2.PhoneTextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import views.VerifyPhoneNumberView;

/**
 * Screen where the user enters a mobile number. The number is validated as it is typed, and the
 * save button asks the server to send a confirmation code to it; once sent, the code screen opens
 * with the number.
 */
public final class PhoneNumberFragment extends BaseFragment implements VerifyPhoneNumberView {

    /**
     * Filled by inject(this) in injectDependencies and read through getPresenter.
     */
    public VerifyPhoneNumberPresenter2 presenter;

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private VeltaVoMobileNumberBinding binding;

    /**
     * Throws if binding is still null, so call it only after onCreateView has run.
     */
    private VeltaVoMobileNumberBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final VerifyPhoneNumberPresenter2 getPresenter() {
        VerifyPhoneNumberPresenter2 current = presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Builds a registration component with an AuthenticationModule and injects into this fragment.
     */
    public final void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .registrationComponentFactory()
                .create(new AuthenticationModule())
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attach, or presenter is still null here.
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter callbacks can reach this view only from here until onStop.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = VeltaVoMobileNumberBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after super means any later getBinding call throws rather than
        // touching a dead view.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Nothing can be sent until the presenter has seen a valid number.
        getBinding().saveButton.setEnabled(false);
        // The too-long message stays hidden until showPhoneNumberTooLong(true).
        getBinding().errorMessageLayout.errorText.setVisibility(View.GONE);
        getBinding().loadingView.getRoot().setVisibility(View.GONE);

        // The platform watcher formats the number as it is typed, e.g. "(555) 123-4567".
        getBinding().editPhoneNumber.addTextChangedListener(new PhoneTextWatcher(getBinding().editPhoneNumber));
        // This watcher is added after the formatter, so on each edit it runs after the formatter's
        // own callbacks.
        getBinding().editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobileNumber = String.valueOf(s);
                // The allowed length grows with the formatting characters already in the field.
                EditTextKt.setMaxLength(getBinding().editPhoneNumber, getPresenter().getFormattedLength(mobileNumber));
                // Runs on every edit, the formatter's own edits included, so validation always
                // sees the current text.
                getPresenter().validateMobileNumber(mobileNumber);
            }
        });

        // Both the save button and the done action lead to this one request method.
        getBinding().saveButton.setOnClickListener(it -> requestVerificationCode());
        EditTextKt.setOnImeActionListener(getBinding().editPhoneNumber, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The keyboard's done action sends only what the save button would send.
                if (getBinding().saveButton.isEnabled()) {
                    requestVerificationCode();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void requestVerificationCode() {
        // Sends the field text exactly as displayed, formatting characters included, along with
        // the carrier name.
        getPresenter().requestVerificationCode(getBinding().editPhoneNumber.getText().toString(), getNetworkOperator());
    }

    /**
     * The carrier name the phone reports; "" when there is none.
     */
    private String getNetworkOperator() {
        // getSystemService can return null, so the null branch yields "".
        TelephonyManager telephonyManager = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
        return operator != null ? operator : "";
    }

    @Override
    public void setPhoneNumberValid(boolean valid) {
        // Called with true to make sending possible and false to block it.
        getBinding().saveButton.setEnabled(valid);
    }

    @Override
    public void showPhoneNumberTooLong(boolean tooLong) {
        getBinding().errorMessageLayout.errorText.setVisibility(tooLong ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVerificationCodeSent() {
        // Passes on the number as the field shows it, together with a false flag.
        NavDirections action = PhoneNumberFragmentDirections.Companion.createAction(getBinding().editPhoneNumber.getText().toString(), false);
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // Disabling save while loading blocks a second request.
        getBinding().saveButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Save is not simply re-enabled: revalidating the current text lets the presenter decide
        // whether it becomes usable again.
        getPresenter().validateMobileNumber(getBinding().editPhoneNumber.getText().toString());
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        // Hands off to the shared BaseView error handling.
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        // The title comes from a string resource id and the body from the error text. The dialog
        // is shown on the parent fragment manager under a fixed tag.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
