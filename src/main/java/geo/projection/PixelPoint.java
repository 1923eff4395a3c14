/*
 * Point2 subtype for pixel coordinates; MercatorProjection.toPixel returns it.
 */
package geo.projection;

import geometry.Point2;

public class PixelPoint extends Point2 {

    public PixelPoint(double x, double y){
        super(x,y);
    }
}
