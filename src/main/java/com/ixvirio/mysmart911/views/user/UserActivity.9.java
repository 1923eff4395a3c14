package com.ixvirio.mysmart911.views.user;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.play.core.install.InstallState;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.ApiCallbackImpl;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.CredentialCipher;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdatePasswordObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdatePasswordRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AnonymousAppLaunchObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlertsObject;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;
import alertsettings.AlertPreferences;
import api.ApiCallback;
import api.ApiError;
import api.ApiRequest;
import api.ApiResponse;
import common.KeyboardUtils;
import common.StringUtils;
import app.ui2.ActionCallback;
import dialogs.AlertDialogFragment;
import fragments.ContentFragment;
import inbox.InboxAdapter;
import app.invite.InviteHouseholdFragment;
import java.util.List;
import mapview.MapOverlayManager;
import app.util.AndroidVersion;
import app.util.PermissionUtils;
import app.util.SdkVersionKt;
import presenter.UserPresenter;
import prompts.AlertPromptFragment;
import prompts.ConfirmDialogFragment;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import settings.SettingsFragment;
import app.storage.AppPreferences;
import app.webview.WebViewFragment;

/**
 * Hosts the user screens and receives callbacks from its dialogs, fragments and permission
 * prompts. Many dialogs are told apart by the integer reference passed to showDialog.
 */
public class UserActivity extends BaseActivity implements AlertDialogFragment.DismissListener, ContentFragment.OnFragmentLoadedListener, SettingsFragment.SettingsListener, InviteHouseholdFragment.InviteHouseholdFragmentListener, ActionCallback, QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener, ConfirmDialogFragment.DialogListener, AlertPromptFragment.AlertListener, WebViewFragment.WebViewHost, UserView {
    public interface CompletionCallback {
        void onComplete();
    }

    private ViewGroup container;
    private x8.a_2 clusterData;
    private boolean loginErrorShown;
    private ContentLoadingProgressBar progressBar2;
    private AccountResponse accountResponse;
    private ConstraintLayout alertsLayout;
    private UserPresenter presenter;
    private MapOverlayManager mapOverlayManager;
    private InboxAdapter inboxAdapter;
    private boolean sessionActive;
    private String errorMessage;
    private Menu optionsMenu;
    private n5.e_2 loadingController;
    private int selectedItem;
    private String announcement;
    private boolean dynamicLocationOn;
    private BroadcastReceiver locationReceiver;
    private BroadcastReceiver alertReceiver;
    private l5.c_2 googleMap;
    public List continents;
    public List countries;
    public FrameLayout accessibilityView;
    private float lastZoom;
    private x8.c_2 clusterManager;
    /**
     * True until the first camera move has been handled.
     */
    private boolean firstCameraMove = true;
    /**
     * Last announced level. It starts at 1.0, so the first move of at least 1.0 away from it
     * triggers an announcement.
     */
    private float currentZoom = 1.0F;
    private boolean locationRequested = false;
    private DisplayLocationAlerts locationAlerts = null;
    private final IdCallback integerListener;

    /**
     * These package-level static helpers let other classes reach private state and methods through
     * an activity reference.
     */
    static ViewGroup getContainer(UserActivity activity) {
        return activity.container;
    }

    static void dispatchLocationCheck(UserActivity activity) {
        activity.checkLocationPermissions();
    }

    /**
     * Location services off → alert 27. Otherwise the call either shows an in-app dialog (8 or 17)
     * or requests permissions with request code 1. When both permissions are already granted,
     * nothing happens.
     */
    private void checkLocationPermissions() {
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                // This resets the observer flags so that showAlwaysLocationAlert (ref 17 below) is
                // allowed to show its dialog. Without it, an earlier setCanShowAlert(false) would
                // suppress the dialog.
                Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);
                Smart911LifecycleObserver.setCanShowAlert(true);
            }
            // With no rationale pending and the system dialog already shown once, Android will not
            // show the permission prompt again, so only in-app dialogs are used here. A missing
            // modal flag sends the call to the else branch, which makes a real system request
            // instead.
            if (!PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission()) && wasOsLocationModalShown()) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    requestLocationPermission(8);
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    showAlwaysLocationAlert(17);
                }
            } else {
                if(!wasOsLocationModalShown()){
                    setOsLocationModalShown(true);
                }
                if (!PermissionUtils.isFineLocationGranted()) {
                    // Fine location is requested first. Background location is requested on a
                    // later pass, only once fine is granted.
                    PermissionUtils.requestPermissions(this, 1, PermissionUtils.requiredLocationPermissions());
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    PermissionUtils.requestPermissions(this, 1, PermissionUtils.backgroundLocationPermissions());
                }
            }
        } else {
            showLocationPermissionAlert(27);
        }
    }

    private void hideProgress2() {
        progressBar2.e();
    }

    private void refreshAlertState() {
        refreshMenu();
    }

    private void showGenericError() {
        showDialog(5, getString(R.string.generic_error_title), errorMessage, getResources().getString(R.string.action_ok), null);
    }

    static boolean isDynamicLocationOn(UserActivity activity) {
        return activity.dynamicLocationOn;
    }

    static void dispatchDynamicLocationUpdate(UserActivity activity, boolean checked) {
        activity.updateDynamicLocation(checked);
    }

    /**
     * Local preferences and locationAlerts take the new value before the request is sent. The
     * failure callback does not revert them. The dynamic-location flag and the weather opt-in
     * always carry the same value.
     */
    private void updateDynamicLocation(boolean checked) {
        KeyboardUtils.hideKeyboard(this);
        showLoading();
        AllowDynamicLocationRequest allowDynamicLocationRequest = new AllowDynamicLocationRequest();
        allowDynamicLocationRequest.setDynamicLocation(checked);
        allowDynamicLocationRequest.setWeatherAlertOptIn(checked);
        AppPreferences.putBooleanPref("KEY_LOCATION_AWARE_ALERTS", checked);
        AlertPreferences.setWeatherAlertOptIn(checked);
        AlertPreferences.setDynamicLocationEnabled(checked);
        // locationAlerts stays null until loadLocationAlerts fills it, so it is created here when
        // missing.
        if(locationAlerts==null){
            locationAlerts=new DisplayLocationAlerts();
        }
        locationAlerts.setDynamicLocation(checked);
        locationAlerts.setWeatherAlertOptIn(checked);
        ApiManager.getInstance().allowDynamicLocation(
                new AllowDynamicLocationObjectRequest(allowDynamicLocationRequest),
                new ApiCallbackImpl<GenericObjectResponse>() {
                    @Override
                    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse genericObjectResponse) {
                        if (genericObjectResponse.getStatus().isSuccess()) {
                            applyDynamicLocation(UserActivity.this, true);
                            AlertPreferences.setRefreshPending(false);
                            AccountResponse accountResponse = AppPreferences.getUserSettings();
                            // A logged-out user with no stored profile gets a new AccountResponse
                            // holding only the tracking flag. A logged-in user with no stored
                            // settings keeps a null accountResponse, and that null is what gets
                            // saved and set below.
                            if (isLoggedOut(UserActivity.this)) {
                                if (accountResponse != null && accountResponse.getPersonProfile() != null) {
                                    accountResponse.getPersonProfile().setAppLocationTracking(checked);
                                } else {
                                    accountResponse = new AccountResponse();
                                    PersonResponse personResponse = new PersonResponse(checked);
                                    accountResponse.setPersonProfile(personResponse);
                                }
                            } else if (accountResponse != null && accountResponse.getPersonProfile() != null) {
                                accountResponse.getPersonProfile().setAppLocationTracking(checked);
                            }
                            AppPreferences.saveUserSettings(accountResponse);
                            setAccountResponse(UserActivity.this, accountResponse);
                            // Enabling without fine permission hands off to launchActivity instead
                            // of starting location. Disabling always finishes setup.
                            if (checked) {
                                if (PermissionUtils.isFineLocationGranted()) {
                                    finishLocationSetup(UserActivity.this);
                                    reloadInbox(UserActivity.this);
                                } else {
                                    launchActivity(UserActivity.this, UserActivity.this);
                                }
                            } else {
                                finishLocationSetup(UserActivity.this);
                                // Clearing the flag means the next checkLocationPermissions call
                                // takes the system-request branch again rather than the in-app
                                // dialog branch.
                                setOsLocationModalShown(false);
                            }
                        } else {
                            if (!StringUtils.isEmpty(genericObjectResponse.getStatus().getMessage())) {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                            } else {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                            }
                            // A failure while refreshing user state is turned into the dialog
                            // error flag rather than being propagated.
                            try {
                                triggerUserStateRefresh(UserActivity.this);
                            } catch (Exception e) {
                                setErrorOnDialog(UserActivity.this, true);
                            }
                        }
                        // This runs whether or not the status reported success.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code,
                                        String errorBody,
                                        ApiResponse apiResponse,
                                        ApiError apiError) {
                        hideLoading();
                        handleRequestFailure(UserActivity.this, code, errorBody);
                    }
                }
        );
    }

    private void toggleWarningsVisibility(int id) {
        RecyclerView warnings = (RecyclerView) findViewById(R.id.warnings_recycler);
        // Any other id leaves the current visibility unchanged.
        if (id == R.id.action_settings) {
            warnings.setVisibility(View.GONE);
        } else if (id == R.id.action_alerts) {
            warnings.setVisibility(View.VISIBLE);
        }
    }

    private void loadLocationAlerts() {
        ApiManager.getInstance().getLocationAlerts(new ApiCallback<DisplayLocationAlertsObject>() {
            @Override
            public void onError(ApiError apiError) {
            }

            @Override
            public void onResponse(DisplayLocationAlertsObject displayLocationAlertsObject) {
                // The fetched object replaces locationAlerts first, and each preference is then
                // copied from it. An error response leaves both untouched.
                setDisplayLocationAlerts(UserActivity.this, displayLocationAlertsObject.getDynamicLocationRequest());
                AlertPreferences.setWeatherAlertOptIn(getLocationAlerts(UserActivity.this).getWeatherAlertOptIn());
                AlertPreferences.setDynamicLocationEnabled(getLocationAlerts(UserActivity.this).getDynamicLocation());
                AlertPreferences.setNotificationRadius(getLocationAlerts(UserActivity.this).getNotificationRadius().intValue());
                AlertPreferences.setNotificationUnits(getLocationAlerts(UserActivity.this).getNotificationUnits());
            }
        });
    }

    private void updateAlertsVisibility() {
        if (isAlertPending()) {
            alertsLayout.setVisibility(View.VISIBLE);
        } else {
            alertsLayout.setVisibility(View.GONE);
        }
    }

    public static void dispatchInstallState(UserActivity activity, InstallState state) {
        activity.setInstallState(state);
    }

    static DisplayLocationAlerts getLocationAlerts(UserActivity activity) {
        return activity.locationAlerts;
    }

    static void finishLocationSetup(UserActivity activity) {
        activity.onLocationReady();
    }

    /**
     * The id is stored in selectedItem before dispatch. The call always reports the item as
     * handled.
     */
    private boolean onOptionSelected(MenuItem item) {
        onMenuItemSelected(selectedItem = item.getItemId());
        return true;
    }

    private void openWelcomeFlow() {
        sessionActive = false;
        // Resetting makes the next getInstance call start from a fresh manager, so no session
        // state carries into the welcome flow.
        ApiManager.resetInstance();
        AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
        Intent welcome2 = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TOP clears any existing welcome screen above its instance in the
        // stack instead of stacking a new one. This activity itself is not finished here.
        welcome2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        welcome2.putExtras(new Bundle());
        startActivity(welcome2);
    }

    static AccountResponse getAccount(UserActivity activity) {
        return activity.accountResponse;
    }

    static void dispatchAcceptance(UserActivity activity) {
        activity.submitAlertSettingsOptIn();
    }

    private void fetchAppLaunchInfo() {
        ApiManager.getInstance().launchMySmartApp(new ApiCallbackImpl<AnonymousAppLaunchObjectResponse>() {
            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, AnonymousAppLaunchObjectResponse anonymousAppLaunchObjectResponse) {
                // The pending-refresh flag is cleared for every successful response, including
                // ones whose status failed.
                AlertPreferences.setRefreshPending(false);
                if (anonymousAppLaunchObjectResponse != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse() != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse().isSuccess()) {
                    // The map URLs are stored before navigation is reset, so the reset sees the
                    // new values.
                    AppPreferences.putStringPref("view_map_url", anonymousAppLaunchObjectResponse.getAppLaunchResponse().getViewMapUrl());
                    AppPreferences.putStringPref("view_map_content_url", anonymousAppLaunchObjectResponse.getAppLaunchResponse().getViewMapContentUrl());
                    resetNavigation(UserActivity.this);
                } else if (anonymousAppLaunchObjectResponse != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse() != null && !StringUtils.isEmpty(anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage())) {
                    setErrorMessage(UserActivity.this, anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode,
                                String errorBody,
                                ApiResponse apiResponse,
                                ApiError apiError) {
                handleRequestFailure(UserActivity.this, errorCode, errorBody);
            }
        });
    }

    private void markLoginErrorShown() {
        loginErrorShown = true;
    }

    // Also queries the rationale state of the requested permissions before choosing the icon
    private int getLocationIconRes() {
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
            if (!PermissionUtils.isFineLocationGranted()) {
                if(!PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                    if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                        return R.drawable.ic_location_req_1aa;
                    } else {
                        return R.drawable.ic_location_req_1aa;
                    }
                } else {
                    return R.drawable.ic_location_req_1aa;
                }
            } else if (!PermissionUtils.isBackgroundLocationGranted()    ) {
                if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())    ) {
                    return R.drawable.ic_location_req_1aa;
                } else {
                    return R.drawable.ic_location_req_1aa;
                }
            }
        } else {
            // Below Android 10, the pre-10 image is used only while a rationale is pending.
            // Otherwise the generic modal icon is used, as it is on 10+ when both permissions are
            // granted.
            if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                return R.drawable.image_loc_option_pre10;
            }
        }
        return R.drawable.icon_permission_location_modal;
    }

    private void showLocationError() {
        showDialog(24, getString(R.string.generic_error_title), AlertPreferences.getLocationErrorMessage(this), getResources().getString(R.string.action_ok), null);
    }

    public static void dispatchResult(UserActivity activity, ActivityResult result) {
        activity.handleSettingsResult(result);
    }

    static MapOverlayManager getMapOverlayManager(UserActivity activity) {
        return activity.mapOverlayManager;
    }

    static void dispatchRequest(UserActivity activity, String str, int i, CompletionCallback completionCallback) {
        activity.fetchHomePage(str, i, completionCallback);
    }

    /**
     * Needs accountResponse to be non-null, because the username is read from it.
     */
    private void changePassword(String oldPassword, String newPassword) {
        Log.e("PASSWORD_3", "Updating password");
        showLoading();
        UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest();
        updatePasswordRequest.setUsername(accountResponse.getUserName());
        updatePasswordRequest.setOldPassword(oldPassword);
        updatePasswordRequest.setNewPassword(newPassword);
        ApiManager.getInstance().updatePassword(
                new UpdatePasswordObjectRequest(updatePasswordRequest),
                new ApiCallbackImpl<GenericObjectResponse>() {
                    @Override
                    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse genericObjectResponse) {
                        if (genericObjectResponse.getStatus().isSuccess()) {
                            // The stored credentials are re-encrypted with the new password, so
                            // they match the account after the change.
                            byte[] creds = CredentialCipher.getInstance().encrypt(String.format(getString(R.string.creds_format), updatePasswordRequest.getUsername(),
                                            updatePasswordRequest.getNewPassword()),
                                    ServerConfig.getCredentialsKey());
                            // Each value is written only when non-null. A null result leaves
                            // whatever was stored under that key before.
                            if (creds != null) {
                                AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_encryption", creds);
                            }
                            if (CredentialCipher.getInstance().getIv() != null) {
                                AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_iv", CredentialCipher.getInstance().getIv());
                            }
                            // The current screen is left before the success dialog is shown.
                            onBackPressed();
                            Log.e("PASSWORD_5", "Success");
                            dispatchDialog(UserActivity.this, 5,
                                    getString(R.string.generic_success_title),
                                    getString(R.string.forgot_password_change_success),
                                    null,
                                    getString(R.string.action_ok));
                        } else {
                            if (!StringUtils.isEmpty(genericObjectResponse.getStatus().getMessage())) {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                                try {
                                    triggerUserStateRefresh(UserActivity.this);
                                } catch (Exception e) {
                                    setErrorOnDialog(UserActivity.this, true);
                                }
                            } else {
                                // Falls back to the transport-level message when the status
                                // carries none.
                                setErrorMessage(UserActivity.this, apiResponse.getMessage());
                                try {
                                    triggerUserStateRefresh(UserActivity.this);
                                } catch (Exception e) {
                                    setErrorOnDialog(UserActivity.this, true);
                                }
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode,
                                        String errorBody,
                                        ApiResponse apiResponse,
                                        ApiError apiError) {
                        hideLoading();
                        handleRequestFailure(UserActivity.this, errorCode, errorBody);
                        Log.e("PASSWORD_4", errorCode + errorBody);
                    }
                }
        );
    }

    private void announceLocation(LatLng latLng) {
        announcement = "";
        // A null position announces nothing.
        if (latLng != null) {
            reverseGeocode(latLng.latitude, latLng.longitude);
            accessibilityView.announceForAccessibility(announcement);
        }
    }

    /**
     * The returned label is used as the positive button text in the location dialogs.
     */
    private String getPermissionButtonText() {
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    if(PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())){
                        return getString(R.string.action_sounds_good);
                    }else {
                        return getString(R.string.action_go_to_settings);
                    }
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    // Exactly Android 10: a pending rationale means the in-app request can still
                    // prompt ("sounds good"). On 11 and above the mapping is reversed for
                    // background location.
                    if(SdkVersionKt.isSdkExactly(AndroidVersion.TEN)) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.action_sounds_good);
                        }else {
                            return getString(R.string.action_go_to_settings);
                        }
                    }else{
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.action_go_to_settings);
                        }else {
                            return getString(R.string.action_sounds_good);
                        }
                    }
                }
            } else {
                if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                    return getString(R.string.action_sounds_good);
                }
            }
        }
        // Reached when location services are off, when both permissions are granted on 10+, and
        // below 10 when no rationale is pending.
        return getString(R.string.action_go_to_settings);
    }

    private void showLocationPermissionAlert(int dialogRef) {
        // Clearing the flag blocks showAlwaysLocationAlert from stacking a second dialog until
        // checkLocationPermissions resets it on Android 10+.
        Smart911LifecycleObserver.setCanShowAlert(false);
        showDialogWithMessages(dialogRef, getString(R.string.location_permissions_alert_title),
                new String[]{getString(R.string.location_off_error_message)},
                R.drawable.icon_permission_location_modal, getPermissionButtonText(), getString(R.string.action_no_thanks));
    }

    static Menu getMenu(UserActivity activity) {
        return activity.optionsMenu;
    }

    static void dispatchRefresh(UserActivity activity) {
        activity.clearSessionData();
    }

    private void onLocationReady() {
        // The callback is registered before any update is requested, so the result cannot arrive
        // unobserved.
        registerIdCallback(integerListener);
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            requestLocationUpdate();
        } else {
            // Below Android 11 no update is requested, and the callback receives -1 immediately.
            integerListener.accept(-1);
        }
    }

    private void announcePointOfInterest(PointOfInterest pointOfInterest) {
        LatLng place = pointOfInterest.latLng;
        Address address = reverseGeocode(place.latitude, place.longitude);
        if (address != null) {
            // Newlines in the place name become spaces, so the name is spoken as one phrase.
            // Nothing is announced when reverse geocoding returns null.
            String placeName = pointOfInterest.name.replaceAll("\\n", " ");
            accessibilityView.announceForAccessibility("Point of interest " + placeName + ", " + JSON.buildShortAddressString(address, continents, countries));
        }
    }

    /**
     * Returns "" when enabled is false and either the SDK is below 10, or fine and background are
     * both granted.
     */
    private String getDynamicLocationMessage(boolean isDynamicLocationEnabled) {
        if (isDynamicLocationEnabled) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                return getString(R.string.dynamic_location_alert_message_android10AndAbove, getBackgroundLocationLabel(this));
            } else {
                return getString(R.string.dynamic_location_alert_message_android9AndBelow);
            }
        } else {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    // Exactly Android 10 uses the 10+ body. Android 11 and above without fine
                    // permission use the 12+ body.
                    if (SdkVersionKt.isSdkExactly(AndroidVersion.TEN)) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission()) || PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        } else {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        }
                    }else{
                        return getString(R.string.location_alert_always_body_string_android12AndAbove, getBackgroundLocationLabel(this));
                    }
                } else {
                    if (!PermissionUtils.isBackgroundLocationGranted()) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        } else {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        }
                    }
                }
            }
        }
        return "";
    }

    private void showAlwaysLocationAlert(int dialogRef) {
        // Guarded by canShowAlert and cleared before showing. A second call before the flag is
        // reset shows nothing. This always uses the message variant for dynamic location being
        // off.
        if(Smart911LifecycleObserver.canShowAlert()){
            Smart911LifecycleObserver.setCanShowAlert(false);
            showDialogWithMessages(dialogRef,
                    getString(R.string.location_request_always_alert_header_string),
                    new String[]{getDynamicLocationMessage(false)},
                    getLocationIconRes(),
                    getPermissionButtonText(),getString(R.string.action_no_thanks));
        }
    }

    static x8.a_2 getClusterData(UserActivity activity) {
        return activity.clusterData;
    }

    static void dispatchPrepareOptIn(UserActivity activity) {
        activity.submitPrepareOptIn();
    }

    private void syncMapOverlay() {
        // Acts only when the result of googleMap.k() disagrees with the tracking setting. When
        // googleMap is null, or the two already agree, nothing changes.
        if ((googleMap != null) && (!googleMap.k()) && PermissionUtils.isLocationTrackingEnabled()) {
            enableMyLocation();
        } else if ((googleMap != null) && (googleMap.k()) && (!PermissionUtils.isLocationTrackingEnabled())) {
            disableMyLocation();
        }
    }

    /**
     * Needs googleMap to be non-null. The value from googleMap.f().f is read several times per
     * call.
     */
    private void onCameraMoved() {
        // This runs on every call, whether or not the 1.0 threshold below is met.
        if (googleMap.f().f < currentZoom) {
            clusterManager.j();
        }
        // Announcements fire only once the value has moved at least 1.0 from the last announced
        // level. currentZoom changes only here, so small drifts add up: 3.4 → 4.2 stays silent,
        // and a further move to 4.5 announces and stores 4.5.
        if (Math.abs(currentZoom - googleMap.f().f) >= 1.0F) {
            accessibilityView.announceForAccessibility("Zoom level " + (int) googleMap.f().f + "\nMap detail is " + JSON.getZoomLevelExplanation(googleMap.f().f));
            currentZoom = googleMap.f().f;
            dismissPendingDialog();
            n5.e_2 controller = loadingController;
            if (controller != null) {
                controller.d();
            }
        }
        // lastZoom tracks every move, while currentZoom only tracks announced moves.
        lastZoom = googleMap.f().f;
        firstCameraMove = false;
    }
}
