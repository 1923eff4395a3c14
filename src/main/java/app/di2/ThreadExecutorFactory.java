package app.di2;

import com.ixvirio.mysmart911.data.Executor;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import je.a_2;
import rc.b_2;

public abstract class ThreadExecutorFactory implements a_2 {
  public static ThreadExecutor provide(AppModule instance, Executor executor) {
    // Cast back to ThreadExecutor after b_2.d; a result of any other type throws
    // ClassCastException here.
    return (ThreadExecutor) b_2.d(instance.provideThreadExecutor(executor));
  }
}
