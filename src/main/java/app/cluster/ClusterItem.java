package app.cluster;

import com.google.android.gms.maps.model.LatLng;

/**
 * ClusterItem represents an item displayed in a cluster.
 */
public interface ClusterItem {

    /**
     * The position of this marker.
     */
    LatLng getPosition();

    /**
     * The title of this marker.
     */
    String getTitle();

    /**
     * The description of this marker.
     */
    String getSnippet();
}
