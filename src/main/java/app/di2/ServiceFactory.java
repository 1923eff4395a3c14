/*
 * Provides an OkHttpClient by calling AppModule.provideJsonParser through a null check. The
 * factory stores only the module and caches nothing, so each get() calls the module again.
 */
package app.di2;

import okhttp3.OkHttpClient;

public final class ServiceFactory implements javax.inject.Provider {
  private final AppModule component;

  public ServiceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public OkHttpClient get() {
    return provideService(component);
  }

  public static ServiceFactory create(AppModule component) {
    return new ServiceFactory(component);
  }

  /**
   * Despite the method name, this returns what AppModule.provideJsonParser builds, typed as OkHttpClient.
   */
  public static OkHttpClient provideService(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJsonParser());
  }
}
