package com.ixvirio.mysmart911.views.create_account;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import dagger.MembersInjector;

/**
 * Assigns the package-private cache field of CreateAccountActivity directly, without any checks.
 */
public abstract class CreateAccountMembersInjector implements MembersInjector {

    public static void injectCache(CreateAccountActivity instance, DataCache cache) {
        instance.cache = cache;
    }
}
