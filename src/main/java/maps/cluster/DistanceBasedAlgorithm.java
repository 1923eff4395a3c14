/*
 * Groups map items greedily by distance. Each item is projected to a point and stored both in an
 * insertion-ordered list and in a quad tree over the unit square. getClusters walks the list in
 * that order: each item that has not been visited becomes a centre and gathers every item inside a
 * square window around it, and the window's side halves with each zoom level. An item already in
 * another cluster moves to the new centre unless its old centre is strictly closer. An item with
 * no neighbours is returned as its own one-item cluster. The list and the tree are read and
 * written only while holding the quad tree's monitor.
 */
package maps.cluster;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import com.google.android.gms.maps.model.LatLng;

import geo.projection.MercatorProjection;
import geometry.Point2;
import geometry.Rect2;
import quadtree.QuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DistanceBasedAlgorithm implements ClusterAlgorithm {

    /**
     * Shared by every wrapper to turn a position into the point the quad tree indexes; the tree
     * spans 0 to 1 on both axes.
     */
    private static final MercatorProjection projection = new MercatorProjection(1);

    /**
     * Any modifications should be synchronized on quadTree.
     */
    private final Collection<ClusterItemWrapper> items = new ArrayList();

    /**
     * Any modifications should be synchronized on quadTree.
     */
    private final QuadTree<ClusterItemWrapper> quadTree = new QuadTree(0, 1, 0, 1);

    /**
     * Builds a square of side distance centred on the point, e.g. centre (0.5, 0.5) with distance
     * 0.1 gives x and y both from 0.45 to 0.55.
     */
    private Rect2 createBounds(Point2 point, double distance) {
        double halfDistance = distance / 2;
        return new Rect2(point.x - halfDistance, point.x + halfDistance, point.y - halfDistance, point.y + halfDistance);
    }

    /**
     * Squared distances are only compared with each other, so skipping the square root leaves
     * their ordering unchanged.
     */
    private double distanceSquared(Point2 a, Point2 b) {
        return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
    }

    @Override
    public void addItem(ClusterItem item) {
        // The wrapper is built outside the lock, since projecting the position touches no shared
        // state.
        ClusterItemWrapper wrapper = new ClusterItemWrapper(item);
        synchronized (quadTree) {
            items.add(wrapper);
            quadTree.insert(wrapper);
        }
    }

    @Override
    public Set<? extends Cluster> getClusters(double zoom) {
        final int discreteZoom = (int) zoom;

        // The window side is 100 / 2^zoom / 256 in projected units: about 0.39 at zoom 0 and about
        // 0.00038 at zoom 10, halving with each level.
        final double zoomSpecificSpan = 100.0 / Math.pow(2, discreteZoom) / 256;

        // Visited items are never used as centres; the two maps record each item's squared
        // distance to its current centre and which cluster holds it.
        final Set<ClusterItemWrapper> visitedCandidates = new HashSet<>();
        final Set<Cluster> results = new HashSet<>();
        final Map<ClusterItemWrapper, Double> distanceToCluster = new HashMap<>();
        final Map<ClusterItemWrapper, StaticCluster> itemToCluster = new HashMap<>();

        synchronized (quadTree) {
            for (ClusterItemWrapper candidate : items) {
                if (visitedCandidates.contains(candidate)) {
                    // Candidate is already part of another cluster.
                    continue;
                }

                Rect2 searchBounds = createBounds(candidate.getPoint(), zoomSpecificSpan);
                Collection<ClusterItemWrapper> clusterItems = quadTree.query(searchBounds);
                // The candidate lies inside its own window, so a single result means it has no
                // neighbours.
                if (clusterItems.size() == 1) {
                    // Only the current marker is in range. Just add the single item to the results.
                    results.add(candidate);
                    visitedCandidates.add(candidate);
                    // A recorded distance of zero keeps this item where it is against any later
                    // centre that is farther away.
                    distanceToCluster.put(candidate, 0d);
                    continue;
                }
                // The cluster is placed at the centre item's position, not at the average of its
                // members.
                StaticCluster cluster = new StaticCluster(candidate.clusterItem.getPosition());
                results.add(cluster);

                for (ClusterItemWrapper clusterItem : clusterItems) {
                    Double existingDistance = distanceToCluster.get(clusterItem);

                    // The candidate meets itself here with distance 0, so it always joins its own
                    // cluster.
                    double distance = distanceSquared(clusterItem.getPoint(), candidate.getPoint());

                    // Ties move the item: with an existing distance of 0.04 and a new one of 0.04
                    // or 0.01, it leaves the old cluster, which stays in the results.
                    if (existingDistance != null) {
                        // Item already belongs to another cluster.
                        if (existingDistance < distance) {
                            // Keep the item in it's current cluster if it's closer.
                            continue;
                        }
                        // Otherwise, remove it from the old cluster.
                        itemToCluster.get(clusterItem).removeItem(clusterItem.clusterItem);
                    }
                    distanceToCluster.put(clusterItem, distance);
                    // Add the item to the current cluster.
                    cluster.addItem(clusterItem.clusterItem);

                    itemToCluster.put(clusterItem, cluster);
                }
                // Every item in range is marked visited, including items that stayed in a closer
                // cluster, so none of them becomes a later centre.
                visitedCandidates.addAll(clusterItems);
            }
        }
        return results;
    }

    @Override
    public void addItems(Collection<ClusterItem> clusterItems) {
        // Each item takes the lock separately, so a concurrent getClusters may see only part of
        // the batch.
        for (ClusterItem item : clusterItems) {
            addItem(item);
        }
    }

    @Override
    public void clear() {
        synchronized (quadTree) {
            items.clear();
            quadTree.clear();
        }
    }

    /**
     * Lets one item be indexed by the quad tree and also be returned directly as a cluster of size
     * one; equality and hashing follow the wrapped item, so the sets and maps in getClusters treat
     * one item as one key.
     */
    private static class ClusterItemWrapper implements QuadTree.Item, Cluster {

        private final ClusterItem clusterItem;
        private final LatLng position;
        private final Point2 point;
        private Set<ClusterItem> singleton;

        private ClusterItemWrapper(ClusterItem clusterItem) {
            this.clusterItem = clusterItem;
            this.position = clusterItem.getPosition();
            // The position and its projected point are captured once, so later changes to the
            // item's position are not seen by the tree.
            this.point = projection.toPixel(position);
            // Collections.singleton is immutable, so callers cannot change the items of a one-item
            // cluster.
            singleton = Collections.singleton((clusterItem));
        }

        @Override
        public int size() {
            return 1;
        }

        @Override
        public Point2 getPoint() {
            return point;
        }

        @Override
        public Set<ClusterItem> getItems() {
            return singleton;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ClusterItemWrapper)) {
                return false;
            }
            return ((ClusterItemWrapper) o).clusterItem.equals(clusterItem);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public int hashCode() {
            return clusterItem.hashCode();
        }
    }
}
