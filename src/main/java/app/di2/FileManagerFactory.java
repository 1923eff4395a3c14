/*
 * Supplies a FileManager on demand. get() takes a Context from the injected provider, passes it to
 * AppModule.provideFileManager and rejects a null result. The module and the context provider are
 * fixed at construction, so every get() goes through the same pair.
 */
package app.di2;

import android.content.Context;

import com.ixvirio.mysmart911.data.storage.FileManager;

public final class FileManagerFactory implements javax.inject.Provider {
  private final AppModule component;

  private final javax.inject.Provider contextProvider;

  public FileManagerFactory(AppModule component, javax.inject.Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    // The raw Provider returns Object, so this cast throws ClassCastException if the context
    // provider yields anything other than a Context.
    return provideFileManager(component, (Context) contextProvider.get());
  }

  public static FileManagerFactory create(AppModule component, javax.inject.Provider contextProvider) {
    return new FileManagerFactory(component, contextProvider);
  }

  public static FileManager provideFileManager(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFileManager(context));
  }
}
