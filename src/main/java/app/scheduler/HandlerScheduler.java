/*
 * Runs Runnables on the thread of a given Android Handler, either directly through c or through
 * the workers that a returns. Each task is wrapped in a ScheduledRunnable, which is returned to
 * the caller and can be cancelled with its f. A HandlerWorker sets itself as the obj of every
 * Message it sends, so the worker's f can remove all of its pending messages with one
 * removeCallbacksAndMessages call. The async flag marks those worker messages as asynchronous.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import uc.e_2;

import yc.c_2;

final class HandlerScheduler extends e_2 {

    private final Handler handler;
    /**
     * Only HandlerWorker reads this flag; c posts through postDelayed and never marks its messages
     * asynchronous.
     */
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public e_2.b_2 a() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public yc.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = kd.a_2.l(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // toMillis truncates, so a delay of 500 microseconds becomes 0 ms. This path sets no
        // token, so the task can only be cancelled through the returned object.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends e_2.b_2 {

        private final Handler handler;
        private final boolean async;
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public yc.b_2 b(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker schedules nothing and returns the result of c_2.a() instead.
            if (disposed) {
                return c_2.a();
            }

            run = kd.a_2.l(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a concurrent disposal.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return c_2.a();
            }

            return scheduled;
        }

        @Override
        public void f() {
            disposed = true;
            // Every message from this worker carries it as obj, so this removes only this worker's
            // pending tasks and leaves other work on the same Handler.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    private static final class ScheduledRunnable implements Runnable, yc.b_2 {

        private final Handler handler;
        private final Runnable runnable;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void f() {
            // Removes this runnable from the Handler queue if it has not run yet; removeCallbacks
            // matches it by identity.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public void run() {
            // Any Throwable from the task is caught and passed to kd.a_2.k, so it does not escape
            // to the Handler's looper.
            try {
                runnable.run();
            } catch(Throwable t) {
                kd.a_2.k(t);
            }
        }
    }
}
