/*
 * Carries one result and its owning ErrorDispatcher into a runnable; when run, it reads the
 * dispatcher's callback under that dispatcher's lock and skips delivery if the callback is null at
 * that moment.
 */
package app.dispatch;

import common.ArrayUtils;

// Passes the result's exception to the dispatcher's callback while holding its lock
final class ErrorDeliveryTask implements Runnable {

    private final ErrorDispatcher owner;
    private final Identifier error;

    ErrorDeliveryTask(ErrorDispatcher errorDispatcher, Identifier errorResult) {
        this.owner = errorDispatcher;
        this.error = errorResult;
    }

    @Override
    public final void run() {
        synchronized (ErrorDispatcher.getLock(this.owner)) {
            if (ErrorDispatcher.getCallback(this.owner) != null) {
                // The exception is cast to Exception, so it must be one at run time.
                ErrorDispatcher.getCallback(this.owner).onError((Exception) ArrayUtils.requireNonNull(this.error.getException()));
            }
        }
    }
}
