/*
 * Builds UserDataRepository from five providers: Context, file manager, data cache, Serializer and
 * API connection. Each get resolves all five and passes them to a new repository. Here the context
 * comes first and the API connection last, unlike the other repository factories, so the order is
 * specific to this constructor.
 */
package com.ixvirio.mysmart911.data.repository;

import android.content.Context;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.cache.storage.Serializer;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Provider<UserDataRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<ApiConnection> apiConnectionProvider;

  public UserDataRepository_Factory(Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider, Provider<DataCache> dataCacheProvider,
      Provider<Serializer> serializerProvider, Provider<ApiConnection> apiConnectionProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.serializerProvider = serializerProvider;
    this.apiConnectionProvider = apiConnectionProvider;
  }

  @Override
  public UserDataRepository get() {
    // The argument order must match the constructor: context, file manager, data cache,
    // serializer, API connection. Swapping the two storage arguments would not compile, since
    // their types differ.
    return newInstance(contextProvider.get(), fileManagerProvider.get(), dataCacheProvider.get(), serializerProvider.get(), apiConnectionProvider.get());
  }

  public static UserDataRepository_Factory create(Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider, Provider<DataCache> dataCacheProvider,
      Provider<Serializer> serializerProvider, Provider<ApiConnection> apiConnectionProvider) {
    // Holds providers, so each create builds a new factory rather than returning a shared one.
    return new UserDataRepository_Factory(contextProvider, fileManagerProvider, dataCacheProvider, serializerProvider, apiConnectionProvider);
  }

  /**
   * Builds a repository directly from dependencies that are already resolved.
   */
  public static UserDataRepository newInstance(Context context, FileManager fileManager,
      DataCache dataCache, Serializer serializer, ApiConnection apiConnection) {
    return new UserDataRepository(context, fileManager, dataCache, serializer, apiConnection);
  }
}
