/*
 * Builds DataCacheImpl objects for dependency injection. get() pulls a FileManager and a
 * Serializer from the two stored providers and passes them to newInstance, so each call makes a
 * new DataCacheImpl and asks both providers again.
 */
package com.ixvirio.mysmart911.data.storage.cache;

import com.ixvirio.mysmart911.data.cache.storage.Serializer;
import com.ixvirio.mysmart911.data.storage.FileManager;

import javax.inject.Provider;

public final class DataCacheImpl_Factory implements Provider {
  private final Provider fileManagerProvider;

  private final Provider serializerProvider;

  public DataCacheImpl_Factory(Provider fileManagerProvider,
      Provider serializerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DataCacheImpl get() {
    // The providers are raw types, so a provider that returns the wrong type fails here with a
    // ClassCastException.
    return newInstance((FileManager) fileManagerProvider.get(), (Serializer) serializerProvider.get());
  }

  public static DataCacheImpl_Factory create(Provider fileManagerProvider,
      Provider serializerProvider) {
    return new DataCacheImpl_Factory(fileManagerProvider, serializerProvider);
  }

  public static DataCacheImpl newInstance(FileManager fileManager, Serializer serializer) {
    return new DataCacheImpl(fileManager, serializer);
  }
}
