/*
 * Implements LocationRepository on top of the file manager, API connection and data cache passed
 * in, and exposes each of them through a getter. getUserLastLocation hands back a Single built
 * with Single.create.
 */
package com.ixvirio.mysmart911.data.repository;

import android.content.Context;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.models.location.LocationSettingsModel;
import com.ixvirio.mysmart911.domain.repository.LocationRepository;

import io.reactivex.rxjava3.core.Single;

public final class LocationDataRepository implements LocationRepository {
    private final FileManager fileManager;
    private final ApiConnection apiConnection;
    private final DataCache dataCache;

    /**
     * The three stored fields are final, so each getter returns the very instance passed to this
     * constructor for the repository's whole life.
     */
    public LocationDataRepository(Context context, FileManager fileManager, ApiConnection apiConnection,
            DataCache dataCache) {
        this.fileManager = fileManager;
        this.apiConnection = apiConnection;
        this.dataCache = dataCache;
    }

    public final ApiConnection getApiConnection() {
        return apiConnection;
    }

    public final DataCache getDataCache() {
        return dataCache;
    }

    public final FileManager getFileManager() {
        return fileManager;
    }

    /**
     * Subscribers get a Single whose create block is empty, so it never calls onSuccess or
     * onError.
     */
    @Override
    public Single<LocationSettingsModel> getUserLastLocation() {
        // The source never emits anything
        return Single.create(emitter -> {
        });
    }
}
