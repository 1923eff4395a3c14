/*
 * Drives a location settings screen. It shows whether location permission is on, probes for a live
 * location, routes numeric codes to dialogs or view callbacks, checks whether the user is
 * anonymous, and acts on the answer from confirmation dialogs. It creates its own
 * CompositeDisposable, so nothing needs to supply one, and detach clears it. The view comes from
 * attachView, and before that every view call is skipped by its null check. Tag strings that
 * showErrorDialog gives to showWarningDialog, such as invalid_time_stamp and blacklisted_app, are
 * among the types that confirmTerminalError handles.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;

import java.util.concurrent.TimeUnit;

import app.mvp.view.BaseView;
import app.mvp.view.LocationSettingsView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import app.permissions.ConfirmDialogViewModel;
import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;

import location.permission.LocationPermissionStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presents location condition status and handles location-related updates.
 */
public final class LocationStatusPresenter
{
    private LocationSettingsView view;

    private final UseCase removeUserDataUseCase;

    private final UseCase isAnonymousUseCase;

    private final LocationUpdateManager locationManager;

    private final PermissionStatusChecker permissionManager;

    /**
     * Created once in the constructor and final, so every subscription in this presenter shares
     * it.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public LocationStatusPresenter(UseCase removeUserDataUseCase, UseCase getIsUserAnonymousUseCase,
            LocationUpdateManager locationManager, PermissionStatusChecker permissionStateManager) {
        Intrinsics.checkNotNullParameter(removeUserDataUseCase, "removeUserDataUseCase");
        Intrinsics.checkNotNullParameter(getIsUserAnonymousUseCase, "getIsUserAnonymousUseCase");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
        this.removeUserDataUseCase = removeUserDataUseCase;
        this.isAnonymousUseCase = getIsUserAnonymousUseCase;
        this.locationManager = locationManager;
        this.permissionManager = permissionStateManager;
        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    }

    public final LocationSettingsView getView() {
        return this.view;
    }

    public final void setView(LocationSettingsView view) {
        this.view = view;
    }

    /**
     * Attaches the view to this presenter.
     */
    public final void attachView(BaseView baseView) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        // The cast throws ClassCastException if the view passed in is not a LocationSettingsView.
        this.view = (LocationSettingsView) baseView;
    }

    /**
     * Disposes the presenter's subscriptions.
     */
    public final void detach() {
        // clear disposes the current subscriptions but leaves the container usable, so the same
        // presenter can subscribe again later.
        this.disposables.clear();
    }

    /**
     * Refreshes the current location condition status based on permission state.
     */
    public final void refreshLocationStatus() {
        // Granted and in-app-use-only both count as on. Any other state shows the off icon and
        // shows the view's location settings at once.
        String permissionState = this.permissionManager.checkPermission("location_permission");
        LocationPermissionStatus.LocationPermissionValues statuses = LocationPermissionStatus.values;
        if (Intrinsics.areEqual(permissionState, statuses.getGranted()) || Intrinsics.areEqual(permissionState, statuses.getInAppUseOnly())) {
            LocationSettingsView locationSettingsView = this.view;
            if (locationSettingsView != null) {
                locationSettingsView.setLocationRange(R.drawable.ic_location_on, R.string.KOn);
            }
            // Locations go to NoOpLocationConsumer and are dropped. Only the error consumer acts,
            // passing the view's current settings back to showLocationSettings.
            this.disposables.add(this.locationManager.observeLocation().timeout(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoOpLocationConsumer.instance, new Consumer() {
                        // If no location arrives within 5 seconds, the timeout fails the stream
                        // with TimeoutException and this callback runs, as it does for any other
                        // failure.
                        public final void onError(Throwable it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            LocationSettingsView settingsView = getView();
                            if (settingsView != null) {
                                settingsView.showLocationSettings(settingsView.getLocationSettings());
                            }
                        }

                        @Override
                        public void accept(Object o) {
                            onError((Throwable) o);
                        }
                    }));
        } else {
            LocationSettingsView locationSettingsView = this.view;
            if (locationSettingsView != null) {
                locationSettingsView.setLocationRange(R.drawable.ic_location_off, R.string.KOff);
                locationSettingsView.showLocationSettings(locationSettingsView.getLocationSettings());
            }
        }
    }

    /**
     * Displays the error dialog for certain error situations.
     */
    public final void showErrorDialog(String message, int code, int accuracy) {
        Intrinsics.checkNotNullParameter(message, "message");
        LocationSettingsView locationSettingsView = this.view;
        if (locationSettingsView != null) {
            // The code picks the action. 555 and 553 open a warning tagged blacklisted_app or
            // invalid_time_stamp, 1000 calls onLocationSaved without showing the message, 1001
            // passes accuracy to setLocationAccuracy, and any other code opens a warning tagged
            // default. For example, code 553 shows the message with action_ok and the tag
            // invalid_time_stamp; accuracy is read only for 1001.
            switch (code) {
                case 555: {
                    locationSettingsView.showWarningDialog(message, R.string.app_integrity_failure_title,
                            "blacklisted_app");
                    break;
                }
                case 553: {
                    locationSettingsView.showWarningDialog(message, R.string.action_ok, "invalid_time_stamp");
                    break;
                }
                case 1000: {
                    locationSettingsView.onLocationSaved();
                    break;
                }
                case 1001: {
                    locationSettingsView.setLocationAccuracy(accuracy);
                    break;
                }
                default: {
                    locationSettingsView.showWarningDialog(message, R.string.action_ok, "default");
                    break;
                }
            }
        }
    }

    /**
     * Check if user is Anonymous or not.
     */
    public final void checkAnonymousUser() {
        // Only a true result calls onLocationCleared. False does nothing, and errors are dropped
        // by NoOpErrorConsumer, so a failed check leaves the screen unchanged.
        this.disposables.add(this.isAnonymousUseCase.executeSingle(kotlin.Unit.INSTANCE).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if ((Boolean) it) {
                    LocationSettingsView locationSettingsView = getView();
                    if (locationSettingsView != null) {
                        locationSettingsView.onLocationCleared();
                    }
                }
            }
        }, NoOpErrorConsumer.instance));
    }

    /**
     * Handles actions from location dialogs.
     */
    public final void confirmTerminalError(ConfirmDialogViewModel confirmDialogViewModel) {
        Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
        // Types terminal_error and invalid_time_stamp act and return. failedIntegrity and
        // blacklisted_app break out to onLocationEnabled below, and any other type returns with
        // nothing done. For example, blacklisted_app, the tag showErrorDialog uses for code 555,
        // ends in onLocationEnabled.
        switch (confirmDialogViewModel.getConfirmDialogType()) {
            case "terminal_error": {
                // Removing user data completes into onUserDataRemoved, which calls
                // onLocationRequested. On failure, a warning is shown with the dialog's message
                // and type.
                this.disposables.add(this.removeUserDataUseCase.executeCompletable(kotlin.Unit.INSTANCE).subscribe(
                        () -> onUserDataRemoved(this), new Consumer() {
                            public final void onError(Throwable it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                LocationSettingsView locationSettingsView = getView();
                                if (locationSettingsView != null) {
                                    LocationSettingsView.LocationSettingsViewDefaults.showWarningDefault(
                                            locationSettingsView, confirmDialogViewModel.getMessage(), 0,
                                            confirmDialogViewModel.getConfirmDialogType(), 2, null);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                onError((Throwable) o);
                            }
                        }));
                return;
            }
            case "invalid_time_stamp": {
                LocationSettingsView locationSettingsView = this.view;
                if (locationSettingsView != null) {
                    locationSettingsView.onLocationDisabled();
                }
                return;
            }
            case "failedIntegrity":
                break;
            case "blacklisted_app":
                break;
            default:
                return;
        }
        LocationSettingsView locationSettingsView = this.view;
        if (locationSettingsView != null) {
            locationSettingsView.onLocationEnabled();
        }
    }

    /**
     * Reads the view when the removal completes, so a view cleared with setView(null) in the
     * meantime is skipped.
     */
    private static final void onUserDataRemoved(LocationStatusPresenter locationStatusPresenter) {
        Intrinsics.checkNotNullParameter(locationStatusPresenter, "this$0");
        LocationSettingsView locationSettingsView = locationStatusPresenter.view;
        if (locationSettingsView != null) {
            locationSettingsView.onLocationRequested();
        }
    }
}
