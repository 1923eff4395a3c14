/*
 * Contract for location permission and dynamic location settings. It has callbacks for updates,
 * timeout, a sent request, grant, denial, rationale and location services being off. Setters cover
 * polling, tracking, interval and bounds. Dynamic location goes through
 * getDynamicLocationPermission, which returns an AllowDynamicLocationModel, and a
 * DynamicLocationRequestModel that can be read or sent.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;

public interface LocationPermissionView extends BaseView {
    void onLocationUpdated();

    void onLocationTimeout();

    void onLocationRequestSent();

    void onLocationPermissionDenied();

    void onLocationPermissionGranted();

    void onLocationServicesOff();

    void onLocationPermissionRationale();

    void setLocationPolling(boolean enabled, int descriptionRes);

    void setLocationBounds(int max, int min, int radius, int unitPluralsRes, int unitLabelRes);

    void setLocationInterval(int radius);

    void setLocationTracking(boolean enabled, int descriptionRes);

    /**
     * The radius is a boxed Double and can be null; the two flags are primitives.
     */
    AllowDynamicLocationModel getDynamicLocationPermission(boolean weatherAlertOptIn, boolean dynLocation, Double notificationRadius) ;

    /**
     * Takes the same model type that getDynamicLocationRequest returns, so a request read there
     * can be passed straight back here.
     */
    void sendDynamicLocationRequest(DynamicLocationRequestModel dynamicLocationRequest);

    DynamicLocationRequestModel getDynamicLocationRequest();

    abstract class LocationPermissionViewDefaults {
        public static void noopDefault(LocationPermissionView locationPermissionView, int textResId) {
            BaseViewDefaults.noopDefault(locationPermissionView, textResId);
        }
    }
}
