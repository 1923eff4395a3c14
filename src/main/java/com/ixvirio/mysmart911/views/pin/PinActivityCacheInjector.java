/*
 * Sets PinActivity's dataCache field to the given DataCache through a static method shaped for
 * Dagger member injection.
 */
package com.ixvirio.mysmart911.views.pin;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import dagger.MembersInjector;

public abstract class PinActivityCacheInjector implements MembersInjector {

    public static void injectCache(PinActivity pinActivity, DataCache dataCache) {
        pinActivity.dataCache = dataCache;
    }

}
