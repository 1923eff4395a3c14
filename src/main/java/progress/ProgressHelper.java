package progress;

/**
 * Whether the screens' web pages are loading and whether a loading indicator is showing: set by
 * the page callbacks, read by the screen that decides whether to show another indicator.
 */
public abstract class ProgressHelper {

    private static volatile boolean loading;
    private static volatile boolean showing;

    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }

    public static boolean isShowing() {
        return showing;
    }
}
