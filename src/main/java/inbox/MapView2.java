/*
 * View contract for a map screen: adding circles, markers and shapes, moving the camera to a point
 * or bounds, clearing the map or selection, and toggling the my-location layer. MapViewHelper
 * supplies static versions of two message methods that pass the view on to
 * BaseView.BaseViewDefaults.
 */
package inbox;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.mvp.view.BaseView;

import com.google.android.gms.maps.model.Circle;

import kotlin.jvm.internal.Intrinsics;

public interface MapView2 extends BaseView {

    Circle addCircle(LatLng latLng, double radius, int color);

    void moveCamera(LatLng latLng, float zoom);

    void addMarker(LatLng latLng, String message);

    void clearMap();

    void setMyLocationEnabled(boolean enable);

    void moveToBounds(LatLngBounds boundsBuilder);

    void drawShape(InboxShapeModel shapes, int color);

    void clearSelection();

    /**
     * Static helpers, not instance defaults. Implementations call them explicitly with themselves
     * as viewContract.
     */
    abstract class MapViewHelper {

        public static void showMessage(final MapView2 viewContract, int msg) {
            BaseView.BaseViewDefaults.noopDefault(viewContract, msg);
        }

        public static void showErrorMessage(final MapView2 viewContract, ErrorMessageViewModel errorMessage) {
            // Rejects a null error model before delegating. viewContract itself is passed on
            // unchecked.
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessageViewModel");
            BaseView.BaseViewDefaults.renderErrorDefault(viewContract, errorMessage);
        }
    }
}
