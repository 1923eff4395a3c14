/*
 * Works with ResultDeliveryTask: dispatch makes a cheap null check of the listener and queues a
 * task, and the task repeats the check under the same lock before calling onResult, since the
 * listener may be cleared in between.
 */
package app.dispatch;

import java.util.concurrent.Executor;

// Hands each result to the listener on the given executor until the callback is cleared
final class ResultDispatcher implements ResultSink {

    private final Executor executor;
    private final Object lock;
    private ResultListener callback;

    public ResultDispatcher(Executor executor, ResultListener callback) {
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    static ResultListener getCallback(ResultDispatcher dispatcher) {
        return dispatcher.callback;
    }

    static Object getLock(ResultDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void dispatch(Identifier result) {
        // Returning here skips queuing a task once clearCallback has run.
        synchronized (this.lock) {
            if (this.callback == null) {
                return;
            }
        }

        this.executor.execute(new ResultDeliveryTask(this, result));
    }

    @Override
    public final void clearCallback() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
