package com.ixvirio.mysmart911.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.InboxMessageType;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.fragments.InboxFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import alerts.PublicAlertViewModel;

import app.alerts.AlertClusterRenderer;
import app.alerts.AlertsListFragment;
import app.databinding.MapInfoWindowBinding;
import app.di.AppComponent2;
import app.di2.AlertsModule;
import app.main.PublicAlertsPresenter;
import app.mvp.view.BaseView;
import app.mvp.view.MapView2;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The alerts tab's map: public alerts and the user's home premise as clustered markers. Tapping a
 * cluster zooms into it (or lists its alerts once it cannot be split further), tapping an alert
 * draws its area, and the alert's info window opens its details. The home premise also tells the
 * host which opt-in bars to show and how many messages are unread.
 */
public final class AlertsMapFragment extends BaseFragment implements MapView2, OnMapReadyCallback {

    /**
     * Implemented by the host to hear about the bars the home premise asks for.
     */
    public interface Callbacks {
        void onAgenciesFiltered(boolean filtered, boolean created, String agencies);
    }

    /**
     * Above this zoom a cluster is not split further; tapping it lists its alerts instead.
     */
    private static final float CLUSTER_MAX_ZOOM = 16.0F;

    /**
     * Zoom used when the camera goes to the user's location.
     */
    private static final float USER_LOCATION_ZOOM = 12.0F;

    private static final String ALERTS_LIST_TAG = "AlertsListFragment";

    public PublicAlertsPresenter presenter;

    private MapInfoWindowBinding binding;

    private GoogleMap map;

    private ClusterManager<PublicAlertViewModel> clusterManager;

    private Callbacks callbacks;

    /**
     * Areas drawn for the selected alert, removed again by clearMarkers.
     */
    private final List<Object> shapes = new ArrayList<>();

    /**
     * Points collected by showMapMarker; onMapError fits the camera to them.
     */
    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

    private boolean hasBounds;

    private MapInfoWindowBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws until injectDependencies has filled presenter.
     */
    public final PublicAlertsPresenter getPresenter() {
        PublicAlertsPresenter current = presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .alertsComponentFactory()
                .create(new AlertsModule())
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = context instanceof Callbacks ? (Callbacks) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = MapInfoWindowBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The map view needs the fragment's lifecycle; the other steps are forwarded below.
        getBinding().mapView.onCreate(savedInstanceState);
        getBinding().mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        this.map = googleMap;
        getBinding().infoWindowMapLayout.setMap(googleMap);

        ClusterManager<PublicAlertViewModel> manager = new ClusterManager<>(requireContext(), googleMap);
        manager.setRenderer(new AlertClusterRenderer(requireContext(), googleMap, manager, getLayoutInflater()));
        manager.setOnClusterClickListener(cluster -> {
            if (getMapPadding() <= getZoomLevel()) {
                getPresenter().addClusterMarkers(cluster.getItems());
            } else {
                showAlertsList(new ArrayList<>(cluster.getItems()));
            }
            return true;
        });
        manager.setOnClusterItemClickListener(item -> {
            getPresenter().handleAlertAction(item);
            if (!Intrinsics.areEqual(item.getType(), "address")) {
                getPresenter().loadAlertShapes(item.getGroupId());
            }
            // Not consumed, so the marker's info window opens.
            return false;
        });
        manager.setOnClusterItemInfoWindowClickListener(item -> getPresenter().handlePublicAlert(item));
        this.clusterManager = manager;

        googleMap.setOnCameraIdleListener(manager);
        googleMap.setOnMarkerClickListener(manager);
        googleMap.setOnInfoWindowClickListener(manager);
        googleMap.setOnMapClickListener(latLng -> hideAlertsList());

        onMapReady();
        getPresenter().loadUserLocation();
    }

    /**
     * Lists the alerts of a cluster whose markers sit too close to be told apart.
     */
    private void showAlertsList(List alerts) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.infoWindowMapLayout, new AlertsListFragment(alerts), ALERTS_LIST_TAG)
                .commit();
    }

    private void hideAlertsList() {
        Fragment list = getChildFragmentManager().findFragmentByTag(ALERTS_LIST_TAG);
        if (list != null) {
            getChildFragmentManager().beginTransaction().remove(list).commit();
        }
    }

    /**
     * Alert areas are translucent in the alert colour, so the map stays readable beneath them.
     */
    private int getShapeColor(float alpha) {
        return ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.KColorAlerts), (int) (alpha * 255));
    }

    private static LatLng toLatLng(Object point) {
        Pair pair = (Pair) point;
        return new LatLng(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue());
    }

    /**
     * (Re)loads the alerts and the home premise into the clusters.
     */
    @Override
    public void onMapReady() {
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        getPresenter().loadPublicAlerts();
        getPresenter().loadHomePremise();
    }

    @Override
    public void showRoutes(List routes) {
        Intrinsics.checkNotNullParameter(routes, "routes");
        ClusterManager<PublicAlertViewModel> manager = this.clusterManager;
        if (manager != null) {
            manager.addItems((List<PublicAlertViewModel>) routes);
            manager.cluster();
        }
    }

    /**
     * Draws a polygon through the given points.
     */
    @Override
    public void showMarkers(ArrayList points) {
        Intrinsics.checkNotNullParameter(points, "points");
        GoogleMap googleMap = this.map;
        if (googleMap == null || points.isEmpty()) {
            return;
        }
        PolygonOptions options = new PolygonOptions().strokeWidth(3.0F).strokeColor(getShapeColor(0.8F)).fillColor(getShapeColor(0.3F));
        for (Object point : points) {
            options.add(toLatLng(point));
        }
        shapes.add(googleMap.addPolygon(options));
    }

    /**
     * Draws a circle of the given radius in metres.
     */
    @Override
    public void showRadius(Pair center, double radius) {
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            return;
        }
        shapes.add(googleMap.addCircle(new CircleOptions().center(toLatLng(center)).radius(radius)
                .strokeWidth(3.0F).strokeColor(getShapeColor(0.8F)).fillColor(getShapeColor(0.3F))));
    }

    /**
     * Adds a point to the area the camera fits to in onMapError.
     */
    @Override
    public void showMapMarker(Pair point) {
        boundsBuilder.include(toLatLng(point));
        hasBounds = true;
    }

    /**
     * Fits the camera to the points collected since the last fit.
     */
    @Override
    public void onMapError() {
        GoogleMap googleMap = this.map;
        if (googleMap != null && hasBounds) {
            int padding = getResources().getDisplayMetrics().widthPixels / 8;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding));
        }
        boundsBuilder = LatLngBounds.builder();
        hasBounds = false;
    }

    /**
     * Removes the areas of the previously selected alert.
     */
    @Override
    public void clearMarkers() {
        for (Object shape : shapes) {
            if (shape instanceof com.google.android.gms.maps.model.Circle) {
                ((com.google.android.gms.maps.model.Circle) shape).remove();
            } else if (shape instanceof com.google.android.gms.maps.model.Polygon) {
                ((com.google.android.gms.maps.model.Polygon) shape).remove();
            }
        }
        shapes.clear();
        boundsBuilder = LatLngBounds.builder();
        hasBounds = false;
    }

    @Override
    public void moveCameraTo(double latitude, double longitude) {
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), USER_LOCATION_ZOOM));
        }
    }

    @Override
    public void centerOnUser() {
        getPresenter().loadUserLocation();
    }

    /**
     * Opens the details of a current alert.
     */
    @Override
    public void showLocationPin(PublicAlertViewModel alertItem) {
        Intrinsics.checkNotNullParameter(alertItem, "alertItem");
        Bundle bundle = new Bundle();
        bundle.putString("messageGroupId", alertItem.getGroupId());
        bundle.putString("messageId", alertItem.getMessageId());
        bundle.putString("messageType", InboxMessageType.Companion.getMESSAGE_TYPE_PUBLIC());
        NavHostFragment.findNavController(this).navigate(R.id.navInboxDetails, bundle);
    }

    /**
     * Receives the number of unread messages, shown on the host's inbox badge.
     */
    @Override
    public void setMapType(int unreadMessages) {
        if (getActivity() instanceof InboxFragment.InboxCountListener) {
            ((InboxFragment.InboxCountListener) getActivity()).updateBadgeCount(unreadMessages);
        }
    }

    @Override
    public void showMapOverlay(boolean alertsBar, boolean prepareOptinBar, String agencies) {
        Intrinsics.checkNotNullParameter(agencies, "agencies");
        Callbacks host = this.callbacks;
        if (host != null) {
            host.onAgenciesFiltered(alertsBar, prepareOptinBar, agencies);
        }
    }

    /**
     * The zoom above which clusters are no longer split.
     */
    @Override
    public float getZoomLevel() {
        return CLUSTER_MAX_ZOOM;
    }

    /**
     * The camera's current zoom; 0 before the map is ready.
     */
    @Override
    public float getMapPadding() {
        GoogleMap googleMap = this.map;
        return googleMap != null ? googleMap.getCameraPosition().zoom : 0.0F;
    }

    /**
     * Asks the user to zoom in to see the alerts around them.
     */
    @Override
    public void onMapClicked() {
        Toast.makeText(requireContext(), R.string.map_zoom_in_prompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        getBinding().mapView.onStart();
        getPresenter().setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().mapView.onResume();
    }

    @Override
    public void onPause() {
        getBinding().mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
        getBinding().mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        getBinding().mapView.onDestroy();
        super.onDestroyView();
        this.map = null;
        this.clusterManager = null;
        this.shapes.clear();
        this.binding = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding != null) {
            binding.mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
    }

    @Override
    public void renderHideLoading() {
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        String title = getString(errorMessageViewModel.getErrorMessageTitleId());
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(title, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 108, null);
        ConfirmDialogFragment.Companion.newInstance(dialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }
}
