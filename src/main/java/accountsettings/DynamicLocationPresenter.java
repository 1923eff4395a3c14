/*
 * Loads and saves a user's dynamic location alert settings and mirrors them onto a
 * LocationPermissionView: a public alerts flag (dynLocation), a weather alert flag and a
 * notification radius. loadDynamicLocation and refreshAfterPermissionChange first read the
 * location_permission state. Only granted or in-app-use-only lets them reach the use cases;
 * otherwise they turn both switches off. saveDynLocation does no permission check. Results flow
 * into the two switch helpers and renderDistanceAndAlerts, and failures flow into handleError,
 * which redraws from the request stored on the view. initialLoad is shared state, and attach must
 * run before any call that subscribes, because getDisposable throws until a disposable is set.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;

import error.ErrorMessageMapper;

import app.mvp.view.BaseView;
import app.mvp.view.LocationPermissionView;

import io.reactivex.rxjava3.functions.Consumer;

import app.permissions.PermissionStatusChecker;

import location.permission.LocationPermissionStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presents dynamic location settings and handles update flows.
 */
public final class DynamicLocationPresenter implements BasePresenter {

    /**
     * Set by attach or setDisposable and read through getDisposable, which throws while this is
     * still null.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    private final UseCase getSettingsUseCase;

    private final UseCase updateLocationUseCase;

    private final PermissionStatusChecker permissionManager;

    private final ErrorMessageMapper errorFactory;

    /**
     * Null until attach or setView. Every view call in this class is preceded by a null check, so
     * without a view the presenter runs with no effect on the screen.
     */
    private LocationPermissionView view;
    /**
     * True until a settings fetch succeeds, and reset to true on a fetch error or when permission
     * is missing. While it is true, refreshAfterPermissionChange fetches before it submits; once
     * it is false, the caller's values are submitted directly.
     */
    private boolean initialLoad;

    public static final Companion Companion = new Companion(null);

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        }
        // This throws UninitializedPropertyAccessException, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }

    public DynamicLocationPresenter(UseCase getDynamicLocationSettingsUseCase, UseCase updateDynamicLocationUseCase,
            PermissionStatusChecker permissionStateManager, ErrorMessageMapper errorMessageFactory) {
        super();
        this.getSettingsUseCase = getDynamicLocationSettingsUseCase;
        this.updateLocationUseCase = updateDynamicLocationUseCase;
        this.permissionManager = permissionStateManager;
        this.errorFactory = errorMessageFactory;
        // A new presenter starts with initialLoad true, so its first permission refresh fetches
        // the server settings first.
        this.initialLoad = true;
    }

    public final LocationPermissionView getView() {
        return this.view;
    }

    public final void setView(LocationPermissionView view) {
        this.view = view;
    }

    /**
     * Loads dynamic location settings based on current permissions.
     */
    public final void loadDynamicLocation() {
        // The view gets onLocationRequestSent and then onLocationPermissionDenied before the
        // permission is read, whichever branch follows.
        LocationPermissionView requestView = this.view;
        if (requestView != null) {
            requestView.onLocationRequestSent();
        }
        LocationPermissionView deniedView = this.view;
        if (deniedView != null) {
            deniedView.onLocationPermissionDenied();
        }
        // Only the granted and in-app-use-only states count as permission; any other string takes
        // the else branch.
        String permissionState = this.permissionManager.checkPermission("location_permission");
        LocationPermissionStatus.LocationPermissionValues statuses = LocationPermissionStatus.values;
        if (Intrinsics.areEqual(permissionState, statuses.getInAppUseOnly()) || Intrinsics.areEqual(permissionState, statuses.getGranted())) {
            // doFinally runs finishLoading after the success or error consumer, or on disposal, so
            // onLocationTimeout and onLocationPermissionRationale come after the result callbacks.
            getDisposable().add(this.getSettingsUseCase.executeSingle(kotlin.Unit.INSTANCE)
                    .doFinally(() -> loadDynamicLocation$finishLoading(this))
                    .subscribe(new Consumer() {
                        @Override
                        public final void accept(Object it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // Clearing the flag here makes later refreshAfterPermissionChange
                            // calls skip the fetch and submit directly.
                            DynamicLocationPresenter.this.initialLoad = false;
                            DynamicLocationRequestModel dynamicLocationRequestModel = ((AllowDynamicLocationModel) it)
                                    .getDynLocationRequest();
                            LocationPermissionView locationPermissionView = getView();
                            if (locationPermissionView != null) {
                                locationPermissionView.sendDynamicLocationRequest(dynamicLocationRequestModel);
                            }
                            showPublicAlertsSwitch(dynamicLocationRequestModel.getDynLocation());
                            showWeatherAlertsSwitch(dynamicLocationRequestModel.getWeatherAlertOptIn());
                            // The Double radius is truncated toward zero for the slider, so 12.7
                            // becomes 12. A null radius lets renderDistanceAndAlerts fall back to
                            // the view's stored request.
                            Double notificationRadius = dynamicLocationRequestModel.getNotificationRadius();
                            renderDistanceAndAlerts(
                                    notificationRadius != null
                                            ? Integer.valueOf((int) notificationRadius.doubleValue())
                                            : null,
                                    dynamicLocationRequestModel.getWeatherAlertOptIn(),
                                    dynamicLocationRequestModel.getDynLocation());
                        }
                    }, new Consumer() {
                        public final void onError(Throwable exception) {
                            Intrinsics.checkNotNullParameter(exception, "exception");
                            // On failure the flag returns to true so the next refresh fetches
                            // again. Both switches go off, and the radius is drawn from the view's
                            // stored request, or as 1 if the view has none. The null alert flags
                            // mean neither onLocationServicesOff nor onLocationUpdated is called.
                            DynamicLocationPresenter.this.initialLoad = true;
                            Boolean disabled = Boolean.FALSE;
                            showPublicAlertsSwitch(disabled);
                            showWeatherAlertsSwitch(disabled);
                            renderDistanceAndAlerts(null, null, null);
                            BaseView baseView = getView();
                            if (baseView != null) {
                                baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorFactory,
                                        exception, false, 2, null));
                            }
                        }

                        @Override
                        public void accept(Object o) {
                            onError((Throwable) o);
                        }
                    }));
        } else {
            // Without permission, and only when a view is attached, the switches go off and the
            // view gets onLocationTimeout, onLocationPermissionGranted and
            // onLocationPermissionRationale in that order. With no view nothing changes,
            // initialLoad included.
            LocationPermissionView locationPermissionView = this.view;
            if (locationPermissionView != null) {
                this.initialLoad = true;
                Boolean disabled = Boolean.FALSE;
                this.showPublicAlertsSwitch(disabled);
                this.showWeatherAlertsSwitch(disabled);
                locationPermissionView.onLocationTimeout();
                locationPermissionView.onLocationPermissionGranted();
                LocationPermissionView rationaleView = this.view;
                if (rationaleView != null) {
                    rationaleView.onLocationPermissionRationale();
                }
            }
        }
    }

    /**
     * Sends the given flags and radius to updateLocationUseCase, but only when a view is attached,
     * because the view builds the AllowDynamicLocationModel from them. The success callback
     * redraws from the model that was sent, not from the server reply. Errors go to handleError,
     * and doFinally calls onLocationTimeout either way.
     */
    private final void submitSettings(String type, boolean weatherAlertOptIn, boolean dynLocation,
            Double notificationRadius) {
        LocationPermissionView locationPermissionView = this.view;
        if (locationPermissionView != null) {
            locationPermissionView.onLocationRequestSent();
            AllowDynamicLocationModel allowDynamicLocationModel = locationPermissionView
                    .getDynamicLocationPermission(weatherAlertOptIn, dynLocation, notificationRadius);
            getDisposable().add(this.updateLocationUseCase.executeSingle(allowDynamicLocationModel)
                    .doFinally(() -> hideLoading(this))
                    .subscribe(new Consumer() {
                        @Override
                        public final void accept(Object it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            DynamicLocationRequestModel dynLocationRequest = allowDynamicLocationModel
                                    .getDynLocationRequest();
                            Double radius = dynLocationRequest.getNotificationRadius();
                            // With a radius, the request is pushed back to the view and the radius
                            // is truncated for display. Without one, only the flags are passed,
                            // and the slider falls back to the view's stored request.
                            if (radius != null) {
                                LocationPermissionView currentView = getView();
                                if (currentView != null) {
                                    currentView.sendDynamicLocationRequest(dynLocationRequest);
                                }
                                Double updatedRadius = dynLocationRequest.getNotificationRadius();
                                renderDistanceAndAlerts(
                                        updatedRadius != null ? Integer.valueOf((int) updatedRadius.doubleValue())
                                                : null,
                                        weatherAlertOptIn, dynLocation);
                            } else {
                                renderDistanceAndAlerts(null, weatherAlertOptIn, dynLocation);
                            }
                            // The switches are set after the radius in both cases, from the
                            // submitted request's flags.
                            showPublicAlertsSwitch(dynLocationRequest.getDynLocation());
                            showWeatherAlertsSwitch(dynLocationRequest.getWeatherAlertOptIn());
                        }
                    }, new Consumer() {
                        public final void onError(Throwable error) {
                            Intrinsics.checkNotNullParameter(error, "error");
                            handleError(error);
                        }

                        @Override
                        public void accept(Object o) {
                            onError((Throwable) o);
                        }
                    }));
        }
    }

    /**
     * Calls {@link #submitSettings(String, boolean, boolean, Double)}, using null for the radius when bit 8 of the
     * mask is set.
     */
    static void submitSettings$default(DynamicLocationPresenter presenter, String type, boolean weatherAlertOptIn,
            boolean dynLocation, Double notificationRadius, int mask, Object marker) {
        // For example, mask 8 gives 8 & 8 = 8, so null replaces the radius; mask 0 keeps the
        // caller's radius.
        presenter.submitSettings(type, weatherAlertOptIn, dynLocation, (mask & 8) != 0 ? null : notificationRadius);
    }

    /**
     * Draws the radius slider and, when both flags are known, the alert state. A given radius is
     * used as is. A null radius falls back to the view's stored request radius, truncated, and to
     * 1 when that radius or the request is missing. Every bounds call passes 25 and 1 ahead of the
     * radius.
     */
    final void renderDistanceAndAlerts(Integer radius, Boolean weatherAlertOptIn, Boolean dynLocation) {
        LocationPermissionView locationPermissionView = this.view;
        if (locationPermissionView != null) {
            if (radius != null) {
                int radiusValue = radius.intValue();
                locationPermissionView.setLocationInterval(radiusValue);
                locationPermissionView.setLocationBounds(25, 1, radiusValue, R.plurals.miles, R.string.distance_miles);
            } else {
                DynamicLocationRequestModel dynamicLocationRequest = locationPermissionView.getDynamicLocationRequest();
                if (dynamicLocationRequest != null) {
                    Double notificationRadius = dynamicLocationRequest.getNotificationRadius();
                    locationPermissionView.setLocationInterval(
                            notificationRadius != null ? (int) notificationRadius.doubleValue() : 1);
                    Double boundsRadius = dynamicLocationRequest.getNotificationRadius();
                    locationPermissionView.setLocationBounds(25, 1,
                            boundsRadius != null ? (int) boundsRadius.doubleValue() : 1,
                            R.plurals.miles, R.string.distance_miles);
                } else {
                    locationPermissionView.setLocationInterval(1);
                    locationPermissionView.setLocationBounds(25, 1, 1, R.plurals.miles, R.string.distance_miles);
                }
            }
            // The alert state changes only when both flags are non-null: both false calls
            // onLocationServicesOff, and any true calls onLocationUpdated. For example, weather
            // false with dynLocation true gives onLocationUpdated, and a null flag skips both
            // calls.
            if (weatherAlertOptIn != null) {
                boolean weatherEnabled = weatherAlertOptIn;
                if (dynLocation != null) {
                    boolean dynLocationEnabled = dynLocation;
                    if (!weatherEnabled && !dynLocationEnabled) {
                        locationPermissionView.onLocationServicesOff();
                    } else {
                        locationPermissionView.onLocationUpdated();
                    }
                }
            }
        }
    }

    /**
     * Saves a model the caller has already built, with no permission check and no view required,
     * though getDisposable still needs attach to have run. On success it can push the request to
     * the view and then redraws only the radius, passing null flags so the alert state is left
     * alone. Errors go to handleError, and doFinally calls onLocationTimeout.
     */
    public final void saveDynLocation(AllowDynamicLocationModel model, boolean sendRequest) {
        Intrinsics.checkNotNullParameter(model, "model");
        getDisposable().add(this.updateLocationUseCase.executeSingle(model)
                .doFinally(() -> hideLoadingAfterUpdate(this))
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (sendRequest) {
                            LocationPermissionView locationPermissionView = getView();
                            if (locationPermissionView != null) {
                                locationPermissionView.sendDynamicLocationRequest(model.getDynLocationRequest());
                            }
                        }
                        Double notificationRadius = model.getDynLocationRequest().getNotificationRadius();
                        renderDistanceAndAlerts(
                                notificationRadius != null ? Integer.valueOf((int) notificationRadius.doubleValue())
                                        : null,
                                null, null);
                    }
                }, new Consumer() {
                    public final void onError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        handleError(error);
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                }));
    }

    /**
     * Calls {@link #saveDynLocation(AllowDynamicLocationModel, boolean)}, using true for the flag when bit 2 of the
     * mask is set.
     */
    public static void saveDynLocation$default(DynamicLocationPresenter presenter, AllowDynamicLocationModel model,
            boolean sendRequest, int mask, Object marker) {
        // For example, mask 2 forces sendRequest to true, while mask 0 passes the caller's value
        // through.
        presenter.saveDynLocation(model, (mask & 2) != 0 ? true : sendRequest);
    }

    /**
     * Applies one changed switch, named by type, after a permission change. Without permission it
     * resets initialLoad, turns both switches off and calls onLocationPermissionGranted. With
     * permission it submits at once when initialLoad is false, passing a null radius. While
     * initialLoad is true it first fetches the server settings and merges them with the caller's
     * flags.
     */
    public final void refreshAfterPermissionChange(boolean weatherAlertOptIn, boolean dynLocation, String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String permissionState = this.permissionManager.checkPermission("location_permission");
        LocationPermissionStatus.LocationPermissionValues statuses = LocationPermissionStatus.values;
        if (Intrinsics.areEqual(permissionState, statuses.getInAppUseOnly()) || Intrinsics.areEqual(permissionState, statuses.getGranted())) {
            if (this.initialLoad) {
                getDisposable().add(this.getSettingsUseCase.executeSingle(kotlin.Unit.INSTANCE).subscribe(new Consumer() {
                    @Override
                    public final void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The flag is cleared before submitting, so a later refresh skips this
                        // fetch.
                        DynamicLocationPresenter.this.initialLoad = false;
                        DynamicLocationRequestModel dynamicLocationRequestModel = ((AllowDynamicLocationModel) it)
                                .getDynLocationRequest();
                        LocationPermissionView locationPermissionView = getView();
                        if (locationPermissionView != null) {
                            locationPermissionView.sendDynamicLocationRequest(dynamicLocationRequestModel);
                        }
                        boolean weatherOptIn;
                        boolean dynLocationValue;
                        // Only the switch named by type takes the caller's value, and the other
                        // comes from the server. For example, type weather with caller weather
                        // true and server dynLocation false submits true and false. Any other type
                        // keeps the server's weather flag and the caller's dynLocation.
                        if (Intrinsics.areEqual(type, "weather")) {
                            weatherOptIn = weatherAlertOptIn;
                            dynLocationValue = dynamicLocationRequestModel.getDynLocation();
                        } else {
                            weatherOptIn = dynamicLocationRequestModel.getWeatherAlertOptIn();
                            dynLocationValue = dynLocation;
                        }
                        submitSettings(type, weatherOptIn, dynLocationValue,
                                dynamicLocationRequestModel.getNotificationRadius());
                    }
                }, new Consumer() {
                    // Failure resets initialLoad, restores the switches from the view's stored
                    // request (off if none) and shows the error. Nothing is submitted.
                    public final void onError(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        DynamicLocationPresenter.this.initialLoad = true;
                        LocationPermissionView currentView = getView();
                        DynamicLocationRequestModel stored = currentView != null
                                ? currentView.getDynamicLocationRequest() : null;
                        showPublicAlertsSwitch(stored != null ? stored.getDynLocation() : Boolean.FALSE);
                        showWeatherAlertsSwitch(stored != null ? stored.getWeatherAlertOptIn() : Boolean.FALSE);
                        handleError(it);
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                }));
            } else {
                // Mask 8 makes the radius null, so null is what the view receives as the radius
                // when it builds the model.
                submitSettings$default(this, type, weatherAlertOptIn, dynLocation, null, 8, null);
            }
        } else {
            this.initialLoad = true;
            Boolean disabled = Boolean.FALSE;
            this.showPublicAlertsSwitch(disabled);
            this.showWeatherAlertsSwitch(disabled);
            LocationPermissionView locationPermissionView = this.view;
            if (locationPermissionView != null) {
                locationPermissionView.onLocationPermissionGranted();
            }
        }
    }

    public void onDestroy() {
        BasePresenter.PresenterDefaults.dispose(this);
    }

    /**
     * Shows the mapped error, then redraws the slider and alert state from the request stored on
     * the view. With no stored request, the radius is drawn as 1 and the alert state is left as it
     * is.
     */
    private final void handleError(Throwable t) {
        LocationPermissionView locationPermissionView = this.view;
        if (locationPermissionView != null) {
            locationPermissionView.showErrorMessage(
                    ErrorMessageMapper.mapErrorDefault(this.errorFactory, t, false, 2, null));
            DynamicLocationRequestModel dynamicLocationRequest = locationPermissionView.getDynamicLocationRequest();
            if (dynamicLocationRequest != null) {
                Double notificationRadius = dynamicLocationRequest.getNotificationRadius();
                Integer radius = notificationRadius != null
                        ? Integer.valueOf((int) notificationRadius.doubleValue())
                        : null;
                renderDistanceAndAlerts(radius, dynamicLocationRequest.getWeatherAlertOptIn(),
                        dynamicLocationRequest.getDynLocation());
            } else {
                renderDistanceAndAlerts(1, null, null);
            }
        }
    }

    /**
     * A null value leaves the weather switch untouched. An enabled switch gets the
     * description_disable resource, and a disabled one gets the description_enable resource.
     */
    private final void showWeatherAlertsSwitch(Boolean enabled) {
        if (enabled != null) {
            boolean isEnabled = enabled;
            int descriptionRes = isEnabled ? R.string.description_disable_weather_alerts_switch
                    : R.string.description_enable_weather_alerts_switch;
            LocationPermissionView locationPermissionView = this.view;
            if (locationPermissionView != null) {
                locationPermissionView.setLocationTracking(isEnabled, descriptionRes);
            }
        }
    }

    /**
     * Follows the same pattern for the public alerts switch, driven by the dynLocation flag and
     * shown through setLocationPolling; a null value leaves it untouched.
     */
    private final void showPublicAlertsSwitch(Boolean enabled) {
        if (enabled != null) {
            boolean isEnabled = enabled;
            int descriptionRes = isEnabled ? R.string.description_disable_public_alerts_switch
                    : R.string.description_enable_public_alerts_switch;
            LocationPermissionView locationPermissionView = this.view;
            if (locationPermissionView != null) {
                locationPermissionView.setLocationPolling(isEnabled, descriptionRes);
            }
        }
    }

    @Override
    public void attach(BaseView baseView, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException if the view passed in is not a
        // LocationPermissionView.
        this.view = (LocationPermissionView) baseView;
        this.setDisposable(disposable);
    }

    /**
     * Run by doFinally after a fetch. It reads the view at that moment, so a view cleared in the
     * meantime is skipped.
     */
    private static final void loadDynamicLocation$finishLoading(DynamicLocationPresenter dynamicLocationPresenter) {
        Intrinsics.checkNotNullParameter(dynamicLocationPresenter, "this$0");
        LocationPermissionView locationPermissionView = dynamicLocationPresenter.view;
        if (locationPermissionView != null) {
            locationPermissionView.onLocationTimeout();
        }
        LocationPermissionView rationaleView = dynamicLocationPresenter.view;
        if (rationaleView != null) {
            rationaleView.onLocationPermissionRationale();
        }
    }

    /**
     * Both update paths end with onLocationTimeout alone, while the fetch path also calls
     * onLocationPermissionRationale.
     */
    private static final void hideLoadingAfterUpdate(DynamicLocationPresenter dynamicLocationPresenter) {
        Intrinsics.checkNotNullParameter(dynamicLocationPresenter, "this$0");
        LocationPermissionView locationPermissionView = dynamicLocationPresenter.view;
        if (locationPermissionView != null) {
            locationPermissionView.onLocationTimeout();
        }
    }

    private static final void hideLoading(DynamicLocationPresenter dynamicLocationPresenter) {
        Intrinsics.checkNotNullParameter(dynamicLocationPresenter, "this$0");
        LocationPermissionView locationPermissionView = dynamicLocationPresenter.view;
        if (locationPermissionView != null) {
            locationPermissionView.onLocationTimeout();
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }
    }
}
