/*
 * Lists the app-wide objects a caller can fetch. DaggerAppComponent implements it, caching the
 * context, OkHttpClient, data cache and file manager, while the two threading accessors call their
 * module factories again on every call.
 */
package app.di;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;

public interface AppComponent {

  Context context();

  PostExecutionThread postExecutionThread();

  ThreadExecutor threadExecutor();

  OkHttpClient gateway();

  DataCache dataCache();

  FileManager fileManager();
}
