/*
 * Static Dagger member-injection helpers that each write one dependency straight into a
 * UserActivity field: a MainPresenter, a FileManager and a DataCache. Each setter touches only its
 * own field, so they can be applied in any order.
 */
package com.ixvirio.mysmart911.views.user;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import accountsettings.MainPresenter;

import dagger.MembersInjector;

public abstract class UserActivityInjector implements MembersInjector {
    public static void setActivityHelper(final UserActivity instance,
            final MainPresenter mainPresenter) {
        instance.mainPresenter = mainPresenter;
    }

    public static void setActivityFileManager(final UserActivity instance, final FileManager fileManager) {
        instance.fileManager = fileManager;
    }

    public static void setActivityCache(final UserActivity instance, final DataCache dataCache) {
        instance.dataCache = dataCache;
    }
}
