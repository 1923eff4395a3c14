/*
 * Wraps one map ClusterItem, returning from getRequest the reference given to the constructor.
 */
package model;

import com.google.maps.android.clustering.ClusterItem;

public class RequestHolder {
    private ClusterItem request = null;
    public RequestHolder(ClusterItem request) {
        this.request = request;
    }
    public ClusterItem getRequest() {
        return this.request;
    }
}
