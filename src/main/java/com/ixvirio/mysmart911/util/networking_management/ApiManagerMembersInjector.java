package com.ixvirio.mysmart911.util.networking_management;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;

/**
 * Field injection for ApiManager, as the DI component calls it.
 */
public final class ApiManagerMembersInjector {

    private ApiManagerMembersInjector() {
    }

    public static void injectDataCache(ApiManager instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }
}
