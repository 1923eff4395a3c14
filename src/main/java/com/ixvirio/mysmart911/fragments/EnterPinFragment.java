/*
 * Reads a PIN, sends it to the injected verify presenter when its length matches, and opens the
 * profile once the presenter reports success through onRegistrationSubmitted. A wrong length on
 * submit and a refusal reported through onRegistrationCancelled both show the same PIN error
 * dialog. The presenter is injected and attached in onCreate and holds this fragment as its view
 * only from onStart to onStop. Two further buttons lead away to the recover-PIN and frequency
 * screens. Views are reached through getBinding, which requires onCreateView to have run first.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import accountsettings.VerifyPinPresenter;

import app.databinding.FragmentEnterPinBinding;
import app.di.AppComponent2;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.ui.input.EditTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for the PIN before the safety profile opens. From here the user can also recover a
 * forgotten PIN or change how often it is asked for.
 */
public final class EnterPinFragment extends BaseFragment implements RegistrationView {

    /**
     * Set by the inject call in injectDependencies and read through getPresenter.
     */
    public VerifyPinPresenter presenter;

    private FragmentEnterPinBinding binding;

    /**
     * Throws a null-check error while binding is still null.
     */
    private FragmentEnterPinBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final VerifyPinPresenter getPresenter() {
        VerifyPinPresenter current = presenter;
        if (current != null) {
            return current;
        }
        // Always throws, so the return below exists only to compile.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getPresenter, which throws while presenter is still null.
        injectDependencies();
        // The presenter gets the fragment's disposables together with the view.
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the presenter holds this fragment only while it is started.
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentEnterPinBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The loading view starts hidden; the presenter shows it through renderShowLoading.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Stays disabled until the first character is typed.
        getBinding().enterPinButton.setEnabled(false);

        getBinding().enterPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text enables the button; the length is checked on submit.
                getBinding().enterPinButton.setEnabled(getPin().length() > 0);
            }
        });
        getBinding().enterPinButton.setOnClickListener(it -> submitPin());
        // The keyboard action submits without any text check, so an empty field still reaches
        // submitPin and gets the PIN error.
        EditTextKt.setOnImeActionListener(getBinding().enterPinEditText, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                submitPin();
                return Unit.INSTANCE;
            }
        });
        // Recovering a PIN leaves this screen without verifying anything first.
        getBinding().forgotPinButton.setOnClickListener(it -> navigate(EnterPinNavDirections.Companion.toRecoverPinNav()));
        // Leaving the frequency screen goes on to the profile.
        getBinding().pinFrequencyButton.setOnClickListener(it -> navigate(EnterPinNavDirections.Companion.toPinFrequencyNav("navProfile")));
    }

    private String getPin() {
        // String.valueOf turns the editor's current text into a plain String.
        return String.valueOf(getBinding().enterPinEditText.getText());
    }

    /**
     * Only a PIN of exactly pin_max_characters is sent; anything else shows the PIN error.
     */
    private void submitPin() {
        // Only the length is compared: with pin_max_characters at 4, "12345" and "" show the
        // error, while "abcd" is passed on and left to the presenter to judge.
        if (getPin().length() == getResources().getInteger(R.integer.pin_max_characters)) {
            getPresenter().verifyPin(getPin());
        } else {
            showPinError();
        }
    }

    private void showPinError() {
        // One dialog serves both a wrong length and a server refusal, so the user sees the same
        // message either way.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(getString(R.string.generic_error_title), getString(R.string.enter_pin_error), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    private void navigate(NavDirections directions) {
        // Every move away from this screen goes through this fragment's own nav controller.
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /**
     * The PIN was right: the profile opens.
     */
    @Override
    public void onRegistrationSubmitted() {
        // The profile opens only after the presenter has confirmed the PIN.
        navigate(EnterPinNavDirections.Companion.toProfileNav());
    }

    /**
     * The server did not accept the PIN.
     */
    @Override
    public void onRegistrationCancelled() {
        showPinError();
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // Locked during verification, so a second tap cannot send the PIN again while the request
        // runs.
        getBinding().enterPinButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Same rule as the watcher: any text re-enables the button, so another attempt can follow
        // an error.
        getBinding().enterPinButton.setEnabled(getPin().length() > 0);
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        // Handled by the default shared by every BaseView.
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // The title comes from a string resource id; the body text is taken from the model as
        // given.
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
