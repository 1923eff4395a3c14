package info;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about the app shown on its screens.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** The year for the copyright line: the device clock's year, four digits. */
    public static String getCopyrightInfo() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
    }

    /** The device clock's date and time, e.g. "2024-05-01 14:03:27", for log lines. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
