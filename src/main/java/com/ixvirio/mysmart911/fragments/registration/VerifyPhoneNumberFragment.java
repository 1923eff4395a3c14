/*
 * Shows the screen where the user enters the confirmation code sent to a phone number, and
 * forwards that input to an injected VerifyPhoneNumberPresenter. The phone number and the resent
 * flag come from navigation arguments read lazily through NavArgsLazy. The fragment implements
 * VerifyPhoneView, whose methods toggle loading, enable the verify button, show errors and
 * navigate. Order matters: onCreate injects and attaches the presenter, onCreateView creates the
 * binding that every getBinding call depends on, onViewCreated wires the listeners, and onStart
 * and onStop bracket the time the presenter holds this view.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import navigation.VerifyPhoneNumberFragmentArgs;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.VeltaVoConfirmNumberBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import app.ui.input.ButtonUtils;
import app.ui.input.NavControllerKt;
import app.ui.input.TextKt;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.permissions.ConfirmDialogViewModel;

import app.di2.AuthenticationModule;

import org.jetbrains.annotations.NotNull;

import app.presenters.VerifyPhoneNumberPresenter;

import views.VerifyPhoneView;

public final class VerifyPhoneNumberFragment extends BaseFragment implements VerifyPhoneView {

    /**
     * Holds navigation arguments, not a view model: getValue builds VerifyPhoneNumberFragmentArgs
     * from the fragment's arguments via ArgumentsBundleSupplier, which throws
     * IllegalStateException if none were set.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(VerifyPhoneNumberFragmentArgs.class),
            new ArgumentsBundleSupplier(this));

    private VerifyPhoneNumberFragmentArgs getViewModel() {
        return (VerifyPhoneNumberFragmentArgs) viewModel.getValue();
    }

    @Inject
    public VerifyPhoneNumberPresenter presenter;

    @Nullable
    private VeltaVoConfirmNumberBinding binding = null;

    /**
     * Throws if called before onCreateView assigns binding, so only lifecycle points after view
     * creation may use it.
     */
    private VeltaVoConfirmNumberBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pairs with onStop, which sets the presenter's view back to null.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        TextView subHeader = getBinding().subHeaderTextView;
        // The phone number is inserted into the sub-header string resource, and TextKt.parseHtml
        // parses the result as HTML.
        subHeader.setText(TextKt.parseHtml(getString(R.string.confirmation_code_sub_header_text_string,
                getViewModel().getPhoneNumber())));

        TextView confirmCode = getBinding().confirmCodeEditText;
        confirmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the full current text to the presenter for validation,
                // including the clear done by the resend button.
                getPresenter().validateVerificationCode(String.valueOf(s));
            }
        });

        getBinding().saveButton.setOnClickListener(it -> {
            // Sends the phone number as it arrived in the arguments, not the digits-only form used
            // for the resend route, together with the typed code.
            getPresenter().verifyPhoneNumber(getViewModel().getPhoneNumber(),
                    getBinding().confirmCodeEditText.getText().toString());

            ButtonUtils.disableTemporarily(it);
        });

        getBinding().resendCodeButton.setOnClickListener(it -> {
            // The field is emptied before leaving, which also fires the text watcher with an empty
            // string.
            getBinding().confirmCodeEditText.getText().clear();

            // TextKt.keepDigits reduces the phone number before it becomes the resend screen's
            // phoneNumber argument.
            NavDirections action = VerifyPhoneNumberFragmentDirections.Companion.actionToResendCode(TextKt.keepDigits(getViewModel().getPhoneNumber()));
            NavHostFragment.findNavController(VerifyPhoneNumberFragment.this).navigate(action);
        });

        // The extra help text appears only when the screen was reached after a resend; otherwise
        // infoTextView keeps the visibility set in its layout.
        if (getViewModel().getWasCodeResent()) {
            // The email link resource is parsed as HTML first and inserted as the format argument
            // of NoConfCodeText, then the whole string is parsed again.
            final CharSequence str = HtmlCompat.fromHtml(getString(R.string.NoConfCodeText,
                    HtmlCompat.fromHtml(getString(R.string.email_link), HtmlCompat.FROM_HTML_MODE_LEGACY)), HtmlCompat.FROM_HTML_MODE_LEGACY);

            getBinding().infoTextView.setText(str);
            getBinding().infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().infoTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateToJoinAccount(String userName, String userProfileUrl) {
        NavDirections action = VerifyPhoneNumberFragmentDirections.Companion.actionToJoinAccount(userName, userProfileUrl);
        // Passes this screen's destination id with the action to
        // NavControllerKt.navigateActionIfCurrent instead of navigating directly.
        NavControllerKt.navigateActionIfCurrent(NavHostFragment.findNavController(this), action, R.id.navVerifyPhoneNumber);
    }

    public final VerifyPhoneNumberPresenter getPresenter() {
        return presenter;
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(new AuthenticationModule()).inject(this);
    }

    @Override
    public void navigateToDestination(int destinationId) {
        NavHostFragment.findNavController(VerifyPhoneNumberFragment.this).navigate(destinationId);
    }

    @Override
    public void setVerifyButtonEnabled(boolean enabled) {
        getBinding().saveButton.setEnabled(enabled);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectDependencies();
        // injectDependencies must run first, because presenter stays null until injection fills
        // it.
        getPresenter().attach(this, getDisposables());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = VeltaVoConfirmNumberBinding.inflate(inflater, container, false);

        return getBinding().getRoot();
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Re-enables the verify button whenever loading ends, whatever its state was before
        // loading began.
        getBinding().saveButton.setEnabled(true);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // messageStringRes is not used; showing loading only reveals the overlay and disables the
        // verify button.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        getBinding().saveButton.setEnabled(false);
    }

    @Override
    public void showErrorMessage(@NotNull ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");

        String errorMessageTitle = getString(errorMessageViewModel.getErrorMessageTitleId());
        String errorMessage = errorMessageViewModel.getErrorMessage();

        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(errorMessageTitle, errorMessage, null, null, "", null, false, 108, null);
        // The dialog is shown on the parent fragment manager under the tag
        // ConfirmDialogErrorMessage. Its title is resolved from the string resource id and its
        // message text is used as given.
        ConfirmDialogFragment.Companion.newInstance(confirmDialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
