/*
 * Lets the user type a PIN, keeps the create button enabled only while the text is a valid PIN,
 * and hands the PIN and the frequency choice to the injected presenter. The presenter is built and
 * attached in onCreate, and it holds this fragment as its view only between onStart and onStop. It
 * answers through the LoginView methods: success navigates on, a refusal or error opens a confirm
 * dialog, and the loading pair shows the loading view and locks or unlocks the button. Every view
 * access goes through getBinding, so onCreateView must have run first.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import accountsettings.CreatePinPresenter2;

import app.databinding.CreatePinFragmentBinding;
import app.di.AppComponent2;
import app.mvp.view.BaseView;
import app.mvp.view.LoginView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.ui.input.EditTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * First visit to the safety profile: the user creates a PIN that protects it and chooses whether
 * it is asked for every time. Once created, the profile opens.
 */
public final class CreatePinFragment extends BaseFragment implements LoginView {

    /**
     * Filled by the component's inject call in injectDependencies and read through getPresenter.
     */
    public CreatePinPresenter2 presenter;

    private CreatePinFragmentBinding binding;

    /**
     * Fails at once with a null-check error if called before onCreateView has set binding.
     */
    private CreatePinFragmentBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final CreatePinPresenter2 getPresenter() {
        CreatePinPresenter2 current = presenter;
        if (current != null) {
            return current;
        }
        // This call always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private void injectDependencies() {
        // A new component is built for each fragment instance from the application-wide component.
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before getPresenter, which throws while presenter is still null.
        injectDependencies();
        // The presenter receives the fragment's disposables along with the view.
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
        binding = CreatePinFragmentBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The screen starts idle and locked: the loading view is hidden, the button stays disabled
        // until the watcher sees a valid PIN, and "always" is preselected.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().createPinButton.setEnabled(false);
        getBinding().pinFrequencyAlwaysRadioButton.setChecked(true);

        getBinding().createPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecked after every edit, so deleting one digit from a valid PIN disables the
                // button again.
                getBinding().createPinButton.setEnabled(isPinValid());
            }
        });
        getBinding().createPinButton.setOnClickListener(it -> createPin());
        // The keyboard's action key skips the button, so it repeats the validity check itself.
        EditTextKt.setOnImeActionListener(getBinding().createPinEditText, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (isPinValid()) {
                    createPin();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A PIN is exactly pin_max_characters digits.
     */
    private boolean isPinValid() {
        String pin = getPin();
        // With pin_max_characters at 4, for example, "123" fails here on length, "12a4" fails in
        // the loop below, and "1234" passes. Character.isDigit accepts any Unicode decimal digit,
        // not only 0 to 9.
        if (pin.length() != getResources().getInteger(R.integer.pin_max_characters)) {
            return false;
        }
        for (int i = 0; i < pin.length(); i++) {
            if (!Character.isDigit(pin.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private String getPin() {
        // String.valueOf turns the editor's current text into a plain String.
        return String.valueOf(getBinding().createPinEditText.getText());
    }

    /**
     * Sends the text as it stands; both callers reach it only after isPinValid has passed, the
     * button by being enabled only then.
     */
    private void createPin() {
        // "Always" asks for the PIN on every visit to the profile.
        getPresenter().createPin(getPin(), getBinding().pinFrequencyAlwaysRadioButton.isChecked());
    }

    /**
     * The PIN was stored along with the frequency choice.
     */
    @Override
    public void onLoginSuccess() {
        NavHostFragment.findNavController(this).navigate(CreatePinNavDirections.Companion.toCreatePinProfileNav());
    }

    /**
     * The server refused the PIN and gave its reason.
     */
    @Override
    public void showUsername(String message) {
        // A null reason becomes an empty body, so the dialog still opens with the generic title.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(getString(R.string.generic_error_title), message != null ? message : "", null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // The button is locked while the request runs, so a second tap cannot send the PIN again.
        getBinding().createPinButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Re-enabling follows the watcher's rule, so a valid PIN can be sent again after a
        // failure.
        getBinding().createPinButton.setEnabled(isPinValid());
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
