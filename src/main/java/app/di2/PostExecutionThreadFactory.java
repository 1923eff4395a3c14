package app.di2;

import app.permissions.MainThreadPostExecution;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;

public abstract class PostExecutionThreadFactory implements je.a_2 {
  public static PostExecutionThread providePostExecutionThread(AppModule instance,
      MainThreadPostExecution mainThreadPostExecution) {
    // The domain PostExecutionThread comes from AppModule, given a MainThreadPostExecution.
    return rc.b_2.d(instance.providePostExecutionThread(mainThreadPostExecution));
  }
}
