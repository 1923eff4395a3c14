/*
 * Lets the user confirm an address: it shows the entered address and a list of suggested ones from
 * the presenter. The presenter is injected in onCreate, given this view between onStart and
 * onStop, and asked for addresses whenever the view is created. Tapping a suggestion, or the
 * use-this button while an entered address is present, navigates on with that address. The confirm
 * text instead goes back. Both buttons use listeners that disable them and post a re-enable
 * runnable 300 ms later.
 */
package com.ixvirio.mysmart911.fragments.registration;

import app.di.AppComponent2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.di2.AuthenticationModule;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.ui.input.EnableView;

import java.util.ArrayList;

import app.person.adapter.GeoAddressAdapter;

import app.presenters.GeoAddressPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ConfirmAddressBinding;

import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;

import androidx.navigation.NavDirections;

import views.ConfirmAddressView;

public final class ConfirmAddressFragment extends BaseFragment implements ConfirmAddressView {

    public GeoAddressPresenter presenter;

    private ConfirmAddressBinding binding;

    /**
     * Null until the presenter calls showGeoAddress.
     */
    private GeoAddressModel geoAddress;

    /**
     * Static accessor that lets UseAddressClickListener read the private field; it returns null
     * while no entered address has been shown.
     */
    public static final GeoAddressModel getGeoAddress(ConfirmAddressFragment fragment) {
        return fragment.geoAddress;
    }

    private final ConfirmAddressBinding requireBinding() {
        ConfirmAddressBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        return viewBinding;
    }

    /**
     * Throws if injection has not run. The trailing null is never reached.
     */
    public final GeoAddressPresenter getPresenter() {
        GeoAddressPresenter addNewUserPresenter = presenter;
        if (addNewUserPresenter != null) {
            return addNewUserPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(new AuthenticationModule()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because getPresenter throws while the field is unset.
        injectDependencies();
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
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ConfirmAddressBinding.inflate(inflater, container, false);
        RelativeLayout root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Runs every time the view is created, so returning to this screen asks for the addresses
        // again.
        getPresenter().loadGeoAddresses();

        View button = requireBinding().confirmAddressText;
        Intrinsics.checkNotNullExpressionValue(button, "confirmAddressText");
        // Handed to the listener as its Runnable and posted 300 ms after an accepted tap.
        EnableView reEnable = new EnableView(button);
        button.setOnClickListener(new ThrottledClickListener(button, reEnable, 300L, this));

        button = requireBinding().enteredAddressLayout.addressUseThis;
        Intrinsics.checkNotNullExpressionValue(button, "addressUseThis");
        reEnable = new EnableView(button);
        button.setOnClickListener(new UseAddressClickListener(button, reEnable, 300L, this));

    }

    @Override
    public void showGeoAddress(GeoAddressModel geoAddress) {
        Intrinsics.checkNotNullParameter(geoAddress, "geoAddress");
        // Stored so the use-this listener can navigate with it later.
        this.geoAddress = geoAddress;
        requireBinding().enteredAddressLayout.addressTextView.setText(geoAddress.getFormattedAddress());
    }

    @Override
    public void showGeoAddresses(ArrayList geoAddresses) {
        Intrinsics.checkNotNullParameter(geoAddresses, "geoAddresses");
        // Each call builds a new adapter that replaces the list's previous one.
        GeoAddressAdapter adapter = new GeoAddressAdapter();
        adapter.setAddresses(geoAddresses);
        adapter.notifyDataSetChanged();
        GeoAddressAdapter.OnAddressClickListener listener = new GeoAddressAdapter.OnAddressClickListener() {

            @Override
            public void onAddressClick(GeoAddressModel geoAddress) {
                Intrinsics.checkNotNullParameter(geoAddress, "geoAddress");
                // A tapped suggestion goes forward through the same navigation action as the
                // entered address.
                NavDirections direction = RegistrationDirections.Companion.actionWithGeoAddress(geoAddress);
                FragmentKt.findNavController(ConfirmAddressFragment.this).navigate(direction);

            }
        };
        adapter.setListener(listener);

        requireBinding().suggestedAddressesRecyclerView.setAdapter(adapter);
        // Items are laid out in a vertical list.
        requireBinding().suggestedAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void renderShowLoading(int messageId) {
        requireBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        ConfirmDialogFragment.Companion dialogCompanion = ConfirmDialogFragment.Companion;
        String string = getString(errorMessageViewModel.getErrorMessageTitleId());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String errorMessage = errorMessageViewModel.getErrorMessage();
        // The title comes from a string resource id and the message is used as given; the dialog
        // is shown on the child manager under a fixed tag.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(string, errorMessage, null, null, "", null, false, 108, null);
        dialogCompanion.newInstance(dialogViewModel).show(getChildFragmentManager(), "ConfirmDialogErrorMessage");
    }

}
