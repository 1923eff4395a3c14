/*
 * Fragment where the user enters a password-style value, validates it and sends it to an injected
 * RecoverPinPresenter. The presenter is injected and attached in onCreate, given this view in
 * onStart, cleared in onStop and disposed in onDestroyView. The binding is created in
 * onCreateView, and the button listeners and the pin field are wired in onViewCreated. Validation
 * rules are shared by the click listeners and the text watcher, which reach the private state
 * through static accessors. When showText is called with a pin, the fragment clears the error and
 * navigates to the receive-pin destination with that pin.
 */
package com.ixvirio.mysmart911.fragments;

import app.di.AppComponent2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import accountsettings.BasePresenter;
import accountsettings.RecoverPinPresenter;

import app.databinding.RecoverPinFragmentBinding;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.mvp.view.TextMessageView;
import app.permissions.ConfirmDialogViewModel;
import app.ui.input.EditTextKt;
import app.ui.input.EnableView;
import app.ui.input.NavControllerKt;
import app.ui2.SimpleTextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverPinFragment extends BaseFragment implements TextMessageView {
    public RecoverPinPresenter presenter;
    private RecoverPinFragmentBinding binding;

    // Accessors used by the click listeners and the text watcher
    public static final RecoverPinFragmentBinding fragmentBinding(RecoverPinFragment fragment) {
        return fragment.getBinding();
    }

    public static final boolean isFragmentPinValid(RecoverPinFragment fragment) {
        return fragment.isPinValid();
    }

    public static final String getFragmentPin(RecoverPinFragment fragment) {
        return fragment.getTrimmedPin();
    }

    private void injectDependencies() {
        // Fills the presenter field from an AppComponent2 built on the application-wide component;
        // this must run before getPresenter or it throws.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only between onStart and onStop.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupRecoverPinButton();
        setupForgotPasswordButton();
        setupPinField();
    }

    public final RecoverPinPresenter getPresenter() {
        RecoverPinPresenter recoverPinPresenter = this.presenter;
        if (recoverPinPresenter != null) {
            return recoverPinPresenter;
        }
        // Throws UninitializedPropertyAccessException when injection has not run, so the return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachDefault, because getPresenter throws while the field is
        // unset.
        injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Stored so getBinding works; attachToRoot is false because the fragment system adds the
        // returned root view itself.
        binding = RecoverPinFragmentBinding.inflate(inflater, container, /*attachToRoot=*/false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        // Presenter work and the fragment's own disposables are released together when the view
        // goes away.
        getPresenter().dispose();
        getDisposables().dispose();
        super.onDestroyView();
    }

    @Override
    public void onRetry() {
        TextInputLayout textInputLayout = getBinding().layoutEnterPassword;
        // A retry shows the same message as invalid input.
        textInputLayout.setError(getString(R.string.recover_pin_error));
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int loadingIcon) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // getString needs an attached context, so no dialog is shown once the fragment is
        // detached.
        if (getContext() != null) {
            String string = getString(errorMessageViewModel.getErrorMessageTitleId());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The title comes from the resource id in the view model and the message from its
            // text.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(new ConfirmDialogViewModel(string, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null));

            dialog.show(getChildFragmentManager(), "ConfirmDialogErrorMessage");
        }
    }

    @Override
    public void showText(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        getBinding().layoutEnterPassword.setError(null);
        // The pin given by the caller is passed as a navigation argument to the receive-pin
        // destination, with navRecoverPin as the origin.
        NavDirections recoverPinAction = RecoverPinDirections.Companion.toReceivePin(pin);
        NavController navController = FragmentKt.findNavController(this);
        int originId = R.id.navRecoverPin;
        NavControllerKt.navigateActionIfCurrent(navController, recoverPinAction, originId);
    }


    private void setupRecoverPinButton() {
        View materialButton = getBinding().recoverPinButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "recoverPinButton");
        // Both buttons use a 300 ms delay before the EnableView runnable is posted to run.
        Runnable enableViewRunnable = new EnableView(materialButton);
        materialButton.setOnClickListener(new RecoverPinClickListener(materialButton, enableViewRunnable, 300L, this));
    }

    private void setupForgotPasswordButton() {
        View materialButton = getBinding().forgotPasswordButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "forgotPasswordButton");
        Runnable enableViewRunnable = new EnableView(materialButton);
        materialButton.setOnClickListener(new ForgotPasswordClickListener(materialButton, enableViewRunnable, 300L, this));
    }



    private RecoverPinFragmentBinding getBinding() {
        RecoverPinFragmentBinding recoverPinFragmentBinding = this.binding;
        // Throws NullPointerException if called before onCreateView has set the binding.
        Intrinsics.checkNotNull(recoverPinFragmentBinding);
        return recoverPinFragmentBinding;
    }

    private int getPinMaxLength() {
        Resources resources;
        Context context = getContext();
        // The max length comes from the password_max_characters resource, with a fallback of 50
        // when there is no context or resources.
        return (context == null || (resources = context.getResources()) == null) ? 50 : resources.getInteger(R.integer.password_max_characters);
    }

    private boolean isPinValid() {
        // getTrimmedPin runs twice here, once per bound, and each call reads the current text
        // again.
        return (getTrimmedPin().length() > 0) && getTrimmedPin().length() <= getPinMaxLength();
    }

    private String getTrimmedPin() {
        Editable innerText = getBinding().enterPasswordEditText.getText();
        CharSequence sequence = String.valueOf(innerText);
        // Trim characters <= ' ' from both ends
        int end = sequence.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any char with a code at or below 32 (space and control characters) counts as blank;
            // the first phase moves start forward, then the second moves end back.
            boolean isBlank = Intrinsics.compare(sequence.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        // Example: "  ab " moves start from 0 to 2, then end from 4 to 3, giving subSequence(2, 4)
        // = "ab". For all-blank or empty text, start passes end and the result is "".
        return sequence.subSequence(start, end + 1).toString();
    }

    private void setupPinField() {
        TextInputEditText lastNameEditText = getBinding().enterPasswordEditText;
        // Input is masked, and the field's length is capped at the same maximum that isPinValid
        // checks.
        lastNameEditText.setTransformationMethod(new PasswordTransformationMethod());
        Intrinsics.checkNotNull(lastNameEditText);
        EditTextKt.setMaxLength(lastNameEditText, getPinMaxLength());
        lastNameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                TextInputLayout enterPasswordLayout = RecoverPinFragment.fragmentBinding(RecoverPinFragment.this).layoutEnterPassword;

                boolean pinIsValid = RecoverPinFragment.isFragmentPinValid(RecoverPinFragment.this);
                boolean isEmpty = false;
                // The error is cleared only when the pin is valid or the field is empty; for other
                // invalid text such as "  ", an error already shown stays.
                if (!pinIsValid) {
                    if (s != null && s.length() == 0) {
                        isEmpty = true;
                    }
                    if (!isEmpty) {
                        return;
                    }
                }
                enterPasswordLayout.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // After every edit, the button's enabled state follows validity; that same flag is
                // the tap gate in the click listeners.
                RecoverPinFragment.fragmentBinding(RecoverPinFragment.this).recoverPinButton.setEnabled(RecoverPinFragment.isFragmentPinValid(RecoverPinFragment.this));
            }
        });
    }

}
