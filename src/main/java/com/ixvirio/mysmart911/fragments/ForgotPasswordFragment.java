/*
 * Shows a credentials-recovery page in a web view. The fragment asks the injected presenter for
 * the page address, and the presenter hands the finished address back through setTitle, which
 * loads it. The presenter is attached in onCreate, holds this fragment as its view between onStart
 * and onStop, and is disposed of when the view is destroyed. Loading and errors come back through
 * the TitleView callbacks.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.data.storage.Constant;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import accountsettings.ForgotPasswordPresenter;

import app.databinding.FragmentForgotPasswordBinding;
import app.di.AppComponent2;
import app.mvp.view.BaseView;
import app.mvp.view.TitleView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's page for retrieving a forgotten user id or password, shown in a web view. Its
 * address is the current server's base URL with the retrieve-login page appended.
 */
public final class ForgotPasswordFragment extends BaseFragment implements TitleView {

    /**
     * Set by the inject call in injectDependencies and read through getPresenter.
     */
    public ForgotPasswordPresenter presenter;

    private FragmentForgotPasswordBinding binding;

    private FragmentForgotPasswordBinding getBinding() {
        // Throws a null-check error while binding is still null.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final ForgotPasswordPresenter getPresenter() {
        ForgotPasswordPresenter current = presenter;
        if (current != null) {
            return current;
        }
        // Always throws, so the return below is never reached.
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
        // Must run before getPresenter, which throws while presenter is still null.
        injectDependencies();
        // Unlike the PIN screens, no disposables are passed here; the presenter's work ends
        // through dispose in onDestroyView.
        getPresenter().attach(this);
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
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed of before the superclass tears the view down.
        getPresenter().dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The loading view starts hidden; the presenter shows it through renderShowLoading.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        // The page's own links stay inside the web view.
        getBinding().forgotPasswordWebView.setWebViewClient(new WebViewClient());
        getBinding().forgotPasswordWebView.getSettings().setJavaScriptEnabled(true);

        // Requested only after the web view is set up, so the address that comes back loads with
        // these settings.
        getPresenter().requestForgotPasswordUrl(Constant.CREDS_URL);
    }

    /**
     * Receives the full address of the page and loads it.
     */
    @Override
    public void setTitle(String url) {
        // The TitleView setTitle callback carries the page address here, not a screen title; a
        // null url fails this check before anything loads.
        Intrinsics.checkNotNullParameter(url, "url");
        getBinding().forgotPasswordWebView.loadUrl(url);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // Only the loading view changes; the web view is left as it is.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void renderHideLoading() {
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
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
