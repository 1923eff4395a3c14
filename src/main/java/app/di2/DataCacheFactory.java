/*
 * Provider for DataCache: each get() first pulls a DataCacheImpl from the injected provider, then
 * passes it through AppModule.provideDataCache, which returns it under the DataCache interface.
 */
package app.di2;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl;

public final class DataCacheFactory implements javax.inject.Provider {
  private final AppModule appModule;

  /**
   * Raw Provider whose result get() casts to DataCacheImpl; any other type fails there with
   * ClassCastException.
   */
  private final javax.inject.Provider dataCacheImplProvider;

  public DataCacheFactory(AppModule appModule, javax.inject.Provider dataCacheImplProvider) {
    this.appModule = appModule;
    this.dataCacheImplProvider = dataCacheImplProvider;
  }

  @Override
  public DataCache get() {
    return provideDataCache(appModule, (DataCacheImpl) dataCacheImplProvider.get());
  }

  public static DataCacheFactory create(AppModule appModule,
      javax.inject.Provider dataCacheImplProvider) {
    return new DataCacheFactory(appModule, dataCacheImplProvider);
  }

  public static DataCache provideDataCache(AppModule instance, DataCacheImpl dataCacheImpl) {
    return (DataCache) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDataCache(dataCacheImpl));
  }
}
