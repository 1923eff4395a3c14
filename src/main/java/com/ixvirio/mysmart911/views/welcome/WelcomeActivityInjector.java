/*
 * Static Dagger member-injection helpers that write a FileManager and a DataCache into
 * WelcomeActivity's package-private fields. Those fields must keep package access for these
 * same-package setters to reach them.
 */
package com.ixvirio.mysmart911.views.welcome;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import dagger.MembersInjector;

public abstract class WelcomeActivityInjector implements MembersInjector {
    public static void setActivityFileManager(final WelcomeActivity instance, final FileManager fileManager) {
        instance.fileManager = fileManager;
    }

    public static void setActivityCache(final WelcomeActivity instance, final DataCache cache) {
        instance.cache = cache;
    }
}
