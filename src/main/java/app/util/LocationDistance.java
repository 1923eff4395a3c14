/*
 * Converts two request coordinates into platform Location objects and measures the distance
 * between them in metres with Location.distanceTo.
 */
package app.util;

import android.location.Location;

import com.ixvirio.mysmart911.util.networking_management.request.UserLocationRequest;

public abstract class LocationDistance {
    public static int distanceMeters(UserLocationRequest l1, UserLocationRequest l2) {

        Location fromLocation = new Location("l1");//provider name is unecessary
        fromLocation.setLatitude(l1.getLatitude());
        fromLocation.setLongitude(l1.getLongitude());
        Location toLocation = new Location("l2");
        toLocation.setLatitude(l2.getLatitude());
        toLocation.setLongitude(l2.getLongitude());
        float distance = fromLocation.distanceTo(toLocation);
        // The float distance is truncated toward zero, so 152.9 m becomes 152.
        return (int) distance;
    }
}
