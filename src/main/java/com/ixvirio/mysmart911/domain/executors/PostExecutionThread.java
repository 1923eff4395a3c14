/*
 * Supplies an RxJava Scheduler to whatever code asks an implementation for one.
 */
package com.ixvirio.mysmart911.domain.executors;

import io.reactivex.rxjava3.core.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}
