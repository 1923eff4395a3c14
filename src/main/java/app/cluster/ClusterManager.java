package app.cluster;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups many items on a Map based on zoom level.
 * <p/>
 * Listens to the map's camera idle, marker click and info window click events.
 */
public class ClusterManager<T extends ClusterItem> implements l5.c_2.c_3,
        l5.c_2.k_2, l5.c_2.g_2 {
    /**
     * Guards algorithm. Adds and clears take the write lock, and background clustering takes the
     * read lock, so a clustering pass never sees an add or clear halfway done.
     */
    private final ReadWriteLock algorithmLock = new ReentrantReadWriteLock();
    /**
     * Serialises cancelling and replacing task, so two recluster calls cannot both start a task
     * while one of them is lost.
     */
    private final ReadWriteLock taskLock = new ReentrantReadWriteLock();
    private final w8.a_2.a_3 markerCollection;
    private final w8.a_2.a_3 polygonCollection;
    private final w8.a_2 markerManager;
    private y8.a_2 algorithm;
    private z8.a_2 renderer;
    private l5.c_2 map;
    private CameraPosition lastCameraPosition;
    private ClusterTask task;
    private ClusterClickListener<T> clusterClickListener;
    private ItemClickListener<T> itemClickListener;
    private ItemInfoListener<T> itemInfoListener;
    /**
     * Creates a ClusterManager with its own marker manager.
     *
     * @param context app context
     * @param map     the map to cluster items on.
     */
    public ClusterManager(Context context, l5.c_2 map) {
        this(context, map, new w8.a_2(map));
    }

    /**
     * Creates a ClusterManager that uses an existing marker manager.
     *
     * @param context       app context
     * @param map           the map to cluster items on.
     * @param markerManager the manager used to keep track of markers.
     */
    public ClusterManager(Context context, l5.c_2 map, w8.a_2 markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        // Both collections come from the same marker manager, and setRenderer clears both before
        // switching renderers.
        this.markerCollection = markerManager.j();
        this.polygonCollection = markerManager.j();
        this.renderer = new z8.b_2(context, map, this);
        this.algorithm = new y8.c_2(new y8.b_2());
        this.task = new ClusterTask();
        this.renderer.f();
    }

    @Override
    public void a(n5.e_2 marker) {
        getMarkerManager().a(marker);
    }

    /**
     * Adds an item to the algorithm
     *
     * @param myItem item to be added to the cluster.
     */
    public void addItem(T myItem) {
        algorithmLock.writeLock().lock();
        try {
            algorithm.a(myItem);
        } finally {
            algorithmLock.writeLock().unlock();
        }
    }

    /**
     * Adds a collection of items to the algorithm
     *
     * @param items items to be added to the cluster manager.
     */
    public void addItems(Collection<T> items) {
        algorithmLock.writeLock().lock();
        try {
            algorithm.c(items);
        } finally {
            algorithmLock.writeLock().unlock();
        }
    }

    @Override
    public boolean g(n5.e_2 marker) {
        return getMarkerManager().g(marker);
    }

    /**
     * Re-clusters when the zoom level has changed since the last camera idle.
     */
    @Override
    public void h() {
        // The renderer is told about the camera idle first, so it hears every idle even when the
        // zoom check below returns early.
        if (renderer instanceof l5.c_2.c_3) {
            ((l5.c_2.c_3) renderer).h();
        }

        CameraPosition position = map.f();
        // Only field f is compared. recluster passes the same field as the zoom, so a pan at the
        // same zoom does nothing. The first idle always reclusters because lastCameraPosition
        // starts as null.
        if (lastCameraPosition != null && lastCameraPosition.f == position.f) {
            return;
        }
        lastCameraPosition = map.f();

        recluster();
    }

    public void clearItems() {
        algorithmLock.writeLock().lock();
        try {
            algorithm.d();
        } finally {
            algorithmLock.writeLock().unlock();
        }
    }

    /**
     * Force a re-cluster.
     */
    public void recluster() {
        taskLock.writeLock().lock();
        try {
            // A cancelled AsyncTask never gets onPostExecute, so an older, slower pass cannot draw
            // clusters for a stale zoom over newer ones.
            task.cancel(true);
            task = new ClusterTask();
            // The zoom is read when this is called. Using the thread pool keeps clustering from
            // queuing behind other AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.f().f);
        } finally {
            taskLock.writeLock().unlock();
        }
    }

    /**
     * @param clusterClickListener The listener to call when a cluster is clicked
     */
    public void setClusterClickListener(ClusterClickListener<T> clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
        this.renderer.b(clusterClickListener);
    }

    /**
     * @param itemClickListener The listener to call when a cluster item is clicked
     */
    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.renderer.d(itemClickListener);
    }

    /**
     * @param itemInfoListener The listener to call when a custer item's info window is clicked
     */
    public void setItemInfoListener(ItemInfoListener<T> itemInfoListener) {
        this.itemInfoListener = itemInfoListener;
        this.renderer.e(itemInfoListener);
    }

    public w8.a_2.a_3 getMarkerCollection() {
        return markerCollection;
    }

    public w8.a_2.a_3 getPolygonCollection() {
        return polygonCollection;
    }

    public w8.a_2 getMarkerManager() {
        return markerManager;
    }

    /**
     * Sets a new ClusterRender and re-clusters.
     *
     * @param view cluster render
     */
    public void setRenderer(z8.a_2 view) {
        // The old renderer loses its click listeners before its markers are cleared, so it stops
        // delivering clicks for markers that are going away.
        renderer.b(null);
        renderer.d(null);
        markerCollection.f();
        polygonCollection.f();
        renderer.g();
        renderer = view;
        renderer.f();
        // The new renderer gets the listeners stored on this manager, so listeners set earlier
        // survive a renderer swap.
        renderer.b(clusterClickListener);
        renderer.a(null);
        renderer.d(itemClickListener);
        renderer.e(itemInfoListener);
        // The new renderer starts empty and only gets clusters from a fresh pass.
        recluster();
    }

    /**
     * Computes the clusters in the background and hands them to the renderer.
     */
    private class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<T>>> {

        @Override
        protected Set<? extends Cluster<T>> doInBackground(Float... zoom) {
            // Adds and clears wait until this pass finishes.
            algorithmLock.readLock().lock();
            try {
                return algorithm.b(zoom[0]);
            } finally {
                algorithmLock.readLock().unlock();
            }
        }

        @Override
        protected void onPostExecute(Set<? extends Cluster<T>> clusters) {
            // Runs on the main thread, and only if the task was not cancelled.
            renderer.c(clusters);
        }
    }

    /**
     * Called when a Cluster is clicked.
     */
    public interface ClusterClickListener<T extends ClusterItem> {
        /**
         * Called when cluster is clicked.
         */
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface ClusterListener<T extends ClusterItem> {
    }

    /**
     * Called when a cluster item is clicked.
     */
    public interface ItemClickListener<T extends ClusterItem> {
        /**
         * Called when <code>ClusterItem</code> is clicked.
         */
        boolean onItemClick(T item);
    }

    /**
     * Called when a cluster item's info window is clicked.
     */
    public interface ItemInfoListener<T extends ClusterItem> {
        /**
         * Called when <code>ClusterItem</code>'s info window is clicked.
         */
        void onItemInfoWindowClick(T item);
    }
}
