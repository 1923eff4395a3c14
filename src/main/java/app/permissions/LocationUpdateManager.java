/*
 * Gets the device location from the Google Play services fused location provider, either once as
 * an RxJava Single or as repeated updates sent to LocationBroadcastReceiver. observeLocation
 * checks permission when it is subscribed to and asks for the current location. LocationHandler
 * then uploads that location through the update use case and emits it. The location type for
 * repeated updates is stored on the receiver's companion object rather than in the intent, so the
 * most recent createUpdatePendingIntent call decides it. An authentication failure during an
 * upload calls stopLocationUpdates.
 */
package app.permissions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.viewmodel.LocationRequestSettings;

import com.google.android.gms.location.LocationRequest;
import com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver;
import com.ixvirio.mysmart911.data.api.exception.AuthenticationException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import kotlin.Unit;

import location.permission.LocationPermissionStatus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import io.reactivex.rxjava3.functions.Consumer;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateManager {
   private final Context context;
   private final PermissionStatusChecker permissionStateManager;
   private final UseCase updateUserLocationUseCase;
   private final FusedLocationProviderClient fusedLocationClient;

   public LocationUpdateManager(Context context, PermissionStatusChecker permissionStateManager, UseCase updateUserLocationUseCase) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
      Intrinsics.checkNotNullParameter(updateUserLocationUseCase, "updateUserLocationUseCase");
      this.context = context;
      this.permissionStateManager = permissionStateManager;
      this.updateUserLocationUseCase = updateUserLocationUseCase;
      FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
      Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient(...)");
      this.fusedLocationClient = client;
   }

   /**
    * When bit 1 of mask is set, the given settings are discarded for a newly built
    * LocationRequestSettings; the marker is never read.
    */
   public static void startLocationUpdates$default(LocationUpdateManager manager, LocationRequestSettings settings, int mask, Object marker) {
      if ((mask & 1) != 0) {
         settings = new LocationRequestSettings(null, 0L, 3, null);
      }

      manager.startLocationUpdates(settings);
   }

   private final PendingIntent createUpdatePendingIntent(String type) {
      // Every intent built here has the same receiver class and action, so Intent.filterEquals
      // sees them as equal. The PendingIntents created with request code 0 therefore match one
      // another.
      Intent intent = new Intent(this.context, LocationBroadcastReceiver.class);
      intent.setAction("com.ixvirio.mysmart911.broadcast.ACTION_PROCESS_UPDATES");
      // Writes shared static state before the PendingIntent is even created, replacing whatever
      // type an earlier call stored.
      LocationBroadcastReceiver.companion.setLocationType(type);
      PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, 167772160);
      Intrinsics.checkNotNullExpressionValue(broadcast, "run(...)");
      return broadcast;
   }

   static PendingIntent createUpdatePendingIntent$default(LocationUpdateManager manager, String type, int mask, Object marker) {
      // Mask bit 1 selects PASSIVE_LOCATION, so every call made with mask 1, including the
      // removals, sets the receiver's type to it.
      return manager.createUpdatePendingIntent((mask & 1) != 0 ? "PASSIVE_LOCATION" : type);
   }

   public static final UseCase access$getUpdateUserLocationUseCase(LocationUpdateManager manager) {
      return manager.updateUserLocationUseCase;
   }

   private static final void fetchLocation(LocationUpdateManager manager, SingleEmitter subscriber) {
      Intrinsics.checkNotNullParameter(manager, "this$0");
      Intrinsics.checkNotNullParameter(subscriber, "subscriber");

      try {
         String permissionState = manager.permissionStateManager.checkPermission("location_permission");
         LocationPermissionStatus.LocationPermissionValues statuses = LocationPermissionStatus.values;
         // Accepts both granted and in-app-use-only, unlike startLocationUpdates, which needs
         // granted. The second test calls checkPermission again instead of reusing
         // permissionState.
         if (!Intrinsics.areEqual(permissionState, statuses.getGranted()) && !Intrinsics.areEqual(manager.permissionStateManager.checkPermission("location_permission"), statuses.getInAppUseOnly())) {
            subscriber.onError(new Exception("Location permission denied"));
         } else {
            // Gets a client anew from the context rather than using the stored
            // fusedLocationClient, and passes null as the cancellation token, so this request
            // cannot be cancelled through a token.
            Task task = LocationServices.getFusedLocationProviderClient(manager.context).getCurrentLocation(102, null);
            Function1 callback = new LocationHandler(manager, subscriber);
            task.addOnSuccessListener(result -> dispatchLocation(callback, result)).addOnFailureListener(error -> forwardError(subscriber, error));
         }
      } catch (Exception e) {
         // Exceptions thrown while checking permission or starting the request end the Single with
         // an error.
         subscriber.onError(e);
      }
   }

   private static final void dispatchLocation(Function1 callback, Object result) {
      Intrinsics.checkNotNullParameter(callback, "$tmp0");
      callback.invoke(result);
   }

   private static final void forwardError(SingleEmitter subscriber, Exception locationException) {
      Intrinsics.checkNotNullParameter(subscriber, "$subscriber");
      Intrinsics.checkNotNullParameter(locationException, "locationException");
      subscriber.onError(locationException);
   }

   public final Single observeLocation() {
      // Nothing runs until subscription, and each subscriber triggers its own permission check and
      // location request.
      Single source = Single.create(subscriber -> fetchLocation(this, subscriber));
      Intrinsics.checkNotNullExpressionValue(source, "create(...)");
      return source;
   }

   public final void startLocationUpdates(LocationRequestSettings locationRequestSettings) {
      Intrinsics.checkNotNullParameter(locationRequestSettings, "locationRequestSettings");
      // Any permission state other than granted, including in-app-use-only, leaves updates
      // unchanged and reports no error.
      if (Intrinsics.areEqual(this.permissionStateManager.checkPermission("location_permission"), LocationPermissionStatus.values.getGranted())) {
         // timeInterval is in seconds. For example, 60 becomes 60000 ms here and for the max update
         // delay below.
         LocationRequest.Builder builder = new LocationRequest.Builder(100, TimeUnit.SECONDS.toMillis(locationRequestSettings.getTimeInterval()));
         builder.setWaitForAccurateLocation(false);
         // Updates may arrive as often as every 15000 ms, even when the interval taken from the
         // settings is longer.
         builder.setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(15L));
         builder.setMaxUpdateAgeMillis(0L);
         builder.setMaxUpdateDelayMillis(TimeUnit.SECONDS.toMillis(locationRequestSettings.getTimeInterval()));
         // A location type other than the two handled below requests nothing, even though
         // permission was granted.
         String locationType = locationRequestSettings.getLocationType();
         if (Intrinsics.areEqual(locationType, "PASSIVE_LOCATION")) {
            TimeUnit minutes = TimeUnit.MINUTES;
            // These calls repeat the max update delay and the min update interval with 2 and 1
            // minutes, after the values set above, so they must stay after them.
            builder.setMaxUpdateDelayMillis(minutes.toMillis(2L));
            builder.setPriority(102);
            builder.setMinUpdateIntervalMillis(minutes.toMillis(1L));
            this.fusedLocationClient.requestLocationUpdates(builder.build(), createUpdatePendingIntent$default(this, null, 1, null));
         } else if (Intrinsics.areEqual(locationType, "PUSH_REQUEST_LOCATION")) {
            // The removal runs first and sets the stored type to PASSIVE_LOCATION. The
            // createUpdatePendingIntent call that follows sets PUSH_REQUEST_LOCATION, so reversing
            // these two steps would leave the stored type at PASSIVE_LOCATION.
            this.fusedLocationClient.removeLocationUpdates(createUpdatePendingIntent$default(this, null, 1, null));
            this.fusedLocationClient.requestLocationUpdates(builder.build(), this.createUpdatePendingIntent("PUSH_REQUEST_LOCATION"));
         }
      }

   }

   public final void stopLocationUpdates() {
      // Also resets the receiver's stored type to PASSIVE_LOCATION as it builds the matching
      // PendingIntent.
      this.fusedLocationClient.removeLocationUpdates(createUpdatePendingIntent$default(this, null, 1, null));
   }

   // Uploads a received location and passes it on to the subscriber.
   static final class LocationHandler extends Lambda implements Function1 {
      final LocationUpdateManager manager;
      final SingleEmitter subscriber;

      LocationHandler(LocationUpdateManager manager, SingleEmitter subscriber) {
         super(1);
         this.manager = manager;
         this.subscriber = subscriber;
      }

      // The finished upload needs no further handling.
      private static final void invoke$lambda$0() {
      }

      public final void invoke(Location location) {
         if (location != null) {
            // The timestamp is the device clock at the moment of the callback, not the time
            // carried in the Location.
            UserLocationModel model = new UserLocationModel(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), Float.valueOf(location.getAccuracy()), System.currentTimeMillis());
            // The upload is started but not awaited. onSuccess below fires right away, so a failed
            // upload never fails the Single.
            LocationUpdateManager.access$getUpdateUserLocationUseCase(this.manager).executeCompletable(model).subscribe(() -> invoke$lambda$0(), new AuthErrorHandler(this.manager));
            this.subscriber.onSuccess(model);
         } else {
            // A null location from the provider ends the Single with this error.
            Exception error = new Exception("Unable to get user location");
            this.subscriber.onError(error);
         }

      }

      @Override
      public Object invoke(Object value) {
         // Bridges the Function1 interface: casts the argument to Location and returns Unit.
         invoke((Location) value);
         return Unit.INSTANCE;
      }

      // Stops location updates when the upload fails with an authentication error.
      static final class AuthErrorHandler implements Consumer {
         final LocationUpdateManager manager;

         AuthErrorHandler(LocationUpdateManager manager) {
            this.manager = manager;
         }

         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Upload errors of any other kind are dropped without effect.
            if (it instanceof AuthenticationException) {
               this.manager.stopLocationUpdates();
            }

         }

         @Override
         public void accept(Object value) {
            accept((Throwable) value);
         }
      }
   }
}
