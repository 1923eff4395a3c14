/*
 * Reads a GeoAddressModel from the navigation arguments, shows its formatted address and puts it
 * on the map. One GeoAddressModel instance is captured by both the map callback and the confirm
 * click, so a pin drop changes the very object that saveAddress later receives. The presenter is
 * injected and attached in onCreate, and it holds this view only between onStart and onStop. Each
 * lifecycle step from onCreate to onDestroy, plus low memory and state saving, is passed on to the
 * map view. The methods from navigate onward implement SaveAddressView.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.ConfirmAddressLocationBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.mvp.view.BaseView;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.presenters.SaveAddressPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import navigation.ConfirmAddressLocationFragmentArgs;

import views.SaveAddressView;

/**
 * Shows the chosen address on a map with a draggable pin. The user moves the pin onto the home if
 * needed, and confirming saves the address with the pin's position.
 */
public final class ConfirmAddressLocationFragment extends BaseFragment implements SaveAddressView {

    /**
     * Zoom at which a single home fills the map.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 18.0F;

    /**
     * Filled by inject(this) in injectDependencies and read through getPresenter, which throws
     * while it is still null.
     */
    public SaveAddressPresenter presenter;

    /**
     * Set in onCreateView and cleared in onDestroyView. onLowMemory and onSaveInstanceState test
     * it for null, because they can run while there is no view.
     */
    private ConfirmAddressLocationBinding binding;

    /**
     * The arguments are resolved from the fragment's bundle on the first getArgs call and then
     * reused, so later calls return the same parsed object.
     */
    private final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ConfirmAddressLocationFragmentArgs.class),
            new ArgumentsBundleSupplier(this));

    private ConfirmAddressLocationFragmentArgs getArgs() {
        return (ConfirmAddressLocationFragmentArgs) args.getValue();
    }

    private ConfirmAddressLocationBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final SaveAddressPresenter getPresenter() {
        SaveAddressPresenter current = presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Builds a fresh component on each call and injects into this fragment. It has to run before
     * anything calls getPresenter.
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
     * Injection comes first so that attach finds a presenter, and the presenter's work is tied to
     * this fragment's disposables.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ConfirmAddressLocationBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // This single instance is what the map pin edits and what the confirm button saves.
        final GeoAddressModel geoAddress = getArgs().getGeoAddress();
        // The loading overlay starts hidden. Only renderShowLoading shows it again.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().locationSelected.setText(geoAddress.getFormattedAddress());

        // The map view needs the fragment's lifecycle; the other steps are forwarded below.
        getBinding().locationMap.onCreate(savedInstanceState);
        // The callback runs once the map is ready, which can be after onViewCreated has returned.
        // geoAddress is captured for it.
        getBinding().locationMap.getMapAsync(map -> showAddressOnMap(map, geoAddress));

        // Saves whatever location point geoAddress holds at click time: the original one, or the
        // last spot the pin was dropped on.
        getBinding().confirmAddressButton.setOnClickListener(it -> getPresenter().saveAddress(geoAddress));
    }

    /**
     * Puts a draggable pin on the address. Where the pin is dropped becomes the address's
     * location point, which is what confirm saves.
     */
    private void showAddressOnMap(GoogleMap map, final GeoAddressModel geoAddress) {
        GeoAddressModel.LocationPointModel point = geoAddress.getLocationPoint();
        // Without a location point, the pin goes to 0,0.
        LatLng position = point != null ? new LatLng(point.getLatitude(), point.getLongitude()) : new LatLng(0.0, 0.0);
        // The camera moves only for a real point. With no point the map keeps its default view,
        // and the pin sits at 0,0.
        if (point != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM_LEVEL));
        }
        // The marker is not stored. Its position is read back from the drag callback instead.
        map.addMarker(new MarkerOptions().position(position).draggable(true));
        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                LatLng dropped = marker.getPosition();
                // Replaces the address's point with a new one. For example, a drop at 40.1, -75.2
                // makes the point (40.1, -75.2), and that is what a later confirm saves.
                geoAddress.setLocationPoint(new GeoAddressModel.LocationPointModel(dropped.latitude, dropped.longitude));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getBinding().locationMap.onStart();
        // From here until onStop the presenter can call back into this view.
        getPresenter().setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().locationMap.onResume();
    }

    @Override
    public void onPause() {
        // The map view pauses before the fragment itself, the reverse of the order in onResume.
        getBinding().locationMap.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the view first, so presenter results that arrive after this are not rendered
        // into a stopped screen.
        getPresenter().setView(null);
        getBinding().locationMap.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed while binding is still set. Binding is cleared only after
        // super, so getBinding works for this call.
        getBinding().locationMap.onDestroy();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding != null) {
            binding.locationMap.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.locationMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void navigate(int destinationId) {
        NavHostFragment.findNavController(this).navigate(destinationId);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // Disabling confirm while loading stops a second save from starting.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
        getBinding().confirmAddressButton.setEnabled(false);
    }

    @Override
    public void renderHideLoading() {
        // Re-enables confirm whether or not the save succeeded.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
        getBinding().confirmAddressButton.setEnabled(true);
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        // Hands off to the shared BaseView error handling.
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // The title comes from a string resource id and the body from the error text. The dialog
        // is shown by the parent fragment manager under a fixed tag.
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
