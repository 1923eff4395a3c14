/*
 * Static bridge that turns a MainThreadPostExecution into the PostExecutionThread AppModule maps
 * it to, and throws NullPointerException when the module returns null.
 */
package app.di2;

import app.permissions.MainThreadPostExecution;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;

public abstract class PostExecutionThreadFactory implements javax.inject.Provider {
  public static PostExecutionThread providePostExecutionThread(AppModule instance,
      MainThreadPostExecution mainThreadPostExecution) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePostExecutionThread(mainThreadPostExecution));
  }
}
