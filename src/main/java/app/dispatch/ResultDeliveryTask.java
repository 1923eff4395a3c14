/*
 * Delivers one result to a ResultDispatcher's listener on the executor that dispatch queued it on.
 */
package app.dispatch;

final class ResultDeliveryTask implements Runnable {

    private final ResultDispatcher owner;
    private final Identifier result;

    ResultDeliveryTask(ResultDispatcher resultDispatcher, Identifier result) {
        this.owner = resultDispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        // Checking and calling under the dispatcher's lock means a concurrent clearCallback cannot
        // null the listener between the check and onResult.
        synchronized (ResultDispatcher.getLock(this.owner)) {
            if (ResultDispatcher.getCallback(this.owner) != null) {
                ResultDispatcher.getCallback(this.owner).onResult(this.result);
            }
        }
    }
}
