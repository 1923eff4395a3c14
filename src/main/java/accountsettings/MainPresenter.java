/*
 * Drives the main screen through a UserView: it checks the stored app-integrity state, validates
 * tokens or loads an app id, and uploads device values once integrity passes. It also handles Play
 * in-app updates, review prompts and the PIN check. attach must run before any method that calls
 * getDisposable, because the CompositeDisposable is injected there and reading it earlier throws.
 * The integrity path runs checkAppIntegrityFromStorage, then validateAppIntegrity or
 * loadUserAppId, then the model save in updateIntegrityModelAndProceed. It ends in navigateNext or
 * an integrity failure shown on the view. Rx handlers reread the view on arrival and drop updates
 * when it is null.
 */
package accountsettings;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.ServerIntegrityStatus;
import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.InAppReviewModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.domain.models.UpdateDeviceValuesModel;
import com.ixvirio.mysmart911.views.user.UserView;

import app.permissions.ConfirmDialogViewModel;
import app.mvp.view.BaseView;
import app.ui.input.TextKt;

import kotlin.text.StringsKt;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainPresenter implements BasePresenter {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until attach runs; every use checks it, so view updates are skipped while no view is
     * attached.
     */
    private UserView view;
    private final UseCase shouldShowHibernationModalUseCase;
    private final UseCase updateDeviceValuesUseCase;
    private final UseCase getAppIntegrityStatusFromStorageUseCase;
    private final UseCase getUserAppIdUseCase;
    private final UseCase validateAppIntegrityUseCase;
    private final UseCase updateIntegrityModelUseCase;
    private final UseCase requestInAppReviewUseCase;
    private final UseCase requestInAppUpdateUseCase;
    private final UseCase setInAppUpdateUseCase;
    private final UseCase shouldShowPinUseCase;
    private final UseCase resetPinFrequencyUseCase;

    public MainPresenter(UseCase shouldShowHibernationModalUseCase, UseCase updateDeviceValuesUseCase,
                         UseCase getAppIntegrityStatusFromStorageUseCase, UseCase getUserAppIdUseCase,
                         UseCase validateAppIntegrityUseCase, UseCase updateIntegrityModelUseCase,
                         UseCase requestInAppReviewUseCase, UseCase requestInAppUpdateUseCase,
                         UseCase setInAppUpdateUseCase, UseCase shouldShowPinUseCase,
                         UseCase resetPinFrequencyUseCase) {
        Intrinsics.checkNotNullParameter(shouldShowHibernationModalUseCase, "shouldShowHibernationModalUseCase");
        Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
        Intrinsics.checkNotNullParameter(getAppIntegrityStatusFromStorageUseCase, "getAppIntegrityStatusFromStorageUseCase");
        Intrinsics.checkNotNullParameter(getUserAppIdUseCase, "getUserAppIdUseCase");
        Intrinsics.checkNotNullParameter(validateAppIntegrityUseCase, "validateAppIntegrityUseCase");
        Intrinsics.checkNotNullParameter(updateIntegrityModelUseCase, "updateIntegrityModelUseCase");
        Intrinsics.checkNotNullParameter(requestInAppReviewUseCase, "requestInAppReviewUseCase");
        Intrinsics.checkNotNullParameter(requestInAppUpdateUseCase, "requestInAppUpdateUseCase");
        Intrinsics.checkNotNullParameter(setInAppUpdateUseCase, "setInAppUpdateUseCase");
        Intrinsics.checkNotNullParameter(shouldShowPinUseCase, "shouldShowPinUseCase");
        Intrinsics.checkNotNullParameter(resetPinFrequencyUseCase, "resetPinFrequencyUseCase");

        this.shouldShowHibernationModalUseCase = shouldShowHibernationModalUseCase;
        this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
        this.getAppIntegrityStatusFromStorageUseCase = getAppIntegrityStatusFromStorageUseCase;
        this.getUserAppIdUseCase = getUserAppIdUseCase;
        this.validateAppIntegrityUseCase = validateAppIntegrityUseCase;
        this.updateIntegrityModelUseCase = updateIntegrityModelUseCase;
        this.requestInAppReviewUseCase = requestInAppReviewUseCase;
        this.requestInAppUpdateUseCase = requestInAppUpdateUseCase;
        this.setInAppUpdateUseCase = setInAppUpdateUseCase;
        this.shouldShowPinUseCase = shouldShowPinUseCase;
        this.resetPinFrequencyUseCase = resetPinFrequencyUseCase;
    }

    private static final void onDeviceValuesUpdated() {
        // Empty callback
    }

    /**
     * Builds a DeviceValuesModel from the view's token, OS type, OS version and app version, then
     * sends it. Nothing happens when there is no view or the view has no device values.
     */
    public final void updateDeviceValues() {
        var deviceValuesServerModel = this.getDeviceValues();
        if (deviceValuesServerModel != null) {
            UpdateDeviceValuesModel deviceValues = deviceValuesServerModel.getDeviceValues();
            var model = new DeviceValuesModel(deviceValues.getAppDeviceToken(), deviceValues.getAppOsType(),
                    deviceValues.getAppOsVersion(), deviceValues.getAppVersion());

            // The completion handler is an empty method, so success has no visible effect; errors
            // go to ErrorIgnoringConsumer4.
            this.getDisposable().add(this.updateDeviceValuesUseCase.executeCompletable(model).subscribe(() -> onDeviceValuesUpdated(),
                    ErrorIgnoringConsumer4.INSTANCE));
        }
    }

    /**
     * Asks the use case whether to prompt for a review. requestReview is called only when
     * shouldShowReview is true and either a location alert was received or the profile was
     * updated. For example, show true with alert false and profile true prompts, while show false
     * never does.
     */
    public final void requestInAppReview() {
        this.getDisposable().add(this.requestInAppReviewUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                InAppReviewModel model = (InAppReviewModel) it;
                if (model.getShouldShowReview() && (model.isLocationAlertRecieved() || model.isProfileUpdated())) {
                    UserView userView = MainPresenter.this.getView();
                    if (userView != null) {
                        userView.requestReview();
                    }
                }
            }
        }, ErrorIgnoringConsumer5.INSTANCE));
    }

    /**
     * This subscription is not added to the CompositeDisposable, so clearing that container does
     * not cancel it.
     */
    public final void resetPinFrequency() {
        this.resetPinFrequencyUseCase.executeCompletable(Unit.INSTANCE)
                .subscribe();
    }

    /**
     * Assigned by attach or setDisposable; getDisposable throws while it is still null.
     */
    public CompositeDisposable disposable;

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            return currentDisposable;
        }
        // This call throws, so the return below is never reached; callers get either the assigned
        // container or an exception.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    public void setDisposable(CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }

    /**
     * Final step of the integrity flow. A device token that is null, empty or only whitespace
     * shows the integrity error; otherwise device values are uploaded. Nothing happens without a
     * view.
     */
    public final void navigateNext(DeviceValuesServerModel deviceValuesServerModel) {
        Intrinsics.checkNotNullParameter(deviceValuesServerModel, "deviceValuesServerModel");
        UserView userView = this.view;
        if (userView != null) {
            String appDeviceToken = deviceValuesServerModel.getDeviceValues().getAppDeviceToken();
            if (appDeviceToken == null || StringsKt.isBlank(appDeviceToken)) {
                userView.showIntegrityError();
            } else {
                this.updateDeviceValues();
            }
        }
    }

    /**
     * Sends the token for server validation. A SUCCESS state continues, and an integrity-failure
     * message hands the response to the view. Any other status, and any request error, also
     * continues through navigateNext and clears view errors. So only that specific failure message
     * stops the flow.
     */
    public final void validateAppIntegrity(IntegrityTokenModel model, DeviceValuesServerModel deviceValuesServerModel) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(deviceValuesServerModel, "deviceValuesServerModel");
        this.getDisposable().add(this.validateAppIntegrityUseCase.executeSingle(model).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApiResponseStatusModel responseModel = (ApiResponseStatusModel) it;
                // The state is compared with SUCCESS, ignoring case, before the message is
                // checked, so a success state wins even when the message also matches the
                // integrity-failure value.
                if (TextKt.equalsIgnoreCase(responseModel.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS())) {
                    MainPresenter.this.navigateNext(deviceValuesServerModel);
                    UserView userView = MainPresenter.this.getView();
                    if (userView != null) {
                        userView.clearErrors();
                    }

                } else if (TextKt.equalsIgnoreCase(responseModel.getStatus().getMessage(), ServerIntegrityStatus.Companion.getINTEGRITY_FAILURE())) {
                    UserView userView = MainPresenter.this.getView();
                    if (userView != null) {
                        userView.onIntegrityValidationFailed(responseModel);
                    }
                } else {
                    MainPresenter.this.navigateNext(deviceValuesServerModel);
                    UserView userView = MainPresenter.this.getView();
                    if (userView != null) {
                        userView.clearErrors();
                    }
                }
            }
        }, new Consumer() {
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A failed validation request is treated like a passing result: the flow continues
                // and errors are cleared.
                MainPresenter.this.navigateNext(deviceValuesServerModel);
                UserView userView = MainPresenter.this.getView();
                if (userView != null) {
                    userView.clearErrors();
                }
            }

            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }
        }));
    }

    /**
     * Reads the stored integrity record and picks the next step. A new or unknown user goes
     * through token validation or app-id loading. A known user is either blocked or sent on,
     * depending on getShouldBlock.
     */
    public final void checkAppIntegrityFromStorage(DeviceValuesServerModel deviceValuesServerModel) {
        Intrinsics.checkNotNullParameter(deviceValuesServerModel, "deviceValuesServerModel");
        this.getDisposable().add(this.getAppIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                IntegrityCheckModel model = (IntegrityCheckModel) it;
                Boolean aNewUser = model.isANewUser();
                Unit unit = null;
                // A null isANewUser counts as a new user, just like true; only an explicit false
                // reaches the block check.
                if (aNewUser == null || Intrinsics.areEqual(model.isANewUser(), true)) {

                    String token = model.getToken();
                    if (token != null) {
                        // With a stored token, a valid-token flag of true validates it; false or
                        // null reloads the app id instead.
                        if (Intrinsics.areEqual(model.isAValidToken(), true)) {
                            MainPresenter.this.validateAppIntegrity(new IntegrityTokenModel(model.getTokenUpdateTime(),
                                    token, null), deviceValuesServerModel);
                        } else {
                            MainPresenter.dispatchLoadUserAppId(MainPresenter.this, model,deviceValuesServerModel);
                        }
                        // unit marks that the token branch ran, so the fallback below loads the
                        // app id only when no token is stored.
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        MainPresenter.dispatchLoadUserAppId(MainPresenter.this, model,deviceValuesServerModel);
                    }


                } else if (model.getShouldBlock()) {
                    UserView userView = MainPresenter.this.getView();
                    if (userView != null) {
                        userView.onIntegrityValidationFailed(UserView.UserViewDefaults.getApiResponseModel(userView,
                                null, R.string.app_integrity_failure_body, 1, null));
                    }
                } else {
                    MainPresenter.this.navigateNext(deviceValuesServerModel);
                }
            }
        }, new Consumer() {
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A failed read of the stored record does not block; the flow continues to
                // navigateNext.
                MainPresenter.this.navigateNext(deviceValuesServerModel);
            }

            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }
        }));
    }

    /**
     * Must run before any Rx-based method. The view is cast to UserView, so passing another
     * BaseView type throws ClassCastException.
     */
    @Override
    public void attach(BaseView view, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.view = (UserView) view;
        this.setDisposable(disposable);
    }

    public final UserView getView() {
        return view;
    }

    /**
     * When the PIN is enabled, only progress is hidden; otherwise the view moves on to its update
     * check. Errors are swallowed, leaving the view unchanged.
     */
    public final void checkShouldShowPin() {
        getDisposable().add(shouldShowPinUseCase.executeSingle(Unit.INSTANCE)
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Boolean isPinEnabled = (Boolean) it;
                        if (isPinEnabled) {
                            UserView userView = MainPresenter.this.getView();
                            if (userView != null) {
                                userView.hideProgress();
                            }
                        } else {
                            UserView userView = MainPresenter.this.getView();
                            if (userView != null) {
                                userView.checkForUpdates();
                            }
                        }
                    }
                }, ErrorIgnoringConsumer.INSTANCE));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    /**
     * Maps the view's current install state to a message. Status 1 or 2 reports bytes downloaded
     * and total bytes, and 3 to 6 show fixed strings. 11 dismisses the dialog and then restarts
     * through showUpdateMessage(null). Any other status shows a generic error. With no view or no
     * state, nothing happens.
     */
    public final void handleInstallState() {
        UserView userView = this.view;
        if (userView != null) {
            InstallState state = userView.getInstallState();
            if (state != null) {
                int installStatus = state.installStatus();
                if (installStatus != 11) {
                    switch (installStatus) {
                        case 1:
                        case 2:
                            // Byte counts are narrowed from long to int, which keeps only the low
                            // 32 bits for values above Integer.MAX_VALUE.
                            int bytesDownloaded = (int) state.bytesDownloaded();
                            int totalBytes = (int) state.totalBytesToDownload();
                            UserView currentView = this.view;
                            if (currentView != null) {
                                currentView.showMessage(bytesDownloaded, totalBytes);
                            }
                            break;
                        case 3:
                            this.showUpdateMessage(R.string.appUpdateInstalling);
                            break;
                        case 4:
                            this.showUpdateMessage(R.string.appUpdateInstallCompleted);
                            break;
                        case 5:
                            this.showUpdateMessage(R.string.appUpdateFailed);
                            break;
                        case 6:
                            this.showUpdateMessage(R.string.appUpdateCancelled);
                            break;
                        default:
                            this.showUpdateMessage(R.string.error_something_wrong);
                            break;
                    }
                } else {
                    UserView currentView = this.view;
                    if (currentView != null) {
                        currentView.dismissDialog();
                        // A null message makes showUpdateMessage restart the app instead of
                        // showing progress.
                        this.showUpdateMessage(null);
                    }
                }
            }
        }
    }

    /**
     * Routes update-flow activity results by requestCode: -1 and 0 consult the view's update info,
     * 1 goes to handleUpdateResult, and all other codes are ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode) {
        switch (requestCode) {
            case -1: {
                UserView userView = this.view;
                if (userView != null) {
                    var appUpdateInfo = userView.getAppUpdateManager();
                    // All three must hold: update info present, result code 0 and priority 5. For
                    // example, result code 0 with priority 4 does nothing.
                    if (appUpdateInfo != null && resultCode == 0 && appUpdateInfo.updatePriority() == 5) {
                        UserView currentView = this.view;
                        if (currentView != null) {
                            currentView.onUpdateResult(2);
                        }
                    }
                }
                break;
            }
            case 0: {
                UserView userView = this.view;
                if (userView != null) {
                    var appUpdateInfo = userView.getAppUpdateManager();
                    if (appUpdateInfo != null) {
                        // Result code 1, or any result with priority 5, shows the update notice.
                        // Otherwise, for example result 0 with priority 3, the available version
                        // code is stored and failures are ignored.
                        if (resultCode == 1 || appUpdateInfo.updatePriority() == 5) {
                            userView.showUpdateNotice();
                        } else {
                            this.getDisposable().add(this.setInAppUpdateUseCase.executeCompletable(appUpdateInfo.availableVersionCode()).subscribe(() -> onInstallRequested(), ErrorIgnoringConsumer3.INSTANCE));
                        }
                    }
                }
                break;
            }
            case 1:
                this.handleUpdateResult(resultCode);
                break;
            default:
                break;
        }
    }

    private static final void onInstallRequested() {
        // Empty callback
    }

    /**
     * Acts only when the view's update info reports an available update.
     */
    public final void checkInAppUpdate() {
        UserView userView = this.view;
        if (userView != null) {
            var appUpdateInfo = userView.getAppUpdateManager();
            if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The immediate path is used only for priority 5. A priority-5 update that does
                // not allow immediate updates falls through to the flexible check, and if neither
                // is allowed the app restarts through showUpdateMessage(null).
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && appUpdateInfo.updatePriority() == 5) {
                    UserView currentView = this.view;
                    if (currentView != null) {
                        currentView.startIntegrityCheck();
                    }
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    this.requestAppUpdateIfAllowed(appUpdateInfo);
                } else {
                    this.showUpdateMessage(null);
                }
            }
        }
    }

    /**
     * Priority 5 is handled at once. Lower priorities first ask the use case with the available
     * version code and continue only if it emits true; errors are swallowed by
     * ErrorIgnoringConsumer2.
     */
    private final void requestAppUpdateIfAllowed(final AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updatePriority() == 5) {
            this.handleUpdateInfo(appUpdateInfo);
        } else {
            this.getDisposable().add(this.requestInAppUpdateUseCase.executeSingle(appUpdateInfo.availableVersionCode()).subscribe(new Consumer() {
                @Override
                public final void accept(Object it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if ((boolean) ((Boolean) it)) {
                        MainPresenter.dispatchUpdateInfo(MainPresenter.this, appUpdateInfo);
                    }
                }
            }, ErrorIgnoringConsumer2.INSTANCE));
        }
    }

    /**
     * For a "push" dialog the tag must be a Boolean: true shows the retry dialog, false requests
     * the app update, and a null tag does nothing. An "internal_appUpdate" dialog reruns
     * checkInAppUpdate, and other types are ignored.
     */
    public final void onConfirmDialogResult(ConfirmDialogViewModel confirmDialogViewModel) {
        Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
        Object tag = confirmDialogViewModel.getTag();
        String confirmDialogType = confirmDialogViewModel.getConfirmDialogType();
        if (Intrinsics.areEqual(confirmDialogType, "push")) {
            if (tag != null) {
                if ((boolean) ((Boolean) tag)) {
                    UserView userView = this.view;
                    if (userView != null) {
                        userView.showRetryDialog();
                    }
                } else {
                    UserView userView = this.view;
                    if (userView != null) {
                        userView.requestAppUpdate();
                    }
                }
            }
        } else if (Intrinsics.areEqual(confirmDialogType, "internal_appUpdate")) {
            this.checkInAppUpdate();
        }
    }

    /**
     * Returns null when no view is attached, which turns updateDeviceValues into a no-op.
     */
    private final DeviceValuesServerModel getDeviceValues() {
        UserView userView = this.view;
        return userView != null ? userView.getDeviceValues() : null;
    }

    /**
     * True for install status 1 or 2, the same values handleInstallState treats as download
     * progress.
     */
    private final boolean isUpdateAvailable(AppUpdateInfo appUpdateInfo) {
        return appUpdateInfo.installStatus() == 1 || appUpdateInfo.installStatus() == 2;
    }

    /**
     * Static forwarder to the private handleUpdateInfo, used by the update-request handler in
     * requestAppUpdateIfAllowed.
     */
    public static final void dispatchUpdateInfo(MainPresenter $this, AppUpdateInfo appUpdateInfo) {
        $this.handleUpdateInfo(appUpdateInfo);
    }

    /**
     * Decides by update priority and by how many days the installed version is stale. Priority 0
     * restarts through showUpdateMessage(null). Priority 1 navigates home after at least 60 days,
     * 2 after 30 and 3 after 10; 4 or 5 always navigate home. For example, priority 2 with 45
     * stale days navigates home, while 20 days does nothing. Other priorities do nothing.
     */
    private final void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        Number number = appUpdateInfo.clientVersionStalenessDays();
        // Unknown staleness becomes -1, which meets no threshold, so priorities 1 to 3 then do
        // nothing.
        int staleDays = (number == null ? Integer.valueOf(-1) : number).intValue();
        // Despite its name, this holds the update priority.
        int updateAvailability = appUpdateInfo.updatePriority();
        if (updateAvailability != 0) {
            if (updateAvailability != 1) {
                if (updateAvailability != 2) {
                    if (updateAvailability != 3) {
                        if (updateAvailability == 4 || updateAvailability == 5) {
                            UserView userView = this.view;
                            if (userView != null) {
                                userView.navigateToHome();
                            }
                        }
                    } else if (staleDays >= 10) {
                        UserView userView = this.view;
                        if (userView != null) {
                            userView.navigateToHome();
                        }
                    }
                } else if (staleDays >= 30) {
                    UserView userView = this.view;
                    if (userView != null) {
                        userView.navigateToHome();
                    }
                }
            } else if (staleDays >= 60) {
                UserView userView = this.view;
                if (userView != null) {
                    userView.navigateToHome();
                }
            }
        } else {
            this.showUpdateMessage(null);
        }

    }

    /**
     * Resumes an update when checked again. A developer-triggered update in progress starts the
     * integrity check, and a downloaded update goes to handleDownloadedState. Status 1 or 2 goes
     * to handleInstallStatus, and anything else restarts through showUpdateMessage(null). With no
     * view or no update info, nothing happens.
     */
    public final void checkUpdateState() {
        UserView userView = this.view;
        if (userView != null) {
            var appUpdateInfo = userView.getAppUpdateManager();
            if (appUpdateInfo != null) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    UserView currentView = this.view;
                    if (currentView != null) {
                        currentView.startIntegrityCheck();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    this.handleDownloadedState(appUpdateInfo);
                } else if (this.isUpdateAvailable(appUpdateInfo)) {
                    this.handleInstallStatus(appUpdateInfo);
                } else {
                    this.showUpdateMessage(null);
                }
            }
        }
    }

    /**
     * Result code 0 re-evaluates the current update info by priority and staleness, 1 shows the
     * update notice, and other codes are ignored.
     */
    private final void handleUpdateResult(int resultCode) {
        switch (resultCode) {
            case 0:
                UserView userView = this.view;
                if (userView != null) {
                    var appUpdateInfo = userView.getAppUpdateManager();
                    if (appUpdateInfo != null) {
                        this.handleUpdateInfo(appUpdateInfo);
                    }
                }
                break;
            case 1:
                UserView currentView = this.view;
                if (currentView != null) {
                    currentView.showUpdateNotice();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Priority 5 reports 11 to the view unless an update is already in progress. Other priorities
     * restart through showUpdateMessage(null) first and then dismiss the dialog.
     */
    private final void handleDownloadedState(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updatePriority() == 5) {
            UserView userView = this.view;
            if ((userView != null && !userView.isUpdateInProgress())) {
                userView.onUpdateResult(11);
            }
        } else {
            this.showUpdateMessage(null);
            UserView userView = this.view;
            if (userView != null) {
                userView.dismissDialog();
            }
        }
    }

    /**
     * Priority 5 reports 2 to the view unless an update is already in progress; other priorities
     * show progress from the live install state.
     */
    private final void handleInstallStatus(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updatePriority() == 5) {
            UserView userView = this.view;
            if ((userView != null && !userView.isUpdateInProgress())) {
                userView.onUpdateResult(2);
            }
        } else {
            this.handleInstallState();
        }
    }

    /**
     * A non-null string resource id is shown as update progress, and null means restart the app;
     * without a view, neither happens.
     */
    private final void showUpdateMessage(Integer message) {
        if (message != null) {
            int intValue = (int) message;
            UserView userView = this.view;
            if (userView != null) {
                userView.updateProgress(intValue);
            }
            return;
        }
        UserView userView = this.view;
        if (userView != null) {
            userView.restartApp();
        }
    }

    private static final void onIntegrityModelUpdated() {
        // Empty callback
    }

    /**
     * Decision made after the integrity model is saved: a model marked to block shows the
     * integrity-failure response built from the string resource, otherwise the flow continues
     * through navigateNext.
     */
    private static final void handleIntegrityCheck(final IntegrityCheckModel integrityModel,
                                                   MainPresenter presenter, final DeviceValuesServerModel deviceValuesServerModel) {
        Intrinsics.checkNotNullParameter(integrityModel, "$integrityModel");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(deviceValuesServerModel, "$deviceValuesServerModel");
        if (integrityModel.getShouldBlock()) {
            UserView userView = presenter.view;
            if (userView != null) {
                userView.onIntegrityValidationFailed(UserView.UserViewDefaults.getApiResponseModel(userView,
                        null, R.string.app_integrity_failure_body, 1, null));
            }
        } else {
            presenter.navigateNext(deviceValuesServerModel);
        }
    }

    /**
     * Static forwarder to updateIntegrityModelAndProceed, called from IntegrityErrorConsumer.
     */
    public static final void dispatchUpdateIntegrity(MainPresenter $this, IntegrityCheckModel integrityCheckModel,
                                                     DeviceValuesServerModel deviceValuesServerModel) {

        $this.updateIntegrityModelAndProceed(integrityCheckModel, deviceValuesServerModel);
    }

    /**
     * Saves the model, then decides. handleIntegrityCheck runs on completion through doOnComplete
     * and also in the error handler, so the block-or-continue decision follows whether the save
     * succeeds or fails. The completion subscriber itself does nothing.
     */
    private final void updateIntegrityModelAndProceed(final IntegrityCheckModel integrityModel, final DeviceValuesServerModel deviceValuesServerModel) {
        MainPresenter presenter = this;
        this.getDisposable().add(this.updateIntegrityModelUseCase.executeCompletable(integrityModel).doOnComplete(() -> handleIntegrityCheck(integrityModel, presenter, deviceValuesServerModel))
                .subscribe(() -> onIntegrityModelUpdated(), error -> handleIntegrityCheck(integrityModel, presenter, deviceValuesServerModel)));
    }


    /**
     * Static forwarder to loadUserAppId, used by the storage check when a token is invalid or
     * absent.
     */
    public static final void dispatchLoadUserAppId(MainPresenter $this, IntegrityCheckModel integrityCheckModel, DeviceValuesServerModel deviceValuesServerModel) {
        $this.loadUserAppId(integrityCheckModel, deviceValuesServerModel);
    }

    /**
     * Needs an attached view, because AppIdConsumer hands the loaded id and the model to the
     * view's validateIntegrity; without a view nothing is requested. A load error continues
     * through navigateNext.
     */
    private final void loadUserAppId(final IntegrityCheckModel integrityModel, final DeviceValuesServerModel deviceValuesServerModel) {
        UserView userView = this.view;
        if (userView != null) {
            this.getDisposable().add(this.getUserAppIdUseCase.executeSingle(Unit.INSTANCE).subscribe(new AppIdConsumer(userView,
                    integrityModel), new Consumer() {
                public final void handleError(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    MainPresenter.this.navigateNext(deviceValuesServerModel);
                }

                @Override
                public void accept(Object o) {
                    handleError((Throwable) o);
                }
            }));
        }
    }

    /**
     * Clears view errors, then records the message on the integrity model and saves it. With a
     * model given, it is used directly. Without one, the stored model is read first and
     * IntegrityErrorConsumer applies the message to it, while a failed read continues through
     * navigateNext. Both save paths end in the block-or-continue decision of handleIntegrityCheck.
     */
    public final void handleIntegrityError(final String errorMessage, final IntegrityCheckModel model,
                                           final DeviceValuesServerModel deviceValuesServerModel) {
        Intrinsics.checkNotNullParameter(deviceValuesServerModel, "deviceValuesServerModel");
        UserView userView = this.view;
        if (userView != null) {
            userView.clearErrors();
        }

        if (model != null) {
            model.setErrorMessage(errorMessage);
            this.updateIntegrityModelAndProceed(model, deviceValuesServerModel);
        } else {
            this.getDisposable().add(this.getAppIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE)
                    .subscribe(new IntegrityErrorConsumer(errorMessage, this, deviceValuesServerModel), new Consumer() {
                        public final void handleError(Throwable it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            MainPresenter.this.navigateNext(deviceValuesServerModel);
                        }

                        @Override
                        public void accept(Object o) {
                            handleError((Throwable) o);
                        }
                    }));
        }
    }
}
