/*
 * Module that holds the Application and supplies app-wide objects: the application Context, an
 * OkHttp client, the background and UI-thread executors, the data cache and a FileManager. Most
 * methods only null-check their argument and return it under an interface type, such as Executor
 * as ThreadExecutor or DataCacheImpl as DataCache.
 */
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

public final class AppModule {

    /**
     * Set once in the constructor; provideContext reads it.
     */
    private final Application application;

    public AppModule(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    /**
     * Returns the application-wide Context rather than the Application itself, and throws if
     * getApplicationContext yields null.
     */
    public final Context provideContext() {
        Context applicationContext = application.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }

    /**
     * Creates a new OkHttpClient with default settings on each call.
     */
    public final okhttp3.OkHttpClient provideJsonParser() {
        return new okhttp3.OkHttpClient();
    }

    public final ThreadExecutor provideThreadExecutor(Executor executor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(executor, "executor");
        return executor;
    }

    public final PostExecutionThread providePostExecutionThread(MainThreadPostExecution uiThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiThread, "uiThread");
        return uiThread;
    }

    public final DataCache provideDataCache(DataCacheImpl dataCacheImpl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataCacheImpl, "dataCacheImpl");
        return dataCacheImpl;
    }

    /**
     * Builds a new FileManager from the Context on each call.
     */
    public final FileManager provideFileManager(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return new FileManager(context);
    }

}
