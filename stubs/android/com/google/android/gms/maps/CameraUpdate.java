/*
 * Stand-in for Google Play services' CameraUpdate (not on this machine: the real one is handed to
 * the map Play services runs). Holds a camera move made by CameraUpdateFactory and works out the
 * new camera position when the stand-in GoogleMap applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    /** 0 when the map's own size counts. */
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this(target, zoom, null, 0, 0, 0);
    }

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding) {
        this(null, 0, bounds, width, height, padding);
    }

    private CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
        if (bounds == null) {
            return new CameraPosition(target, clamp(zoom), current.tilt, current.bearing);
        }
        int w = width > 0 ? width : mapWidth;
        int h = width > 0 ? height : mapHeight;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.  Either wait until layout has occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to specify the map's dimensions.");
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double top = Projection.y(bounds.northeast.latitude);
        double bottom = Projection.y(bounds.southwest.latitude);
        // zoom at which the bounds fill the map less the padding on each side
        double tile = 256 * density;
        double fitWidth = Math.log(Math.max(1, w - 2 * padding) / (tile * (east - west))) / Math.log(2);
        double fitHeight = Math.log(Math.max(1, h - 2 * padding) / (tile * (bottom - top))) / Math.log(2);
        LatLng center = new LatLng(Projection.latitude((top + bottom) / 2), Projection.longitude((west + east) / 2 % 1));
        return new CameraPosition(center, clamp((float) Math.min(fitWidth, fitHeight)), 0, 0);
    }

    private static float clamp(float zoom) {
        return Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom));
    }
}
