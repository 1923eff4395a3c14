/*
 * Location settings contract whose default getLocationSettings returns a model with fixed
 * coordinates unless an implementation overrides it. LocationSettingsViewDefaults also fills an
 * omitted button text for showWarningDialog and holds a no-op loading helper. Range, accuracy and
 * enable, disable, save and clear events are left to implementations.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.location.LocationSettingsModel;

public interface LocationSettingsView extends BaseView {
    void setLocationRange(int minZoom, int maxZoom);

    void setLocationAccuracy(int accuracyMeters);

    void showLocationSettings(LocationSettingsModel settings);

    void showWarningDialog(String message, int buttonText, String description);

    /**
     * Each call builds a new model through createDefaultLocation, so a caller can change the
     * returned object without affecting later calls.
     */
    default LocationSettingsModel getLocationSettings() {
        return LocationSettingsViewDefaults.createDefaultLocation(this);
    }

    void onLocationRequested();

    void onLocationDisabled();

    void onLocationEnabled();

    void onLocationSaved();

    void onLocationCleared();

    abstract class LocationSettingsViewDefaults {
        /**
         * With mask 2 set, showWarningDefault(view, "msg", 0, "desc", 2, null) calls
         * showWarningDialog("msg", R.string.action_ok, "desc"); otherwise buttonText passes
         * through as given, and a non-null last argument throws before any dialog call.
         */
        public static void showWarningDefault(LocationSettingsView locationSettingsView, String message, int buttonText, String description, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showWarningDialog");
            }
            // Bit 2 of the mask marks an omitted button text.
            if ((mask & 2) != 0) {
                buttonText = R.string.action_ok;
            }
            locationSettingsView.showWarningDialog(message, buttonText, description);
        }

        public static void hideLoadingDefault(LocationSettingsView locationSettingsView, int textResId) {
            BaseViewDefaults.noopDefault(locationSettingsView, textResId);
        }

        /**
         * Only latitude and longitude are set; other fields keep whatever the
         * LocationSettingsModel constructor gives them, and the view argument is not used.
         */
        public static LocationSettingsModel createDefaultLocation(LocationSettingsView locationSettingsView) {
            LocationSettingsModel locationSettingsModel = new LocationSettingsModel();
            locationSettingsModel.setLatitude(42.361145d);
            locationSettingsModel.setLongitude(-71.057083d);
            return locationSettingsModel;
        }
    }
}
