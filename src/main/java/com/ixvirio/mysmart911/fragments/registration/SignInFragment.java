/*
 * Keeps the sign-in button in step with the two inputs: any edit to either field, and the end of
 * each loading phase, pass both values to the presenter's updateSignInButton.
 * setSignInButtonEnabled is how the button state is set from outside. A sign-in starts from the
 * button, or from the keyboard action on the password field, which only acts while the button is
 * enabled. On view creation the registration route is set to SIGN_IN. The presenter is attached in
 * onCreate and holds the view only between onStart and onStop.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.SignInFragmentBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.SignInPresenter;
import app.ui.input.EditTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import views.SignInView;

/**
 * Sign-in with user id and password. From here the user can also open the forgot-password page or
 * create a new account instead.
 */
public final class SignInFragment extends BaseFragment implements SignInView {

    /**
     * Filled by the DI component in injectDependencies and read through getPresenter, which throws
     * while it is still null.
     */
    public SignInPresenter presenter;

    /**
     * Set in onCreateView; getBinding fails fast whenever no view has been inflated.
     */
    private SignInFragmentBinding binding;

    private SignInFragmentBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final SignInPresenter getPresenter() {
        SignInPresenter current = presenter;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attach, since getPresenter throws while presenter is null.
        injectDependencies();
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
        binding = SignInFragmentBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // A registration left here resumes on this screen.
        RegistrationStateModel registrationState = new RegistrationStateModel();
        registrationState.setRoute("SIGN_IN");
        getPresenter().updateRegistrationState(registrationState);

        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Starts disabled because no check runs until a field's text changes.
        getBinding().signInButton.setEnabled(false);

        // A single watcher is shared by both fields and reads both values each time, so editing
        // either one re-checks the pair.
        TextWatcher credentialsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().updateSignInButton(getUserName(), getPassword());
            }
        };
        getBinding().userIdEditText.addTextChangedListener(credentialsWatcher);
        getBinding().passwordEditText.addTextChangedListener(credentialsWatcher);

        getBinding().signInButton.setOnClickListener(it -> getPresenter().signIn(getUserName(), getPassword()));
        EditTextKt.setOnImeActionListener(getBinding().passwordEditText, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Checking the button keeps the keyboard action from starting a sign-in the button
                // would not allow, including while loading has disabled it.
                if (getBinding().signInButton.isEnabled()) {
                    getPresenter().signIn(getUserName(), getPassword());
                }
                // The listener is a Kotlin function type, so it has to return Unit.
                return Unit.INSTANCE;
            }
        });
        // Both links leave through navigate, using destination ids from the nav graph.
        getBinding().forgotPasswordButton.setOnClickListener(it -> navigate(R.id.navForgotPassword));
        getBinding().createNewAccountButton.setOnClickListener(it -> navigate(R.id.navCreateAccount));
    }

    private String getUserName() {
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        return String.valueOf(getBinding().userIdEditText.getText());
    }

    private String getPassword() {
        return String.valueOf(getBinding().passwordEditText.getText());
    }

    @Override
    public void setSignInButtonEnabled(boolean enabled) {
        getBinding().signInButton.setEnabled(enabled);
    }

    @Override
    public void navigate(int destinationId) {
        NavHostFragment.findNavController(this).navigate(destinationId);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        // Sign-in is disabled while a request runs, so it cannot be sent twice.
        getBinding().signInButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // Re-checks the fields instead of simply re-enabling, so the button matches what is typed
        // now.
        getPresenter().updateSignInButton(getUserName(), getPassword());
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
