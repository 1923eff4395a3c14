package com.ixvirio.mysmart911.views.pin;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import qc.a_2;

public abstract class PinActivityCacheInjector implements a_2 {

    /**
     * Writes dataCache straight into PinActivity's field, with no null check.
     */
    public static void injectCache(PinActivity pinActivity, DataCache dataCache) {
        pinActivity.dataCache = dataCache;
    }

}
