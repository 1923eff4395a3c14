/*
 * Wraps a single GeoAddress, returning from getAddress exactly the reference given to the
 * constructor.
 */
package model;

import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;

public class AddressHolder {
    private GeoAddress address = null;
    public AddressHolder(GeoAddress address) {
        this.address = address;
    }
    public GeoAddress getAddress() {
        return this.address;
    }
}
