/*
 * Shows an inbox message's shapes on a Google map and returns to the message screen carrying the
 * map type chosen here. Once the map is ready, the message is rebuilt from the navigation
 * arguments and passed to the injected presenter, which draws and moves the camera through the
 * MapView2 callbacks. Each drawn item is kept in drawn so that clearMap can remove it. Every map
 * call checks map and does nothing before onMapReady or after onDestroyView. The map view does not
 * follow the fragment lifecycle on its own, so each lifecycle step is forwarded to it.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeCentroidModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.domain.models.inbox.SmartAppMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.InboxDetailsMapBinding;
import app.di.AppComponent2;
import app.di2.UserUseCaseFactory;
import app.inbox3.InboxPresenter;
import app.mvp.view.BaseView;
import app.navigation.InboxDetailsFragmentArgs;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.ui.input.FragmentKt;

import inbox.MapView2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The enlarged map of an inbox message: the message's areas and points on a full-screen map, with
 * a switch between the street and satellite map. Back returns to the message with the map type
 * chosen here.
 */
public final class InboxDetailsMapFragment extends BaseFragment implements MapView2, OnMapReadyCallback {

    /**
     * Set by injectDependencies through the inbox subcomponent.
     */
    public InboxPresenter presenter;

    private InboxDetailsMapBinding binding;

    /**
     * Null until onMapReady and again after onDestroyView; every map call checks it first.
     */
    private GoogleMap map;

    /**
     * Everything drawn on the map, removed again by clearMap.
     */
    private final java.util.List<Object> drawn = new java.util.ArrayList<>();

    /**
     * Same arguments as the message screen that opened this one.
     */
    private final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(InboxDetailsFragmentArgs.class),
            new ArgumentsProvider(this));

    /**
     * NavArgsLazy reads the fragment's arguments on the first call and keeps the result for later
     * calls.
     */
    private InboxDetailsFragmentArgs getArgs() {
        return (InboxDetailsFragmentArgs) args.getValue();
    }

    private InboxDetailsMapBinding getBinding() {
        // binding is set only between onCreateView and onDestroyView; outside that span this
        // throws.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final InboxPresenter getPresenter() {
        InboxPresenter current = presenter;
        if (current != null) {
            return current;
        }
        // Always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private void injectDependencies() {
        // Inbox injection goes through a subcomponent created with a new UserUseCaseFactory for
        // each fragment.
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inboxComponentFactory()
                .create(new UserUseCaseFactory())
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getPresenter, which throws while presenter is still null.
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = InboxDetailsMapBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The progress indicator stays hidden until the presenter asks for it through
        // renderShowLoading.
        getBinding().inboxProgress.hide();
        // The map view needs the fragment's lifecycle; the other steps are forwarded below.
        getBinding().messageDetailsMap.onCreate(savedInstanceState);
        // onMapReady runs once the map is available; until then map stays null and drawing calls
        // do nothing.
        getBinding().messageDetailsMap.getMapAsync(this);

        getBinding().changeMapStyleLayout.setOnClickListener(it -> toggleMapType());
        // Back moves forward to the message screen instead of simply leaving, so the map type
        // chosen here travels with it.
        FragmentKt.addBackPressedCallback(this, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                BaseFragment.Companion.setSkipBackgroundMark(true);
                navigateToDetails();
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        // Stored before the presenter is called below, so its drawing callbacks find the map.
        this.map = googleMap;
        googleMap.setMapType(getArgs().getMapType());
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Asked only after map is set, so a setMyLocationEnabled call coming back from the
        // presenter finds the map.
        getPresenter().checkLocationPermission();

        // Only the ids and flags come from the arguments; the timestamp is the current clock, not
        // the message's own time.
        SmartAppMessageModel message = new SmartAppMessageModel(getArgs().getMessageId(), getArgs().getMessageGroupId(),
                getArgs().getMessageType(), System.currentTimeMillis(), getArgs().isAPushNotification(), getArgs().isRead());
        getPresenter().loadMapInfo(new UpdateInboxMessageModel(message));
    }

    /**
     * Switches between the street map and the satellite map.
     */
    private void toggleMapType() {
        // Before onMapReady a tap does nothing.
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // 1 is the street map and 4 the satellite map with labels.
            googleMap.setMapType(googleMap.getMapType() == 1 ? 4 : 1);
        }
    }

    private void navigateToDetails() {
        GoogleMap googleMap = this.map;
        // If the map never became ready, the type passed in is sent back unchanged; after one
        // toggle from the street map, 4 is passed on.
        int mapType = googleMap != null ? googleMap.getMapType() : getArgs().getMapType();
        NavDirections directions = InboxMapDirections.Companion.toInboxDetails(getArgs().getMessageId(), getArgs().getMessageGroupId(),
                getArgs().getMessageType(), getArgs().isAPushNotification(), mapType, getArgs().isRead());
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /**
     * Shapes are drawn translucent in the alert colour, so the map stays readable beneath them.
     */
    private int getShapeColor(float alpha) {
        // Alpha 0.8 gives (int)(0.8 × 255) = 204, and 0.3 gives 76, because the cast drops the .5
        // of 76.5.
        return ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.KColorAlerts), (int) (alpha * 255));
    }

    @Override
    public Circle addCircle(LatLng latLng, double radius, int zIndex) {
        GoogleMap googleMap = this.map;
        // Returns null instead of a circle while the map is not ready, so callers must accept
        // null.
        if (googleMap == null) {
            return null;
        }
        Circle circle = googleMap.addCircle(new CircleOptions().center(latLng).radius(radius).zIndex(zIndex)
                .strokeWidth(3.0F).strokeColor(getShapeColor(0.8F)).fillColor(getShapeColor(0.3F)));
        // Recorded so that clearMap can remove it later.
        drawn.add(circle);
        return circle;
    }

    @Override
    public void drawShape(InboxShapeModel shape, int zIndex) {
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            return;
        }
        PolygonOptions options = new PolygonOptions().zIndex(zIndex).strokeWidth(3.0F)
                .strokeColor(getShapeColor(0.8F)).fillColor(getShapeColor(0.3F));
        // Points are added in the model's order, and the polygon closes from the last point back
        // to the first by itself.
        for (InboxShapeCentroidModel point : shape.getCoordinates()) {
            options.add(new LatLng(point.getLat(), point.getLng()));
        }
        drawn.add(googleMap.addPolygon(options));
    }

    @Override
    public void addMarker(LatLng latLng, String title) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // The title is shown in the marker's info window when the marker is tapped.
            drawn.add(googleMap.addMarker(new MarkerOptions().position(latLng).title(title)));
        }
    }

    @Override
    public void moveCamera(LatLng latLng, float zoom) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // Centres on the point at the given zoom level in one step, without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void moveToBounds(LatLngBounds bounds) {
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            return;
        }
        // This form of newLatLngBounds needs the map laid out, so the map's own size is passed.
        int width = getBinding().messageDetailsMap.getWidth();
        int height = getBinding().messageDetailsMap.getHeight();
        // When either size is zero, as before the map view is laid out, the padding-only form is
        // used instead; both leave a 40-pixel margin around the bounds.
        if (width > 0 && height > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 40));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));
        }
    }

    @Override
    public void clearMap() {
        // drawn only ever holds the three kinds added above, and each is removed with its own
        // remove call.
        for (Object shape : drawn) {
            if (shape instanceof Circle) {
                ((Circle) shape).remove();
            } else if (shape instanceof com.google.android.gms.maps.model.Polygon) {
                ((com.google.android.gms.maps.model.Polygon) shape).remove();
            } else if (shape instanceof com.google.android.gms.maps.model.Marker) {
                ((com.google.android.gms.maps.model.Marker) shape).remove();
            }
        }
        // Emptied afterwards, so the next drawing pass starts with a fresh record.
        drawn.clear();
    }

    /**
     * All shapes are on the map; it is shown.
     */
    @Override
    public void clearSelection() {
        // The presenter calls this once its shapes are drawn, which reveals the map container.
        getBinding().mapParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            try {
                // Without location permission this throws SecurityException; the trace is printed
                // and the map carries on without the location layer.
                googleMap.setMyLocationEnabled(enable);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().setView(this);
        // The map view is started after the presenter has its view.
        getBinding().messageDetailsMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().messageDetailsMap.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, in reverse of the resume order.
        getBinding().messageDetailsMap.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
        // Stopped after the presenter loses its view, mirroring onStart.
        getBinding().messageDetailsMap.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed while binding is still set; map and binding are cleared
        // afterwards, so map calls that come later do nothing.
        getBinding().messageDetailsMap.onDestroy();
        super.onDestroyView();
        this.map = null;
        this.binding = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // This can run after onDestroyView, when binding is null, so it checks the field directly
        // instead of calling getBinding, which would throw.
        if (binding != null) {
            binding.messageDetailsMap.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run after the view is destroyed, so binding is checked directly before the map
        // view's state is saved.
        if (binding != null) {
            binding.messageDetailsMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // Only the progress indicator changes; the map stays as it is.
        getBinding().inboxProgress.show();
    }

    @Override
    public void renderHideLoading() {
        getBinding().inboxProgress.hide();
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
