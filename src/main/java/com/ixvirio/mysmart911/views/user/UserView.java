/*
 * Declares what a user screen offers its presenter: building response status models, in-app update
 * checks and progress through Play Core types, restart, dialogs, review requests, integrity checks
 * and navigation. UserViewDefaults adds a static helper that fills in an omitted type argument and
 * then calls the instance method.
 */
package com.ixvirio.mysmart911.views.user;

import com.google.android.play.core.install.InstallState;
import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import java.security.NoSuchAlgorithmException;

import app.mvp.view.BaseView;

public interface UserView extends BaseView {

    /**
     * Gets an ApiResponseStatusModel given the result of the ApiResponse, types can be success or error
     */
    ApiResponseStatusModel getApiResponseModel(String type, int code);

    // For Version validation and update
    com.google.android.play.core.appupdate.AppUpdateInfo getAppUpdateManager();

    boolean isUpdateInProgress();
    InstallState getInstallState();

    void requestAppUpdate();
    void checkForUpdates();
    void showUpdateNotice();
    void updateProgress(int progress);

    /**
     * Request a restart
     */
    void restartApp();

    void onUpdateResult(int resultCode);

    void clearErrors();

    void showMessage(int title, int description);

    void dismissDialog();

    void requestReview();

    void startIntegrityCheck();

    void hideProgress();
    void navigateToHome();

    void showRetryDialog();

    void showIntegrityError();

    /**
     * Declares the checked NoSuchAlgorithmException, so every caller must catch it or rethrow it.
     */
    void validateIntegrity(String token, IntegrityCheckModel integrityCheckModel) throws NoSuchAlgorithmException;

    void onIntegrityValidationFailed(ApiResponseStatusModel response);

    DeviceValuesServerModel getDeviceValues();

    /**
     * Holds static helpers that take the UserView explicitly as self, since an interface method
     * cannot carry default argument values.
     */
    abstract class UserViewDefaults {
        // Uses the failure status when bit 0 of the mask marks the type as omitted
        public static ApiResponseStatusModel getApiResponseModel(UserView self, String type, int code, int mask, Object thisObj) {
            // A non-null thisObj always throws UnsupportedOperationException, so only a null
            // receiver reaches the delegation below.
            if (thisObj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getApiResponseModel");
            }
            // Only bit 0 is tested. A mask of 1 or 3 replaces any passed type with the failure
            // status, while 0 or 2 keeps the caller's type. The code is always forwarded
            // unchanged.
            if ((mask & 1) != 0) {
                type = ServerResponseStatus.Companion.getFAILURE();
            }
            return self.getApiResponseModel(type, code);
        }
    }
}
