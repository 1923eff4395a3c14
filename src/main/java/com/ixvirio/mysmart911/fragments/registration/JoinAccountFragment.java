/*
 * Fills a join-account screen from the navigation arguments: the holder's name as text and the
 * photo URL loaded by Glide. The join button hands off to the presenter, which holds this view
 * only between onStart and onStop. The create-separate-account button skips the presenter and
 * navigates straight on. The loading methods switch the overlay and the join button together, and
 * errors appear as a confirm dialog.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.JoinAccountBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.JoinAccountPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import navigation.JoinAccountFragmentArgs;

import views.JoinAccountView;

/**
 * Shown when the verified number was invited into a household: it names the account holder, with
 * their photo, and lets the user join that account or create a separate one.
 */
public final class JoinAccountFragment extends BaseFragment implements JoinAccountView {

    /**
     * Filled by inject(this) in injectDependencies and read through getPresenter.
     */
    public JoinAccountPresenter presenter;

    /**
     * Set in onCreateView. getBinding throws while it is still null.
     */
    private JoinAccountBinding binding;

    /**
     * Navigation arguments (account holder's name and photo URL), read on first access.
     */
    private final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(JoinAccountFragmentArgs.class),
            new ArgumentsBundleSupplier(this));

    private JoinAccountFragmentArgs getArgs() {
        return (JoinAccountFragmentArgs) args.getValue();
    }

    private JoinAccountBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final JoinAccountPresenter getPresenter() {
        JoinAccountPresenter current = presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Builds a new registration component with an AuthenticationModule and injects into this
     * fragment. onCreate calls it before attach.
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
        injectDependencies();
        // Ties the presenter's work to this fragment's disposables.
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter can reach this view only between this call and onStop.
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
        binding = JoinAccountBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The loading overlay stays hidden until renderShowLoading runs.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().popupInclude.accountHolderNameText.setText(getArgs().getUserName());
        // Glide.with(this) binds the image request to this fragment's lifecycle, so the load stops
        // when the fragment does.
        Glide.with(this).load(getArgs().getUserProfileUrl()).into(getBinding().popupInclude.userPhoto);

        // Joining goes through the presenter. The result arrives through navigate, the loading
        // methods or the error methods.
        getBinding().popupInclude.joinAccountButton.setOnClickListener(it -> getPresenter().joinAccount());
        // Not joining leaves the invitation aside and starts an account of the user's own.
        getBinding().createSeparateAccountButton.setOnClickListener(it -> navigate(R.id.navCreateAccount));
    }

    @Override
    public void navigate(int destinationId) {
        // Navigates by destination id on this fragment's nav controller.
        NavHostFragment.findNavController(this).navigate(destinationId);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // Only the join button is disabled while loading. The separate-account button stays
        // usable.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        getBinding().popupInclude.joinAccountButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // The join button comes back regardless of how the request ended.
        getBinding().popupInclude.joinAccountButton.setEnabled(true);
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        // The title comes from a string resource id and the body from the error text. The dialog
        // is shown on the parent fragment manager.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
