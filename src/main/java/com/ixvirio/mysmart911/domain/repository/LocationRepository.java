package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.location.LocationSettingsModel;

import nd.r_2;

/**
 * Exposes only a read of the user's last location; this interface has no method to write one.
 */
public interface LocationRepository {
    public abstract r_2<LocationSettingsModel> getUserLastLocation();
}
