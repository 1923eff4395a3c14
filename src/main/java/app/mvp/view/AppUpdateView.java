/*
 * Callbacks for an in-app update screen: update started, installed, failed and close. It also
 * reports download progress as bytes done out of total and exposes the current Play Core
 * InstallState.
 */
package app.mvp.view;

import com.google.android.play.core.install.InstallState;

public interface AppUpdateView extends BaseView {
    void close();

    void onUpdateStarted();

    void onUpdateInstalled();

    void onUpdateFailed();

    InstallState getInstallState();

    void showProgress(int progress);

    void setDownloadProgress(int bytesDownloaded, int totalBytes);

    abstract class AppUpdateViewDefaults {
        /**
         * The text resource id is only handed to the empty BaseViewDefaults.noopDefault, so this
         * helper has no effect.
         */
        public static void hideLoadingDefault(AppUpdateView appUpdateView, int textResId) {
            BaseViewDefaults.noopDefault(appUpdateView, textResId);
        }
    }
}
