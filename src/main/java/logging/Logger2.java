package logging;

import android.util.Log;

/**
 * Debug logger called in the Timber style (a format string and its arguments); caught exceptions
 * go to the Android log too.
 */
public abstract class Logger2 {
    private static final String TAG = "MySmart911";

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logMessage(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
