package geo.projection;

import com.google.android.gms.maps.model.LatLng;
import geometry.Point2;

/**
 * Converts between LatLng and a square pixel world worldSize units per side. Longitude -180..180
 * spans x 0..worldSize, and y grows toward the south.
 */
public class MercatorProjection {
    final double worldSize;

    /**
     * Constructor.
     * @param worldSize is the width/height of the map, (assumes a one to one aspect ratio, a square shape)
     */
    public MercatorProjection(double worldSize){
        this.worldSize = worldSize;
    }

    /**
     * Calculates the P.O.I latitude and longitude by using the P.O.I pixels.
     * @param pixels P.O.I pixels calculated from the given latitude and longitude
     * @return LatLng P.O.I latitudes and longitudes calculated from the pixels
     */
    public LatLng toLatLng(Point2 pixels) {

        // Inverse of toPixel's x. With worldSize 256, pixel x 128 gives longitude 0. Nothing wraps
        // x values outside 0..worldSize.
        double x = (pixels.x/worldSize - 0.5) * 360;

        // Inverse of toPixel's y. The centre row worldSize/2 gives exp(0)=1, atan 45°, doubled to
        // 90°, so latitude 0.
        double y = 90-Math.toDegrees(2 * Math.atan(Math.exp(-(0.5 - pixels.y / worldSize) * 2 * Math.PI)));

        // LatLng takes latitude first, hence y before x.
        return new LatLng(y,x);
    }

    /**
     * Calculates the P.O.I approximate pixels on our world map by using the latitude and longitude of a P.O.I.
     * @param latLng P.O.I. geographical coordinates
     * @return PixelPoint pixels of P.O.I.
     */
    public PixelPoint toPixel(LatLng latLng) {

        double  x = latLng.longitude;
                // With worldSize 256, longitude 0 gives 0.5 and later 128, and longitude 180 gives
                // 1.0 and later 256.
                x = x/360+0.5;

        // Latitude 0 gives 0.5. Exactly 90 makes the ratio infinite, so y becomes negative
        // infinity, and -90 gives positive infinity.
        double  y = 0.5*Math.log((1+Math.sin(Math.toRadians(latLng.latitude)))/(1-Math.sin(Math.toRadians(latLng.latitude))))/-(2*Math.PI)+.5;

        x= x*worldSize;

        y= y*worldSize;

        return new PixelPoint(x,y);
    }


}
