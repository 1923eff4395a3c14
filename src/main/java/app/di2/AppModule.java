package app.di2;

import android.app.Application;
import android.content.Context;

import app.permissions.MainThreadPostExecution;
import com.ixvirio.mysmart911.data.Executor;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;

/**
 * Binding module. Most methods return their argument under an interface type, while
 * provideJsonParser and provideFileManager create a new object on every call.
 */
public final class AppModule {

    private final Application application;

    public AppModule(Application application) {
        ye.r_2.h(application, "application");
        this.application = application;
    }

    public final Context provideContext() {
        // Returns the context from getApplicationContext, not the Application object held by this
        // module.
        Context applicationContext = application.getApplicationContext();
        ye.r_2.g(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }

    public final uf.z_2 provideJsonParser() {
        return new uf.z_2();
    }

    public final ThreadExecutor provideThreadExecutor(Executor executor) {
        ye.r_2.h(executor, "executor");
        return executor;
    }

    public final PostExecutionThread providePostExecutionThread(MainThreadPostExecution uiThread) {
        ye.r_2.h(uiThread, "uiThread");
        return uiThread;
    }

    public final DataCache provideDataCache(DataCacheImpl dataCacheImpl) {
        ye.r_2.h(dataCacheImpl, "dataCacheImpl");
        return dataCacheImpl;
    }

    public final FileManager provideFileManager(Context context) {
        ye.r_2.h(context, "context");
        return new FileManager(context);
    }

}
