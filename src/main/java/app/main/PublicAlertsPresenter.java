/*
 * Drives a map screen of public alerts. Each load method runs a use case or location source as a
 * Single, wraps it with AutoDispose on an unbound scope, and adds the subscription to the
 * CompositeDisposable passed to attach, so attach must run before any load call. Results reach the
 * MapView2 view as markers, radius circles, polygon point lists, routes and overlay flags, and
 * each view call is skipped when the view is null. Failures of the shape, alert and home-premise
 * loads go to ErrorMessageMapper, while location failures are dropped. The remaining methods react
 * to map and alert events using the view's padding and zoom values.
 */
package app.main;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.mvp.view.BaseView;
import app.mvp.view.MapView2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import alerts.PublicAlertsMapper;
import alerts.PublicAlertViewModel;

import accountsettings.BasePresenter;

import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;

import error.ErrorMessageMapper;

import location.permission.LocationPermissionStatus;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;
import autodispose2.AutoDispose;

public final class PublicAlertsPresenter implements BasePresenter {
    /**
     * Null until attach or setView runs; every use checks for null, so results arriving with no
     * view are ignored.
     */
    private MapView2 view;
    /**
     * Set through setDisposable; getDisposable throws while this is still null.
     */
    public CompositeDisposable disposable;
    private final UseCase homePremisesUseCase;
    private final UseCase publicAlertsShapeUseCase;
    private final UseCase publicAlertsUseCase;
    private final PublicAlertsMapper publicAlertsModelMapper;
    private final PermissionStatusChecker permissionStateManager;
    private final LocationUpdateManager locationManager;
    private final ErrorMessageMapper errorMessageFactory;

    /**
     * Fails fast on any null collaborator; nothing is loaded until attach supplies a view and a
     * disposable.
     */
    public PublicAlertsPresenter(UseCase homePremisesUseCase, UseCase publicAlertsShapeUseCase, UseCase publicAlertsUseCase, PublicAlertsMapper publicAlertsModelMapper, PermissionStatusChecker permissionStateManager, LocationUpdateManager locationManager, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(homePremisesUseCase, "getHomePremisesUseCase");
        Intrinsics.checkNotNullParameter(publicAlertsShapeUseCase, "getPublicAlertsShapeUseCase");
        Intrinsics.checkNotNullParameter(publicAlertsUseCase, "getPublicAlertsUseCase");
        Intrinsics.checkNotNullParameter(publicAlertsModelMapper, "publicAlertsModelMapper");
        Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");

        this.homePremisesUseCase = homePremisesUseCase;
        this.publicAlertsShapeUseCase = publicAlertsShapeUseCase;
        this.publicAlertsUseCase = publicAlertsUseCase;
        this.publicAlertsModelMapper = publicAlertsModelMapper;
        this.permissionStateManager = permissionStateManager;
        this.locationManager = locationManager;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // This call throws UninitializedPropertyAccessException, so the return below is never
        // reached; the load methods therefore need attach or setDisposable to have run first.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(BaseView baseView, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast means attach only works with views that implement MapView2; any other BaseView
        // throws ClassCastException here.
        this.view = (MapView2) baseView;
        this.setDisposable(disposable);
    }

    public final void loadAlertShapes(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        var single = this.publicAlertsShapeUseCase.executeSingle(groupId);
        // The UNBOUND scope never ends, so AutoDispose never disposes this by itself; cancellation
        // happens only through the CompositeDisposable it is added to.
        var to = single.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        getDisposable().add(((SingleSubscribeProxy) to).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The raw cast relies on the shape use case emitting a list of
                        // AlertShapeModel.
                        List list = (List) it;
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            AlertShapeModel shape = (AlertShapeModel) iterator.next();
                            // Shapes without coordinates are skipped, which also protects the
                            // get(0) calls in the circle branch.
                            if (shape.getCoordinates().isEmpty()) {
                                continue;
                            }
                            String type = shape.getType();
                            // A CIRCLE uses only its first coordinate as centre: coordinates
                            // [(40.7, -74.0)] with radius 500 give one marker and one radius call
                            // at (40.7, -74.0) with 500. Type strings other than CIRCLE and
                            // POLYGON draw nothing.
                            if (Intrinsics.areEqual(type, "CIRCLE")) {
                                MapView2 mapView = PublicAlertsPresenter.this.getView();
                                if (mapView != null) {
                                    mapView.showMapMarker(new Pair(Double.valueOf(shape.getCoordinates().get(0).getLat()), Double.valueOf(shape.getCoordinates().get(0).getLng())));
                                }
                                MapView2 mapView2 = PublicAlertsPresenter.this.getView();
                                if (mapView2 != null) {
                                    mapView2.showRadius(new Pair(Double.valueOf(shape.getCoordinates().get(0).getLat()), Double.valueOf(shape.getCoordinates().get(0).getLng())), shape.getRadius());
                                }
                            } else if (Intrinsics.areEqual(type, "POLYGON")) {
                                // Collects the polygon vertices in order and also places a marker
                                // on each vertex, then passes the whole list to showMarkers once;
                                // a three-point shape gives three marker calls plus one list of
                                // three pairs.
                                ArrayList options = new ArrayList();
                                Iterator shapeIterator = shape.getCoordinates().iterator();
                                while (shapeIterator.hasNext()) {
                                    PublicAlertsModel.LatLongModel shapeLatLong = (PublicAlertsModel.LatLongModel) shapeIterator.next();
                                    options.add(new Pair(Double.valueOf(shapeLatLong.getLat()), Double.valueOf(shapeLatLong.getLng())));
                                    MapView2 mapView3 = PublicAlertsPresenter.this.getView();
                                    if (mapView3 != null) {
                                        mapView3.showMapMarker(new Pair(Double.valueOf(shapeLatLong.getLat()), Double.valueOf(shapeLatLong.getLng())));
                                    }
                                }
                                MapView2 mapView4 = PublicAlertsPresenter.this.getView();
                                if (mapView4 != null) {
                                    mapView4.showMarkers(options);
                                }
                            }
                        }
                        // Runs once after the whole list, also when the list was empty or every
                        // shape was skipped.
                        MapView2 mapView5 = PublicAlertsPresenter.this.getView();
                        if (mapView5 != null) {
                            mapView5.onMapError();
                        }
                    }
                }, new Consumer() {
                    public final void handleError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // The error goes to the mapper with this presenter's factory; the result
                        // is not used, so this presenter shows nothing on the view for the
                        // failure.
                        ErrorMessageMapper.mapErrorDefault(PublicAlertsPresenter.this.errorMessageFactory, error, false, 2, (Object) null);
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                }
        ));
    }

    public final void loadUserLocation() {
        var single2 = this.locationManager.observeLocation();
        var to2 = single2.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        getDisposable().add(((SingleSubscribeProxy) to2).subscribe(
                new Consumer() {
                    public final void onLocation(UserLocationModel it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The status is read when each location arrives; the camera moves only for
                        // granted or in-app-use-only, and any other status leaves the map as it
                        // is.
                        String permissionStatus = PublicAlertsPresenter.this.permissionStateManager.checkPermission("location_permission");
                        var statuses = LocationPermissionStatus.values;
                        boolean hasPermission = Intrinsics.areEqual(permissionStatus, statuses.getGranted()) ? true : Intrinsics.areEqual(permissionStatus, statuses.getInAppUseOnly());

                        if (hasPermission) {
                            Number latitude = it.getLatitude();
                            // Latitude and longitude are nullable; if either is missing the camera
                            // does not move.
                            if (latitude != null) {
                                double x = latitude.doubleValue();
                                Number longitude = it.getLongitude();
                                if (longitude != null) {
                                    double incident = longitude.doubleValue();
                                    MapView2 mapView = PublicAlertsPresenter.this.getView();
                                    if (mapView != null) {
                                        mapView.moveCameraTo(x, incident);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onLocation((UserLocationModel) o);
                    }
                }, NoOpErrorConsumer.INSTANCE
        ));
    }

    public final void loadPublicAlerts() {
        // Called with Unit because the use case takes no input; the emitted list is converted by
        // the mapper before it reaches the view.
        var single2 = this.publicAlertsUseCase.executeSingle(Unit.INSTANCE);
        var to2 = single2.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        getDisposable().add(((SingleSubscribeProxy) to2).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        List list = (List) it;
                        MapView2 mapView = PublicAlertsPresenter.this.getView();
                        if (mapView != null) {
                            mapView.showRoutes(PublicAlertsPresenter.this.publicAlertsModelMapper.mapPublicAlerts(list));
                        }
                    }
                }, new Consumer() {
                    public final void handleError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        ErrorMessageMapper.mapErrorDefault(PublicAlertsPresenter.this.errorMessageFactory, error, false, 2, (Object) null);
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                }
        ));
    }

    public final void loadHomePremise() {
        var single2 = this.homePremisesUseCase.executeSingle(Unit.INSTANCE);
        var to2 = single2.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        getDisposable().add(((SingleSubscribeProxy) to2).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        HomePremiseModel home = (HomePremiseModel) it;
                        MapView2 mapView = PublicAlertsPresenter.this.getView();
                        if (mapView != null) {
                            // Home premises go through the same showRoutes call as public alerts,
                            // each time with a new mapping from the mapper.
                            mapView.showRoutes(PublicAlertsPresenter.this.publicAlertsModelMapper.mapHomePremises(home));
                        }
                        MapView2 mapView2 = PublicAlertsPresenter.this.getView();
                        if (mapView2 != null) {
                            Integer unreadMessagesCount = home.getUnreadMessagesCount();
                            // A missing unread count becomes 0, so a null count leads to
                            // setMapType(0).
                            int count = unreadMessagesCount != null ? unreadMessagesCount.intValue() : 0;
                            mapView2.setMapType(count);
                        }
                        MapView2 mapView3 = PublicAlertsPresenter.this.getView();
                        if (mapView3 != null) {
                            Boolean displayAlertsBar = home.getDisplayAlertsBar();
                            // Null flags default to false and a null agency name to the literal
                            // "agencies", so showMapOverlay always receives non-null values.
                            boolean alertsBar = displayAlertsBar != null ? displayAlertsBar.booleanValue() : false;
                            Boolean displayPrepareOptinBar = home.getDisplayPrepareOptinBar();
                            boolean publicAlertsOptin = displayPrepareOptinBar != null ? displayPrepareOptinBar.booleanValue() : false;
                            String prepareAgencyNames = home.getPrepareAgencyNames();
                            if (prepareAgencyNames == null) {
                                prepareAgencyNames = "agencies";
                            }

                            String agencies = prepareAgencyNames;
                            mapView3.showMapOverlay(alertsBar, publicAlertsOptin, agencies);
                        }
                    }
                }, new Consumer() {
                    public final void handleError(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ErrorMessageMapper.mapErrorDefault(PublicAlertsPresenter.this.errorMessageFactory, it, false, 2, (Object) null);
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                }
        ));
    }

    /**
     * The inner consumers read this on each emission, so a view swapped through setView between
     * emissions receives the later updates.
     */
    public final MapView2 getView() {
        return this.view;
    }

    public final void addClusterMarkers(Collection clusterItems) {
        Intrinsics.checkNotNullParameter(clusterItems, "clusterItems");
        // Markers are drawn only when padding is at most the zoom level: padding 12 with zoom 15
        // draws, padding 16 with zoom 15 draws nothing. With no view both values fall back to 0,
        // which passes the test, but no view call can then happen.
        float mapPadding = this.view != null ? this.view.getMapPadding() : 0.0F;
        boolean shouldDisplayMarkers = mapPadding <= (this.view != null ? this.view.getZoomLevel() : 0.0F);

        if (shouldDisplayMarkers) {
            for (Object item : clusterItems) {
                // Each item is cast to PublicAlertViewModel, and its LatLng latitude and longitude
                // are turned into a Pair for the view.
                PublicAlertViewModel alert = (PublicAlertViewModel) item;
                if (this.view != null) {
                    this.view.showMapMarker(new Pair(alert.getLatLng().latitude, alert.getLatLng().longitude));
                }
            }

            // onMapError runs once after all markers, and only on the branch where markers were
            // drawn.
            if (this.view != null) {
                this.view.onMapError();
            }
        }
    }

    /**
     * Address-type alerts are ignored. Any other alert whose expire time is at or before the
     * current wall-clock millis produces an empty error message followed by onMapReady; expireTime
     * 1000 with a current time of 1000 counts as expired. Alerts that have not expired get a
     * location pin instead.
     */
    public final void handlePublicAlert(PublicAlertViewModel publicAlertViewModel) {
        Intrinsics.checkNotNullParameter(publicAlertViewModel, "publicAlertViewModel");
        if (!Intrinsics.areEqual(publicAlertViewModel.getType(), "address")) {
            if (System.currentTimeMillis() >= publicAlertViewModel.getExpireTime()) {
                if (this.view != null) {
                    this.view.showErrorMessage(new ErrorMessageViewModel());
                }

                if (this.view != null) {
                    this.view.onMapReady();
                }
            } else if (this.view != null) {
                this.view.showLocationPin(publicAlertViewModel);
            }
        }
    }

    public final void handleAlertAction(PublicAlertViewModel viewModel) {
        // A null model gives a null type and so takes the clearMarkers branch; only an address
        // type centres on the user.
        String type = viewModel != null ? viewModel.getType() : null;
        if (Intrinsics.areEqual(type, "address")) {
            if (this.view != null) {
                this.view.centerOnUser();
            }
        } else if (this.view != null) {
            this.view.clearMarkers();
        }
    }

    public final void maybePromptZoomIn(boolean isTracking, boolean isRefreshEnabled) {
        // The prompt needs padding of at most 10, refresh enabled and no tracking: padding 8 with
        // refresh true and tracking false calls onMapClicked, while padding 11 does not. With no
        // view, padding counts as 0, but the view call is skipped anyway.
        boolean shouldShowPrompt = (this.view != null ? this.view.getMapPadding() : 0.0F) <= 10.0F && isRefreshEnabled && !isTracking;
        if (shouldShowPrompt && this.view != null) {
            this.view.onMapClicked();
        }
    }

    /**
     * Unlike maybePromptZoomIn, this ignores padding and tracking and depends only on the refresh
     * flag.
     */
    public final void promptZoomIn(boolean isRefreshEnabled) {
        if (isRefreshEnabled && this.view != null) {
            this.view.onMapClicked();
        }
    }

    /**
     * Replaces or clears the view; passing null silences later updates but leaves running
     * subscriptions in place.
     */
    public final void setView(MapView2 mapView) {
        this.view = mapView;
    }

    /**
     * Rejects null, so once a disposable is set this path cannot put the field back to null.
     */
    public void setDisposable(CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }
}
