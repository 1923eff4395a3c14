/*
 * Map screen contract. It covers displaying markers, routes, a radius, an overlay and pins, and
 * moving the camera to a coordinate or to the user. It also reads zoom level and padding, sets the
 * map type and receives ready, error and click callbacks. Marker and user positions arrive as raw
 * kotlin Pair values.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import alerts.PublicAlertViewModel;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public interface MapView2 extends BaseView {
    void showMarkers(ArrayList arrayList);

    void clearMarkers();

    void showRoutes(List routes);

    /**
     * The radius is a double paired with the user position; its unit is left to the
     * implementation.
     */
    void showRadius(Pair user, double radius);

    void showMapOverlay(boolean visible, boolean dimBackground, String message);

    void showMapMarker(Pair marker);

    void showLocationPin(PublicAlertViewModel alertItem);

    void moveCameraTo(double latitude, double longitude);

    void centerOnUser();

    void setMapType(int mapType);

    float getZoomLevel();

    float getMapPadding();

    void onMapReady();

    void onMapError();

    void onMapClicked();

    abstract class MapViewDefaults {
        /**
         * Both helpers end in empty BaseViewDefaults methods, so neither shows nor hides anything.
         */
        public static void hideLoadingDefault(MapView2 mapView2, int textResId) {
            BaseViewDefaults.noopDefault(mapView2, textResId);
        }

        public static void showErrorDefault(MapView2 mapView2, ErrorMessageViewModel errorMessageViewModel) {
            BaseViewDefaults.showErrorDefault(mapView2, errorMessageViewModel);
        }
    }
}
