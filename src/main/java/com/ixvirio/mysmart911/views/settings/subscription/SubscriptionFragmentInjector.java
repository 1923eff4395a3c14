/*
 * Assigns a data cache straight to a subscription fragment's field, in the form of a Dagger
 * members injector, through its single static method.
 */
package com.ixvirio.mysmart911.views.settings.subscription;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import dagger.MembersInjector;

public abstract class SubscriptionFragmentInjector implements MembersInjector {
    /**
     * Injects the data cache into the given fragment.
     */
    public static void injectDataCache(SubscriptionBasedAlertsFragment fragment, DataCache dataCache) {
        fragment.dataCache = dataCache;
    }
}
