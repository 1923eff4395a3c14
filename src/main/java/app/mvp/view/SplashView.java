/*
 * Splash screen contract: skipped and finished callbacks plus the permission rationale check.
 */
package app.mvp.view;

public interface SplashView extends BaseView {
    void onSplashSkipped();

    void onSplashFinished();

    /**
     * Same signature as the Activity and Fragment method, so an Android screen implementing this
     * interface already provides it.
     */
    boolean shouldShowRequestPermissionRationale(String permission);

    abstract class SplashViewDefaults {
        public static void noopDefault(SplashView splashView, int textResId) {
            BaseViewDefaults.noopDefault(splashView, textResId);
        }
    }
}
