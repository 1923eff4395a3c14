/*
 * Declares one read, the user's last location settings, emitted once as an RxJava Single of
 * LocationSettingsModel or as an error.
 */
package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.location.LocationSettingsModel;

import io.reactivex.rxjava3.core.Single;

public interface LocationRepository {
    public abstract Single<LocationSettingsModel> getUserLastLocation();
}
