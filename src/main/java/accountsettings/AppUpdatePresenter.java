/*
 * Turns the state of an in-app update into progress, message and close calls on the attached
 * AppUpdateView. attach stores the view and the CompositeDisposable, and getDisposable throws
 * until attach or setDisposable has run. checkInstallState reads the current InstallState from the
 * view itself and branches on its status code. onInstallStatusChanged instead reacts to a status
 * code passed in by the caller. Every view call is guarded by a null check, so with no view set
 * both methods leave the UI untouched.
 */
package accountsettings;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.ixvirio.mysmart911.R;

import app.mvp.view.AppUpdateView;
import app.mvp.view.BaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdatePresenter implements BasePresenter {
    private AppUpdateView view;
    public CompositeDisposable disposable;

    @Override
    public void attach(BaseView baseView, CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        // Throws ClassCastException if the view given is not an AppUpdateView.
        this.view = (AppUpdateView) baseView;
        setDisposable(compositeDisposable);
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // This call throws, so the null return is never reached; callers must attach before asking
        // for the disposable.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    public final void checkInstallState() {
        AppUpdateView appUpdateView = this.view;
        if (appUpdateView != null) {
            InstallState installState = appUpdateView.getInstallState();
            if (installState != null) {
                // Statuses 1 and 2 report raw byte counts and keep the view open. Statuses 3 to 6
                // show a message, set final progress and close. Status 11 marks full progress
                // without closing. Any other code shows the generic error and closes.
                switch (installState.installStatus()) {
                    case 1:
                    case 2:
                        // Byte counts arrive as long and are narrowed to int before being passed
                        // on as (downloaded, total).
                        int bytesDownloaded = (int) installState.bytesDownloaded();
                        int totalBytesToDownload = (int) installState.totalBytesToDownload();
                        AppUpdateView appUpdateView2 = this.view;
                        if (appUpdateView2 != null) {
                            appUpdateView2.setDownloadProgress(bytesDownloaded, totalBytesToDownload);
                            break;
                        }
                        break;
                    case 3:
                        // For example, status 4 leads to showProgress(appUpdateInstallCompleted),
                        // then setDownloadProgress(100, 100), then close().
                        handleInstallProgress(R.string.appUpdateInstalling, 0);
                        return;
                    case 4:
                        handleInstallProgress(R.string.appUpdateInstallCompleted, 100);
                        return;
                    case 5:
                        handleInstallProgress(R.string.appUpdateFailed, 0);
                        return;
                    case 6:
                        handleInstallProgress(R.string.appUpdateCancelled, 0);
                        return;
                    case 11:
                        AppUpdateView appUpdateView3 = this.view;
                        if (appUpdateView3 != null) {
                            appUpdateView3.onUpdateStarted();
                            // Reports 100 of 100 after onUpdateStarted but, unlike the other
                            // outcomes, does not close the view.
                            appUpdateView3.setDownloadProgress(100, 100);
                            return;
                        }
                        return;
                    default:
                        handleInstallProgress(R.string.appUpdateWentWrong, 0);
                        return;
                }
            }
        }
    }

    public void setDisposable(CompositeDisposable completeDisposable) {
        Intrinsics.checkNotNullParameter(completeDisposable, "<set-?>");
        this.disposable = completeDisposable;
    }

    public final void setView(AppUpdateView view) {
        this.view = view;
    }

    // Shows the optional message, sets the final progress and closes the view.
    private void handleInstallProgress(Integer messageRes, int downloadProgress) {
        // A null message id skips only the message; progress is still set and the view still
        // closed, though every caller here passes a real id.
        if (messageRes != null) {
            int messageId = messageRes.intValue();
            AppUpdateView appUpdateView = this.view;
            if (appUpdateView != null) {
                appUpdateView.showProgress(messageId);
            }
        }
        AppUpdateView appUpdateView2 = this.view;
        if (appUpdateView2 != null) {
            // The first argument is always 100 and the second is the value the caller gave, so 0
            // for installing, failed and cancelled.
            appUpdateView2.setDownloadProgress(100, downloadProgress);
        }
        AppUpdateView appUpdateView3 = this.view;
        if (appUpdateView3 != null) {
            // close comes last, after the message and progress have been pushed to the view.
            appUpdateView3.close();
        }
    }

    public final void onInstallStatusChanged(int installStatus) {
        AppUpdateView view2 = this.view;
        if (view2 != null) {
            // Reports (100, 1) for any status before branching, so the view updates even when the
            // status is not handled below.
            view2.setDownloadProgress(100, 1);
        }
        // A downloaded status marks the update as started at full progress and returns before the
        // calls below.
        if (installStatus == InstallStatus.DOWNLOADED) {
            AppUpdateView view3 = this.view;
            if (view3 != null) {
                view3.onUpdateStarted();
                view3.setDownloadProgress(100, 100);
                return;
            }
            return;
        }
        // Any other status reaches both onUpdateInstalled and onUpdateFailed, in that order.
        AppUpdateView view4 = this.view;
        if (view4 != null) {
            view4.onUpdateInstalled();
        }
        AppUpdateView view5 = this.view;
        if (view5 != null) {
            view5.onUpdateFailed();
        }
    }

}
