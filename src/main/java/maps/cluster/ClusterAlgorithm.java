/*
 * Contract shared by the clustering strategies: add items, clear them, and produce the clusters
 * for a zoom level.
 */
package maps.cluster;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface ClusterAlgorithm {
    void addItem(ClusterItem item);

    Set<? extends Cluster> getClusters(double zoom);

    void addItems(Collection<ClusterItem> items);

    void clear();
}
