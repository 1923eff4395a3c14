/*
 * Queues a GuardedDeliveryTask on the executor for each successful result while a callback is set,
 * and ignores unsuccessful results. The task receives only this dispatcher, not the result, and
 * reaches the callback and lock through the static getters.
 */
package app.dispatch;

import java.util.concurrent.Executor;

final class GuardedDispatcher implements ResultSink {

    private final Executor executor;
    private final Object lock;
    private TaskCallback callback;

    public GuardedDispatcher(Executor executor, TaskCallback callback) {
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    static TaskCallback getCallback(GuardedDispatcher dispatcher) {
        return dispatcher.callback;
    }

    static Object getLock(GuardedDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void dispatch(Identifier resultToDispatch) {
        if (resultToDispatch.isSuccessful()) {
            synchronized (this.lock) {
                // The lock is released before execute is called, so the callback can still be
                // cleared after this check; clearCallback synchronizes on the same lock.
                if (this.callback == null) {
                    return;
                }
            }
            this.executor.execute(new GuardedDeliveryTask(this));
        }
    }

    @Override
    public final void clearCallback() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
