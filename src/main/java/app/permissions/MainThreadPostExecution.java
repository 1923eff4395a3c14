package app.permissions;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;

import md.AndroidSchedulers;

import nd.Scheduler;

import ye.Intrinsics;

/**
 * Returns AndroidSchedulers.g() on each call instead of storing it.
 */
public final class MainThreadPostExecution implements PostExecutionThread {
   @Override
   public Scheduler getScheduler() {
      Scheduler scheduler = AndroidSchedulers.g();
      Intrinsics.g(scheduler, "mainThread(...)");
      return scheduler;
   }
}
