/*
 * Asks the Play services settings client whether device location settings meet a fixed location
 * request, and reports the outcome through one static Callback. On success the callback gets true;
 * on a resolvable failure the system resolution dialog is started for the given request code, and
 * the callback gets false only if that dialog cannot be launched. Set the callback before calling
 * checkLocationSettings and clear it when the caller goes away, since it is shared static state.
 */
package playservices;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

public abstract class LocationSettingsHelper {
  private static LocationRequest locationRequest;

  private static Callback callback;

  public static void checkLocationSettings(final Activity activity, final int resolutionCode) {
    LocationSettingsRequest.Builder builderLocationSettingsRequest =
            new LocationSettingsRequest.Builder()
                    .addLocationRequest(createLocationRequest());

    final Task<LocationSettingsResponse> task =
            LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builderLocationSettingsRequest.build());
    task.addOnSuccessListener(activity, LocationSettingsHelper::notifySuccess);
    // The user's answer to the resolution dialog arrives in the activity's onActivityResult under
    // resolutionCode, not through the callback.
    task.addOnFailureListener(activity, e -> handleResolution(activity, resolutionCode, e));
  }

  /**
   * Built once and reused by every check: updates every 60 s, no faster than every 30 s.
   */
  static LocationRequest createLocationRequest() {
    if (locationRequest == null) {
      locationRequest = new LocationRequest();
      locationRequest.setInterval(60000);
      locationRequest.setFastestInterval(30000);
      locationRequest.setPriority(100);
    }
    return locationRequest;
  }

  private static void notifySuccess(LocationSettingsResponse locationSettingsResponse) {
    if (callback != null) callback.onResult(true);
  }

  private static void handleResolution(Activity activity, int resolutionCode, Exception e) {

    if (e instanceof ResolvableApiException) {
      try {
        ((ResolvableApiException) e).startResolutionForResult(activity, resolutionCode);
      } catch (IntentSender.SendIntentException sendEx) {
        if (callback != null) callback.onResult(false);
      }
    }
  }

  public static void clearCallback() {
    callback = null;
  }

  public static void setCallback(Callback callback) {
    LocationSettingsHelper.callback = callback;
  }

  public interface Callback {
    void onResult(boolean locationSettingsResponse);
  }
}
