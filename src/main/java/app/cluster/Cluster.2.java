package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster {
    /**
     * The position of this Cluster.
     */
    LatLng getPosition();

    /**
     * The number of items in this cluster.
     */
    int size();

    /**
     * The items in the cluster.
     */
    Collection<ClusterItem> getItems();
}
