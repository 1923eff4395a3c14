/*
 * Static setters a dependency-injection component can call to fill a SignInActivity's
 * package-visible dataCache and fileManager fields.
 */
package com.ixvirio.mysmart911.views.sign_in;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import dagger.MembersInjector;

public abstract class SignInActivityInjector implements MembersInjector {

    public static void injectCache(SignInActivity instance, DataCache cache) {
        instance.dataCache = cache;
    }

    public static void injectFileManager(SignInActivity instance, FileManager fileManager) {
        instance.fileManager = fileManager;
    }
}
