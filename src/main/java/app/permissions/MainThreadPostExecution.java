/*
 * Implements PostExecutionThread by handing out RxJava's Android main-thread scheduler.
 */
package app.permissions;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns AndroidSchedulers.mainThread() on each call instead of storing it.
 */
public final class MainThreadPostExecution implements PostExecutionThread {
   @Override
   public Scheduler getScheduler() {
      Scheduler scheduler = AndroidSchedulers.mainThread();
      // The check throws if the library returns null, so callers never receive a null scheduler.
      Intrinsics.checkNotNullExpressionValue(scheduler, "mainThread(...)");
      return scheduler;
   }
}
