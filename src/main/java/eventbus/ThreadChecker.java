package eventbus;

import android.os.Looper;

import app.di3.ProvidedInstance;

/**
 * Guards event bus access by thread. NO_OP accepts any thread, while MAIN_THREAD_CHECKER accepts
 * only the main looper's thread.
 */
public interface ThreadChecker {

    public static final ThreadChecker NO_OP = new ThreadChecker() {
        @Override
        public void checkThread(ProvidedInstance event) {
            // no op
        }
    };

    public static final ThreadChecker MAIN_THREAD_CHECKER = new ThreadChecker() {
        @Override
        public void checkThread(ProvidedInstance eventBus) {
            // Compares loopers by identity. A thread with no prepared looper gets null here, so it
            // also throws.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException(
                        "Event bus " + eventBus + " accessed from non-main thread "
                                + Looper.myLooper());
            }
        }
    };

    /**
     * Check that you're on the correct thread.
     *
     * @param eventBus EventBus to check.
     * @throws IllegalStateException if you're not on the correct thread.
     */
    void checkThread(ProvidedInstance eventBus);
}
