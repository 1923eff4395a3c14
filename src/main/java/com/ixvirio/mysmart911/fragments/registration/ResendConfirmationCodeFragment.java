/*
 * Lets the user correct a phone number and pick a mobile carrier, then asks the presenter for a
 * new verification code. The number comes in as the phoneNumber argument and is formatted into the
 * input. On each edit the presenter caps the input length and validates the number, and the save
 * button and the too-long error are set through setPhoneNumberValid and setPhoneNumberTooLong.
 * Carriers loaded by the presenter fill both the spinner and the carriers list in the same order,
 * so a spinner position is also a list index. When onVerificationCodeSent is called, the fragment
 * navigates on with the number as typed.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.VeltaVoConfirmCarrierBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.CarrierPresenter;
import app.ui.input.EditTextKt;
import app.ui.input.TextKt;
import app.ui2.PhoneTextWatcher;

import kotlin.jvm.internal.Intrinsics;

import registration.CarrierView;

/**
 * Screen reached when no code arrived: the user checks the number, picks the mobile carrier from
 * the server's list and asks for a new code, which then goes back to the code screen.
 */
public final class ResendConfirmationCodeFragment extends BaseFragment implements CarrierView {

    /**
     * Filled by the DI component in injectDependencies and read through getPresenter, which throws
     * while it is still null.
     */
    public CarrierPresenter presenter;

    /**
     * Set in onCreateView; getBinding fails fast whenever no view has been inflated.
     */
    private VeltaVoConfirmCarrierBinding binding;

    /**
     * The carriers as last loaded, in the spinner's order.
     */
    private List<CarriersModel.CarrierModel> carriers = new ArrayList<>();

    /**
     * Checks for null before handing the binding out, so view access before onCreateView fails
     * here.
     */
    private VeltaVoConfirmCarrierBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final CarrierPresenter getPresenter() {
        CarrierPresenter current = presenter;
        if (current != null) {
            return current;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Builds a registration component on top of the application component with a new
     * AuthenticationModule and injects presenter; each call builds a fresh component.
     */
    public final void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .registrationComponentFactory()
                .create(new AuthenticationModule())
                .inject(this);
    }

    /**
     * The number the code screen passed on, digits only.
     */
    private String getPhoneNumberArgument() {
        Bundle arguments = getArguments();
        // Missing arguments and a missing key both end in an empty string, so callers never get
        // null.
        String phoneNumber = arguments != null ? arguments.getString("phoneNumber") : null;
        return phoneNumber != null ? phoneNumber : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Injection has to come before attach, since getPresenter throws while presenter is null.
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter holds this view only while the fragment is started; onStop clears it
        // again.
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
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VeltaVoConfirmCarrierBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The error text and the loading overlay start hidden; setPhoneNumberTooLong and the
        // loading callbacks show them.
        getBinding().errorMessageLayout.errorText.setVisibility(View.GONE);
        getBinding().loadingView.getRoot().setVisibility(View.GONE);

        // Added first, so it gets each change before the validating watcher below.
        getBinding().phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(getBinding().phoneNumberInput));
        getBinding().phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobileNumber = String.valueOf(s);
                // The length limit is computed from the current text and set on the input before
                // that same text is validated.
                EditTextKt.setMaxLength(getBinding().phoneNumberInput, getPresenter().getPhoneNumberLength(mobileNumber));
                getPresenter().validatePhoneNumber(mobileNumber);
            }
        });
        // Setting the text after both watchers are attached runs them once, so the passed-in
        // number is capped and validated before the user types anything.
        getBinding().phoneNumberInput.setText(TextKt.formatPhoneNumber(getPhoneNumberArgument()));

        getBinding().saveButton.setOnClickListener(it -> {
            // Before carriers load, or with an empty list, the spinner reports INVALID_POSITION
            // (-1); that fails the range check and sends an empty carrier name instead of
            // throwing.
            int position = getBinding().carrierSpinner.getSelectedItemPosition();
            String carrier = position >= 0 && position < carriers.size() ? carriers.get(position).getName() : "";
            // The number is sent as shown in the input, including whatever formatting the phone
            // watcher applied.
            getPresenter().requestVerificationCode(getBinding().phoneNumberInput.getText().toString(), carrier);
        });

        // The results arrive through showCarriers.
        getPresenter().loadCarriers();
    }

    @Override
    public void showCarriers(List<CarriersModel.CarrierModel> carriers) {
        Intrinsics.checkNotNullParameter(carriers, "carriers");
        // Takes a copy, so later changes to the caller's list cannot shift the index lookup done
        // on save.
        this.carriers = new ArrayList<>(carriers);
        List<String> names = new ArrayList<>();
        for (CarriersModel.CarrierModel carrier : carriers) {
            names.add(carrier.getName());
        }
        // Names are added in the order of the copied list, which keeps spinner positions and list
        // indices aligned.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getBinding().carrierSpinner.setAdapter(adapter);
    }

    @Override
    public void setPhoneNumberValid(boolean valid) {
        getBinding().saveButton.setEnabled(valid);
    }

    @Override
    public void setPhoneNumberTooLong(boolean tooLong) {
        getBinding().errorMessageLayout.errorText.setVisibility(tooLong ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onVerificationCodeSent() {
        // The code screen shows its "code was resent" help text for this number.
        NavDirections action = ResendConfirmationCodeFragmentDirections.Companion.createAction(getBinding().phoneNumberInput.getText().toString(), true);
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // Save is disabled while the request runs, so a second request cannot start.
        getBinding().saveButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Runs validation again instead of simply re-enabling save, so the button matches the
        // number now in the input.
        getPresenter().validatePhoneNumber(getBinding().phoneNumberInput.getText().toString());
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        // Uses the BaseView default rendering for errors.
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // The title is resolved from a string resource id, while the message text is used as
        // given.
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        // Shown on the parent fragment manager under the fragment tag ConfirmDialogErrorMessage.
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
