package app.di2;

import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl;

/**
 * Pairs AppModule with dataCacheImplProvider. The create method only calls the constructor.
 */
public final class DataCacheFactory implements je.a_2 {
  private final AppModule appModule;

  private final je.a_2 dataCacheImplProvider;

  public DataCacheFactory(AppModule appModule, je.a_2 dataCacheImplProvider) {
    this.appModule = appModule;
    this.dataCacheImplProvider = dataCacheImplProvider;
  }

  @Override
  public DataCache get() {
    // dataCacheImplProvider is queried on every get call. The cast throws ClassCastException if it
    // yields anything other than a DataCacheImpl.
    return provideDataCache(appModule, (DataCacheImpl) dataCacheImplProvider.get());
  }

  public static DataCacheFactory create(AppModule appModule,
      je.a_2 dataCacheImplProvider) {
    return new DataCacheFactory(appModule, dataCacheImplProvider);
  }

  public static DataCache provideDataCache(AppModule instance, DataCacheImpl dataCacheImpl) {
    return (DataCache) rc.b_2.d(instance.provideDataCache(dataCacheImpl));
  }
}
