package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * The position of this Cluster.
     */
    LatLng getPosition();

    /**
     * The collection of items that belong to this cluster.
     */
    Collection<T> getItems();

    /**
     * The number of items in this cluster.
     */
    int size();
}
