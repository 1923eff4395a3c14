/*
 * Thread pool that runs submitted Runnables for the ThreadExecutor interface. The constructor
 * builds a ThreadPoolExecutor with 5 core threads, a maximum of 10, a 10-second keep-alive and an
 * unbounded LinkedBlockingQueue. Its threads are created by JobThreadFactory.
 */
package com.ixvirio.mysmart911.data;

import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Executor implements ThreadExecutor {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final int INITIAL_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 10;
    private static final int MAX_POOL_SIZE = 10;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    private final ThreadFactory threadFactory;
    private final ThreadPoolExecutor threadPoolExecutor;
    /**
     * With no capacity bound this queue accepts every task, so work beyond five busy threads waits
     * here; ThreadPoolExecutor adds threads past the core size only when the queue refuses a task.
     */
    private final BlockingQueue<Runnable> worQueue = new LinkedBlockingQueue();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class JobThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Intrinsics.checkNotNullParameter(runnable, "r");
            // Every worker thread gets the same name, Smart911Thread.
            Thread thread = new Thread(runnable, "Smart911Thread");
            return thread;
        }
    }

    public Executor() {
        JobThreadFactory jobThreadFactory = new JobThreadFactory();
        this.threadFactory = jobThreadFactory;
        this.threadPoolExecutor = new ThreadPoolExecutor(5, 10, 10, TIME_UNIT, this.worQueue, jobThreadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        // A null command fails here before it reaches the pool.
        Intrinsics.checkNotNullParameter(runnable, "command");
        this.threadPoolExecutor.execute(runnable);
    }
}
