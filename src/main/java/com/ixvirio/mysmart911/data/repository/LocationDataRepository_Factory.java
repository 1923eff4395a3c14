/*
 * Supplies LocationDataRepository objects for dependency injection. create stores four providers,
 * and each get() call draws a Context, FileManager, ApiConnection and DataCache from them. get()
 * then passes all four to newInstance, which calls the repository constructor directly.
 */
package com.ixvirio.mysmart911.data.repository;

import android.content.Context;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import javax.inject.Provider;

public final class LocationDataRepository_Factory implements Provider<LocationDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ApiConnection> apiConnectionProvider;

  private final Provider<DataCache> dataCacheProvider;

  public LocationDataRepository_Factory(Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider, Provider<ApiConnection> apiConnectionProvider,
      Provider<DataCache> dataCacheProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.apiConnectionProvider = apiConnectionProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public LocationDataRepository get() {
    // Each call asks every provider again, so whether dependency objects are shared between
    // repositories depends on how those providers scope them. The factory itself keeps no
    // repository instance.
    return newInstance(contextProvider.get(), fileManagerProvider.get(), apiConnectionProvider.get(), dataCacheProvider.get());
  }

  public static LocationDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider, Provider<ApiConnection> apiConnectionProvider,
      Provider<DataCache> dataCacheProvider) {
    return new LocationDataRepository_Factory(contextProvider, fileManagerProvider, apiConnectionProvider, dataCacheProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a repository without providers.
   * The arguments pass straight through in constructor order.
   */
  public static LocationDataRepository newInstance(Context context, FileManager fileManager,
      ApiConnection apiConnection, DataCache dataCache) {
    return new LocationDataRepository(context, fileManager, apiConnection, dataCache);
  }
}
