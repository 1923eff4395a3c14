/*
 * Provider that yields the application Context from an AppModule; get() and the static
 * provideContext both go through AppModule.provideContext and throw if it returns null.
 */
package app.di2;

import android.content.Context;

public final class ContextFactory implements javax.inject.Provider {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
