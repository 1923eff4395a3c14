/*
 * Dialog that lists household invitees in a RecyclerView and sends the selected ones through an
 * injected InviteeListPresenter. onCreate injects the presenter through AppComponent2 and attaches
 * this view; onResume and onPause set and clear the presenter's view; onViewCreated asks the
 * presenter to load invitees, and showDialogOptions fills the adapter with whatever list it is
 * given. The send and skip buttons are throttled RxBinding click streams held in a
 * CompositeDisposable that onDestroyView clears, disposing the presenter at the same time.
 */
package app.dialogs;

import app.di.AppComponent2;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import accountsettings.InviteeListPresenter;

import app.mvp.view.DialogView;
import app.person.adapter.InviteeAdapter;
import app.databinding.InviteHouseholdBinding;
import app.permissions.ConfirmDialogViewModel;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.InviteeListModel;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class InviteeListFragment extends DialogFragment implements DialogView {
    /**
     * Written directly by PresenterInjector.injectPresenter during injectDependencies; reading it
     * through getPresenter before onCreate has injected it throws.
     */
    public InviteeListPresenter presenter;
    private InviteHouseholdBinding binding;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final InviteeAdapter inviteeAdapter = new InviteeAdapter();

    /**
     * Throws UninitializedPropertyAccessException when the presenter was never injected, so the
     * trailing return null is never reached.
     */
    public final InviteeListPresenter getPresenter() {
        InviteeListPresenter inviteeListPresenter = this.presenter;
        if (inviteeListPresenter != null) {
            return inviteeListPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Non-null from onCreateView on; checkNotNull throws if any view code runs earlier.
     */
    private final InviteHouseholdBinding getBinding() {
        InviteHouseholdBinding inviteHouseholdBinding = this.binding;
        Intrinsics.checkNotNull(inviteHouseholdBinding);
        return inviteHouseholdBinding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter holds this view only while the fragment is resumed and gets null on pause.
        getPresenter().setView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().inviteHouseholdRecyclerView.setAdapter(this.inviteeAdapter);
        getBinding().inviteHouseholdRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getPresenter().loadInvitees();
        final io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        // Both subscriptions are collected in one array so a single addAll registers them for
        // clearing in onDestroyView.
        final io.reactivex.disposables.Disposable[] subscriptions = new io.reactivex.disposables.Disposable[2];
        // Clicks are throttled to one per 800 ms
        final io.reactivex.disposables.Disposable sendSubscription = com.jakewharton.rxbinding2.view.RxView.clicks(getBinding().sendInvitationsButton).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(clicked -> onInviteesRequested(this, clicked));
        subscriptions[0] = sendSubscription;
        final io.reactivex.disposables.Disposable skipSubscription = com.jakewharton.rxbinding2.view.RxView.clicks(getBinding().skipButton).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(clicked -> onCloseRequested(this, clicked));
        subscriptions[1] = skipSubscription;
        disposables.addAll(subscriptions);
    }

    private static final void onInviteesRequested(InviteeListFragment this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Builds the request from the adapter's currently selected invitees, wrapped in an
        // InviteeListResponseModel for the presenter.
        InviteeListModel inviteeListModel = new InviteeListModel(this$0.inviteeAdapter.getSelectedInvitees());
        InviteeListResponseModel inviteeListResponseModel = new InviteeListResponseModel(inviteeListModel);
        this$0.getPresenter().updateInvitees(inviteeListResponseModel);
    }

    private static final void onCloseRequested(InviteeListFragment this$0, Object it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public void onDialogShown() {
        /*no impl*/
    }

    @Override
    public void onDialogConfirmed() {
        getBinding().inviteeProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDialogCancelled() {
        getBinding().inviteeProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public String getDialogText(int pixKey) {
        // getString needs an attached context, so an empty string is returned while detached.
        return this.getContext() != null ? this.getString(pixKey) : "";
    }

    @Override
    public void showDialogOptions(List bindings) {
        Intrinsics.checkNotNullParameter(bindings, "bindings");
        // The list is copied into a mutable list before being handed to the adapter.
        this.inviteeAdapter.setInvitees(CollectionsKt.toMutableList((Collection) bindings));
        this.inviteeAdapter.setSelectionListener(new InviteeAdapter.InviteeSelectionListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                // The send button is enabled exactly when the adapter reports that all invitees
                // are selected, and disabled otherwise.
                getBinding().sendInvitationsButton.setEnabled(isAllSelected);
            }

            @Override
            public void onSelectionChanged(List inviteeList) {
                // Individual selection changes only pass the null check; the send action reads the
                // selection from the adapter when clicked.
                Intrinsics.checkNotNullParameter(inviteeList, "inviteeList");
            }
        });
        // Full refresh, since both the list and the listener were replaced.
        this.inviteeAdapter.notifyDataSetChanged();
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void showErrorDialog(String errorMessage, String dismissCallback) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
        final String title = this.getString(R.string.generic_error_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        final String okAction = this.getString(R.string.action_ok);
        Intrinsics.checkNotNullExpressionValue(okAction, "getString(...)");
        // Error dialog with the generic title and an OK action; dismissCallback is passed through
        // to the confirm dialog unchanged.
        final ConfirmDialogViewModel viewModel = new ConfirmDialogViewModel(title, errorMessage, null, okAction, "", dismissCallback, false);
        new ConfirmDialogFragment(viewModel).show(this.getParentFragmentManager(), "ConfirmDialogFragmentOld");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cancelability and style are set before super.onCreate; injection must precede attachView
        // because getPresenter throws until the field is set.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        super.onCreate(savedInstanceState);
        injectDependencies();
        getPresenter().attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = InviteHouseholdBinding.inflate(inflater, parent, false);
        InviteHouseholdBinding binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        // The presenter is disposed together with the view's click subscriptions.
        getPresenter().dispose();
    }
}
