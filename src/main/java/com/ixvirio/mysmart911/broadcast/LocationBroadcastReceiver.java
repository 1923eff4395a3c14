/*
 * Receives batched location updates, sends the latest fix to the update-user-location use case and
 * may restart updates afterwards. Each onReceive first injects its dependencies and stops updates
 * if the battery is at or below 15%. Then, only for intents that carry a LocationResult and the
 * process-updates action, it builds a UserLocationModel and runs the use case as a Completable.
 * The static locationType, set through the companion or updateLocationType, tags every model and
 * decides whether updates restart after a successful upload. Every failure goes to the error
 * mapper, and an AuthenticationException also stops updates.
 */
package com.ixvirio.mysmart911.broadcast;

import app.di.AppComponent2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di2.AuthenticationModule;

import com.google.android.gms.location.LocationResult;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.data.api.exception.AuthenticationException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;

import error.ErrorMessageMapper;

import app.ui.input.AndroidUtilsKt;

import app.viewmodel.LocationRequestSettings;

import app.permissions.LocationUpdateManager;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationBroadcastReceiver extends BroadcastReceiver {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Shared by all receiver instances and starts as the passive tag; it is read when each model
     * is built and read again when that model's upload completes.
     */
    private static String locationType = "PASSIVE_LOCATION";

    public ErrorMessageMapper errorMessageFactory;

    public LocationUpdateManager locationManager;

    public UseCase updateUserLocationUseCase;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final void setLocationType(String type) {
            Intrinsics.checkNotNullParameter(type, "<set-?>");
            com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver.locationType = type;
        }
    }

    public static final void updateLocationType(String type) {
        LocationBroadcastReceiver.locationType = type;
    }

    private static final void doNothing() {
    }

    /**
     * Runs after a successful upload; updates restart only when the type is PUSH_REQUEST_LOCATION,
     * so other types leave them as they are.
     */
    private static final void requestLocationIfNeeded(com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver locationBroadcastReceiver) {
        Intrinsics.checkNotNullParameter(locationBroadcastReceiver, "this$0");
        if (Intrinsics.areEqual(locationType, "PUSH_REQUEST_LOCATION")) {
            locationBroadcastReceiver.getLocationManager().startLocationUpdates(new LocationRequestSettings(null, 0L, 3, null));
        }
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    public final ErrorMessageMapper getErrorMessageFactory() {
        ErrorMessageMapper errorMessageMapper = this.errorMessageFactory;
        if (errorMessageMapper != null) {
            return errorMessageMapper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorMessageFactory");
        return null;
    }

    public final LocationUpdateManager getLocationManager() {
        LocationUpdateManager locationUpdateManager = this.locationManager;
        if (locationUpdateManager != null) {
            return locationUpdateManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationManager");
        return null;
    }

    public final UseCase getUpdateUserLocationUseCase() {
        UseCase useCase = this.updateUserLocationUseCase;
        if (useCase != null) {
            return useCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("updateUserLocationUseCase");
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast and before any getter, since each getter throws while
        // its field is unset.
        injectDependencies();
        // Low battery stops further updates but does not end this broadcast, so a result already
        // delivered is still uploaded below.
        if (context != null && AndroidUtilsKt.isBatteryAtOrBelow(context, 15.0d)) {
            getLocationManager().stopLocationUpdates();
        }
        if (intent != null && LocationResult.hasResult(intent) && Intrinsics.areEqual(intent.getAction(), "com.ixvirio.mysmart911.broadcast.ACTION_PROCESS_UPDATES")) {
            LocationResult result = LocationResult.extractResult(intent);
            if (result != null) {
                UseCase useCase = getUpdateUserLocationUseCase();
                Float accuracy = null;
                // With no last location, latitude, longitude and accuracy all stay null, and the
                // model carries only the current time and the type.
                Double latitude = result.getLastLocation() != null ? Double.valueOf(result.getLastLocation().getLatitude()) : null;
                Double longitude = result.getLastLocation() != null ? Double.valueOf(result.getLastLocation().getLongitude()) : null;
                if (result.getLastLocation() != null) {
                    accuracy = Float.valueOf(result.getLastLocation().getAccuracy());
                }
                UserLocationModel model = new UserLocationModel(latitude, longitude, accuracy, System.currentTimeMillis());
                model.setLocationType(locationType);
                // doOnComplete runs only when the upload completes without error, so updates are
                // restarted only after a successful upload; the success consumer itself does
                // nothing.
                useCase.executeCompletable(model).doOnComplete(() -> requestLocationIfNeeded(this)).subscribe(() -> doNothing(), new Consumer() {
                    public final void handleError(Throwable throwable) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        if (throwable instanceof AuthenticationException) {
                            // Only an authentication failure stops location updates; other errors
                            // leave them running.
                            LocationBroadcastReceiver.this.getLocationManager().stopLocationUpdates();
                        }
                        // Every error, including an authentication failure, is still passed to the
                        // mapper with its default arguments.
                        ErrorMessageMapper.mapErrorDefault(LocationBroadcastReceiver.this.getErrorMessageFactory(), (Exception) throwable, false, 2, (Object) null);
                    }

                    @Override
                    public void accept(Object obj) {
                        handleError((Throwable) obj);
                    }
                });
            }
        }
    }
}
