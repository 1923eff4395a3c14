/*
 * Builds AuthenticationDataRepository from four providers: the API connection, file manager, data
 * cache and Android Context. Each get resolves all four and passes them, in constructor order, to
 * a new repository. How long the resolved objects live is set by the providers handed to create,
 * not by this factory.
 */
package com.ixvirio.mysmart911.data.repository;

import android.content.Context;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import javax.inject.Provider;

public final class AuthenticationDataRepository_Factory implements Provider<AuthenticationDataRepository> {
  private final Provider<ApiConnection> apiConnectionProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<Context> contextProvider;

  public AuthenticationDataRepository_Factory(Provider<ApiConnection> apiConnectionProvider,
      Provider<FileManager> fileManagerProvider, Provider<DataCache> dataCacheProvider,
      Provider<Context> contextProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationDataRepository get() {
    // The argument order must match the repository constructor: API connection, file manager, data
    // cache, then context.
    return newInstance(apiConnectionProvider.get(), fileManagerProvider.get(), dataCacheProvider.get(), contextProvider.get());
  }

  public static AuthenticationDataRepository_Factory create(
      Provider<ApiConnection> apiConnectionProvider, Provider<FileManager> fileManagerProvider,
      Provider<DataCache> dataCacheProvider, Provider<Context> contextProvider) {
    // Holds providers, so every create call builds a new factory rather than returning a shared
    // one.
    return new AuthenticationDataRepository_Factory(apiConnectionProvider, fileManagerProvider, dataCacheProvider, contextProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved.
   */
  public static AuthenticationDataRepository newInstance(ApiConnection apiConnection,
      FileManager fileManager, DataCache dataCache, Context context) {
    return new AuthenticationDataRepository(apiConnection, fileManager, dataCache, context);
  }
}
