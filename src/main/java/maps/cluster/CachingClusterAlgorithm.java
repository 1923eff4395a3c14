/*
 * Wraps another clustering algorithm and remembers its results per whole-number zoom level in a
 * small LRU cache, guarded by a read-write lock. Each change to the items is forwarded to the
 * wrapped algorithm and then empties the cache, so results computed from the old items are not
 * served again. Each request for clusters also starts background threads that compute the zoom
 * levels just above and below after a short random delay.
 */
package maps.cluster;

import app.cluster.Cluster;
import app.cluster.ClusterItem;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.collection.LruCache;

public class CachingClusterAlgorithm implements ClusterAlgorithm {

    /**
     * Keyed by the truncated zoom level; a size of 5 holds results for up to five zoom levels at
     * once.
     */
    private final LruCache cache = new LruCache(5);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final ClusterAlgorithm delegate;

    public CachingClusterAlgorithm(ClusterAlgorithm algorithm) {
        this.delegate = algorithm;
    }

    /**
     * Runs under the write lock so it cannot interleave with a lookup or a computation in
     * getCachedClusters.
     */
    private void invalidateCache() {
        lock.writeLock().lock();
        try {
            cache.c();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The read lock is released before the write lock is taken, because a ReentrantReadWriteLock
     * cannot upgrade a read lock to a write lock. The value is checked again under the write lock
     * because another thread, such as a prefetch, may have stored it in between.
     */
    private Set<? extends Cluster> getCachedClusters(int discreteZoom) {
        lock.readLock().lock();
        Set<? extends Cluster> oval = (Set<? extends Cluster>) cache.d(discreteZoom);
        lock.readLock().unlock();
        if (oval == null) {
            lock.writeLock().lock();
            oval = (Set<? extends Cluster>) cache.d(discreteZoom);
            if (oval == null) {
                // The wrapped algorithm runs while the write lock is held, so other lookups and
                // invalidations wait until it finishes.
                oval = delegate.getClusters(discreteZoom);
                cache.e(discreteZoom, oval);
            }
            lock.writeLock().unlock();
        }
        return oval;
    }

    @Override
    public void addItem(ClusterItem item) {
        delegate.addItem(item);
        invalidateCache();
    }

    @Override
    public Set<? extends Cluster> getClusters(double zoom) {
        // The cast truncates toward zero, so both 12.2 and 12.9 share the cache entry for 12.
        final int discreteZoom = (int) zoom;
        Set<? extends Cluster> results = getCachedClusters(discreteZoom);
        // Compute the neighbouring zoom levels in the background.
        if (cache.d(discreteZoom + 1) == null) {
            // These checks run without the lock; if a prefetch thread is started for a level that
            // gets filled meanwhile, its locked recheck finds the stored value and does not
            // compute it again.
            new Thread(new PrefetchTask(discreteZoom + 1)).start();
        }
        if (cache.d(discreteZoom - 1) == null) {
            // No lower bound is applied, so a request at zoom 0 also prefetches zoom -1.
            new Thread(new PrefetchTask(discreteZoom - 1)).start();
        }
        return results;
    }

    @Override
    public void addItems(Collection<ClusterItem> items) {
        delegate.addItems(items);
        invalidateCache();
    }

    @Override
    public void clear() {
        delegate.clear();
        invalidateCache();
    }

    private class PrefetchTask implements Runnable {
        private final int zoom;

        public PrefetchTask(int zoom) {
            this.zoom = zoom;
        }

        @Override
        public void run() {
            try {
                // Waits between 500 and just under 1000 ms, which keeps the two neighbour
                // computations from starting at the same moment as the main request.
                Thread.sleep((long) (500 + (Math.random() * 500)));
            } catch (InterruptedException e) {
                // keep going, even if interrupted.
            }
            getCachedClusters(zoom);
        }
    }
}
