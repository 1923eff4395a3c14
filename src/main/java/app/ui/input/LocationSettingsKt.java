/*
 * Checks, through Google Play services, whether the device's location settings satisfy a
 * high-accuracy location request. When they do not but the user can fix it, the system resolution
 * dialog is launched through a caller-supplied activity result launcher. Success goes to a
 * callback that does nothing, so callers learn the outcome only from that launcher's result. Both
 * listeners are registered with the activity, so they are removed when it stops.
 */
package app.ui.input;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LocationSettingsKt {

    private static final LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        Intrinsics.checkNotNullExpressionValue(request, "create(...)");
        // Zero smallest displacement means updates are not filtered by distance moved.
        request.setSmallestDisplacement(0.0f);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    public static final void requestLocationSettings(Activity activity, final ActivityResultLauncher<IntentSenderRequest> locationRequestListener) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(locationRequestListener, "locationRequestListener");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());
        Intrinsics.checkNotNullExpressionValue(builder, "addLocationRequest(...)");
        // False marks location as helpful but not required, which the resolution dialog reflects
        // in its wording.
        builder.setAlwaysShow(false);
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        Intrinsics.checkNotNullExpressionValue(settingsClient, "getSettingsClient(...)");
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        Intrinsics.checkNotNullExpressionValue(task, "checkLocationSettings(...)");
        final SettingsResultCallback settingsResultCallback = SettingsResultCallback.instance;
        // The success result goes to a no-op callback; nothing further happens when the settings
        // already satisfy the request.
        task.addOnSuccessListener(activity, result -> invokeCallback(settingsResultCallback, result));
        task.addOnFailureListener(activity, exception -> handleSettingsException(locationRequestListener, exception));
    }

    private static final void invokeCallback(Function1 callback, Object result) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }

    private static final void handleSettingsException(ActivityResultLauncher<IntentSenderRequest> activityResultLauncher, Exception exception) {
        Intrinsics.checkNotNullParameter(activityResultLauncher, "$locationRequestListener");
        // Only resolvable failures lead anywhere; any other exception ends here with no effect.
        if (exception instanceof ResolvableApiException) {
            try {
                // lets the checked SendIntentException be caught below
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                PendingIntent resolution = resolvableApiException.getResolution();
                Intrinsics.checkNotNullExpressionValue(resolution, "getResolution(...)");
                // The launcher starts the resolution's intent sender; the user's choice comes back
                // through the launcher's registered callback, not through this method.
                activityResultLauncher.launch(new IntentSenderRequest.Builder(resolution).build());
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Function object of arity 1 used as the success listener; its single shared instance ignores
     * the response and returns Unit.
     */
    static final class SettingsResultCallback extends Lambda  implements Function1  {
        public static final SettingsResultCallback instance = new SettingsResultCallback();
        SettingsResultCallback() {
            super(1);
        }

        public final void onSettingsResult(LocationSettingsResponse response) {
        }

        @Override
        public Object invoke(Object obj) {
            onSettingsResult((LocationSettingsResponse) obj);
            return Unit.INSTANCE;
        }
    }
}
