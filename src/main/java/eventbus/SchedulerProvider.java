package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Supplies an executor for background work and a handler on the main looper.
 */
public interface SchedulerProvider {

  /** Default scheduler provider; creates both lazily. */
  public static final SchedulerProvider DEFAULT =
      new SchedulerProvider() {

        // Both stay null until first requested, so nothing is created unless a caller asks for it.
        private Executor executor;
        private Handler handler;

        @Override
        public Executor getExecutor() {
          if (executor == null) {
            // A cached pool reuses idle threads and adds new ones as needed, with no upper bound.
            executor = Executors.newCachedThreadPool();
          }
          return executor;
        }

        @Override
        public Handler getHandler() {
          if (handler == null) {
            // Work posted here runs on the main thread, whichever thread posts it.
            handler = new Handler(Looper.getMainLooper());
          }
          return handler;
        }
      };

  /** Provides the executor for background work. */
  Executor getExecutor();

  Handler getHandler();
}
