/*
 * Builds the app-wide component from an AppModule: Builder collects the module, and
 * AppComponentImpl wires its providers once in its constructor. The context, OkHttpClient, file
 * manager and data cache are wrapped in DoubleCheck, so each is built on its first get and then
 * reused for that component. The data cache chain runs from the context through the file manager
 * and a DataCacheImpl with a Serializer.
 */
package app.di;

import android.content.Context;

import app.di2.AppModule;
import app.di2.ContextFactory;
import app.di2.DataCacheFactory;
import app.di2.FileManagerFactory;
import app.di2.PostExecutionThreadFactory;
import app.di2.ServiceFactory;
import app.di2.ThreadExecutorFactory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.permissions.MainThreadPostExecution;

import com.ixvirio.mysmart911.data.Executor;
import com.ixvirio.mysmart911.data.cache.storage.Serializer_Factory;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl_Factory;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;

public abstract class DaggerAppComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * It can only be obtained through builder(), because its constructor is private, and it carries
   * the single required module.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * checkNotNull rejects null at once, so a null module fails at this call rather than at build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws if appModule was never set. Each build call yields a separate component with its own
     * cached instances.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppComponentImpl componentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl> dataCacheImpl;

    private Provider<DataCache> dataCacheProvider;

    private Provider<OkHttpClient> gatewayProvider;

    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Order matters here: contextProvider must be assigned before FileManagerFactory takes it, and
     * fileManagerProvider before DataCacheImpl_Factory, because each later step is handed an
     * earlier provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      this.gatewayProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
      this.fileManagerProvider = DoubleCheck.provider(FileManagerFactory.create(appModuleParam, contextProvider));
      // Not wrapped in DoubleCheck; it is reached only through the cached dataCacheProvider
      // below.
      this.dataCacheImpl =
          DataCacheImpl_Factory.create(fileManagerProvider, Serializer_Factory.create());
      this.dataCacheProvider =
          DoubleCheck.provider(DataCacheFactory.create(appModuleParam, dataCacheImpl));
    }

    @Override
    public Context context() {
      return contextProvider.get();
    }

    @Override
    public DataCache dataCache() {
      return dataCacheProvider.get();
    }

    @Override
    public OkHttpClient gateway() {
      return gatewayProvider.get();
    }

    /**
     * Unlike the four DoubleCheck accessors, this is not cached: the module method runs on every
     * call with a fresh MainThreadPostExecution.
     */
    @Override
    public PostExecutionThread postExecutionThread() {
      return PostExecutionThreadFactory.providePostExecutionThread(
          appModule, new MainThreadPostExecution());
    }

    /**
     * Also uncached: each call hands the module a new Executor.
     */
    @Override
    public ThreadExecutor threadExecutor() {
      return ThreadExecutorFactory.provide(appModule, new Executor());
    }

    @Override
    public FileManager fileManager() {
      return fileManagerProvider.get();
    }
  }
}
