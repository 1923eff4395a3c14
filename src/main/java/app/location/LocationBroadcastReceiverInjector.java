/*
 * Writes each dependency straight into a LocationBroadcastReceiver field; this class sits in
 * another package, so those fields must be public. injectEventBus stores its ErrorMessageMapper
 * argument in errorMessageFactory. injectLocationRepository stores its LocationUpdateManager in
 * locationManager.
 */
package app.location;

import com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver;
import com.ixvirio.mysmart911.domain.interactors.UseCase;

import error.ErrorMessageMapper;

import dagger.MembersInjector;

import app.permissions.LocationUpdateManager;

// Field injection helpers for LocationBroadcastReceiver.
public abstract class LocationBroadcastReceiverInjector implements MembersInjector {
    public static void injectEventBus(LocationBroadcastReceiver receiver, ErrorMessageMapper errorMessageMapper) {
        receiver.errorMessageFactory = errorMessageMapper;
    }

    public static void injectLocationRepository(LocationBroadcastReceiver receiver, LocationUpdateManager locationRepository) {
        receiver.locationManager = locationRepository;
    }

    public static void injectUseCase(LocationBroadcastReceiver receiver, UseCase useCase) {
        receiver.updateUserLocationUseCase = useCase;
    }
}
