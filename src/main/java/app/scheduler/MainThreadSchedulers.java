/*
 * Provides one HandlerScheduler bound to the main Looper, with asynchronous messages turned off.
 * The scheduler is built in a nested holder class, which the JVM initializes only when the
 * Callable first reads its field. Each getMainThreadScheduler call passes that scheduler through
 * wc.a_2.e before returning it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import uc.e_2;

public abstract class MainThreadSchedulers {

    private static final e_2 scheduler = wc.a_2.d(new Callable<e_2>() {
        @Override public e_2 call() {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static e_2 getMainThreadScheduler() {
        return wc.a_2.e(scheduler);
    }

    private static abstract class MainSchedulerHolder {
        static final e_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
