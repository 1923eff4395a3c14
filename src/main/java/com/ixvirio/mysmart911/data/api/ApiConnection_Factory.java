/*
 * Builds ApiConnection instances from four injected providers, either lazily through get() or
 * directly through newInstance(). The providers are untyped, so get() casts each result, and a
 * provider that yields the wrong type fails with ClassCastException at that call.
 */
package com.ixvirio.mysmart911.data.api;

import android.content.Context;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiConnection_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider fileManagerProvider;

  private final Provider dataCacheProvider;

  private final Provider okHttpClientProvider;

  public ApiConnection_Factory(
      Provider contextProvider,
      Provider fileManagerProvider,
      Provider dataCacheProvider,
      Provider okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Asks every provider again on each call, so each call makes a new ApiConnection that shares
   * only what the providers themselves reuse.
   */
  @Override
  public ApiConnection get() {
    return newInstance(
        (Context) contextProvider.get(), (FileManager) fileManagerProvider.get(),
        (DataCache) dataCacheProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static ApiConnection_Factory create(
      Provider contextProvider,
      Provider fileManagerProvider,
      Provider dataCacheProvider,
      Provider okHttpClientProvider) {
    return new ApiConnection_Factory(contextProvider, fileManagerProvider, dataCacheProvider, okHttpClientProvider);
  }

  /**
   * Skips the providers and passes the arguments straight to the constructor in the same order.
   */
  public static ApiConnection newInstance(
      Context context, FileManager fileManager, DataCache dataCache, OkHttpClient okHttpClient) {
    return new ApiConnection(context, fileManager, dataCache, okHttpClient);
  }
}
