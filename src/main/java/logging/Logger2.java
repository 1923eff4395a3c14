package logging;

import android.util.Log;

/**
 * The legacy layer's log: formatted messages and caught exceptions go to the Android log.
 */
public final class Logger2 {
    private static final String TAG = "MySmart911";

    private Logger2() {
    }

    public static void logMessage(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
