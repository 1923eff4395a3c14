package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Represents an {@link Executor} instance that executes tasks/runnables on the main thread.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE;

    /**
     * Bound to the main Looper once, so tasks posted from any thread run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Executes the given task/runnable on the main thread
     *
     * @param command The task/runnable to be executed
     */
    @Override
    public void execute(Runnable command) {
        // Always queues the task, even when called on the main thread, so it never runs inline.
        handler.post(command);
    }
}
