package app.di2;

import com.ixvirio.mysmart911.data.Executor;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class ThreadExecutorFactory implements Provider {
  public static ThreadExecutor provide(AppModule instance, Executor executor) {
    // Cast back to ThreadExecutor after Preconditions.checkNotNullFromProvides; a result of any other type throws
    // ClassCastException here.
    return (ThreadExecutor) Preconditions.checkNotNullFromProvides(instance.provideThreadExecutor(executor));
  }
}
