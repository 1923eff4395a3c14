package app.concurrent;

import java.util.concurrent.Executor;

/**
 * Factory for executors that wrap another {@link Executor}.
 */
public abstract class MainThreadExecutors {

    /**
     * Wraps the passed Executor.
     *
     * @param backgroundThreadExecutor The Executor to be wrapped
     * @return The wrapping Executor
     */
    public static Executor create(Executor backgroundThreadExecutor) {
        // Every call builds a new wrapper around the given executor; no instance is cached or
        // shared.
        return new MainThreadExecutorWrapper(backgroundThreadExecutor);
    }
}
