package com.ixvirio.mysmart911.data.api;

import android.content.Context;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import je.a_2;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new ApiConnection; nothing is cached here.
 */
public final class ApiConnection_Factory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 fileManagerProvider;

  private final a_2 dataCacheProvider;

  private final a_2 okHttpClientProvider;

  public ApiConnection_Factory(
      a_2 contextProvider,
      a_2 fileManagerProvider,
      a_2 dataCacheProvider,
      a_2 okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiConnection get() {
    // Every dependency is fetched anew per call and cast; a provider yielding the wrong type fails
    // here with ClassCastException.
    return newInstance(
        (Context) contextProvider.get(), (FileManager) fileManagerProvider.get(),
        (DataCache) dataCacheProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ApiConnection_Factory create(
      a_2 contextProvider,
      a_2 fileManagerProvider,
      a_2 dataCacheProvider,
      a_2 okHttpClientProvider) {
    return new ApiConnection_Factory(contextProvider, fileManagerProvider, dataCacheProvider, okHttpClientProvider);
  }

  /**
   * Builds an ApiConnection directly from already resolved dependencies, bypassing the providers.
   */
  public static ApiConnection newInstance(
      Context context, FileManager fileManager, DataCache dataCache, OkHttpClient okHttpClient) {
    return new ApiConnection(context, fileManager, dataCache, okHttpClient);
  }
}
