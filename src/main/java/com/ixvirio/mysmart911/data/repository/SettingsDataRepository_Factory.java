/*
 * Builds SettingsDataRepository from three providers: the API connection, the file manager and the
 * data cache. Each get resolves all three and passes them to a new repository. Whether the
 * dependencies are shared across repositories depends on the providers given to create.
 */
package com.ixvirio.mysmart911.data.repository;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import javax.inject.Provider;

public final class SettingsDataRepository_Factory implements Provider<SettingsDataRepository> {
  private final Provider<ApiConnection> apiConnectionProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  public SettingsDataRepository_Factory(Provider<ApiConnection> apiConnectionProvider,
      Provider<FileManager> fileManagerProvider, Provider<DataCache> dataCacheProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public SettingsDataRepository get() {
    // Values are fetched in the repository constructor's parameter order: API connection, file
    // manager, then data cache.
    return newInstance(apiConnectionProvider.get(), fileManagerProvider.get(), dataCacheProvider.get());
  }

  public static SettingsDataRepository_Factory create(
      Provider<ApiConnection> apiConnectionProvider, Provider<FileManager> fileManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    // Holds providers, so each create returns a new factory rather than a shared instance.
    return new SettingsDataRepository_Factory(apiConnectionProvider, fileManagerProvider, dataCacheProvider);
  }

  /**
   * Builds a repository straight from dependencies that are already resolved, with no providers
   * involved.
   */
  public static SettingsDataRepository newInstance(ApiConnection apiConnection,
      FileManager fileManager, DataCache dataCache) {
    return new SettingsDataRepository(apiConnection, fileManager, dataCache);
  }
}
