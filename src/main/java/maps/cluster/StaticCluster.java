/*
 * Cluster with a fixed position and a list of items that the distance algorithm fills and trims as
 * it assigns items to centres. Its equality and hash code depend on both the position and the
 * current items, so they change whenever items are added or removed.
 */
package maps.cluster;

import com.google.android.gms.maps.model.LatLng;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StaticCluster implements Cluster {

    /**
     * A list rather than a set, so the same item added twice is counted twice by size.
     */
    private final List<ClusterItem> items = new ArrayList();
    private final LatLng position;

    public StaticCluster(LatLng position) {
        this.position = position;
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean addItem(ClusterItem item) {
      return  items.add(item);
    }

    @Override
    public Collection<ClusterItem> getItems() {
        // Returns the backing list itself, so changes made by the caller change this cluster.
        return items;
    }

    /**
     * Removes only the first item equal to the argument and returns false if there is none.
     */
    public boolean removeItem(ClusterItem item) {
      return  items.remove(item);
    }


    @Override
    public boolean equals(Object object) {
        if (!(object instanceof StaticCluster)) {
            return false;
        }
        StaticCluster other = (StaticCluster) object;
        // List equality is order-sensitive, so two clusters with the same items in a different
        // order are not equal.
        return other.position.equals(position) && other.items.equals(items);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        return position.hashCode() + items.hashCode();
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + position +
                ", mItems.size=" + items.size() +
                '}';
    }
}
