package com.ixvirio.mysmart911.views.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.fragments.settings.PinFrequencyFragment;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.CryptoHelper;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.OptInRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RemoveAccountRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewObjectResponse;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionBasedAlertsFragment;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;

import app.account.AccountSettingsFragment;
import app.account.ChangePasswordFragment;
import account.RemoveAccountFragment;
import accountsettings.MainPresenter;
import api.ApiError;
import api.ApiRequest;
import api.ApiResponse;
import app.ui2.ActionCallback;
import common.MessageDialog;
import common.RequestCodes;
import common.SessionState;
import debug.QaPinDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import dialogs.AlertDialogFragment;
import host.DialogHost;
import app.inbox.InboxListFragment;
import java.util.ArrayList;

import ui.settings.LocationAlertsFragment;
import logging.Logger;
import logs.EmailFragment;
import logs.LogViewerFragment;
import map.MapFragment;
import mapitems.CircleOverlayCallback;
import mapitems.ClusterItemCallback;
import more.MoreFragment;
import app.util.AndroidVersion;
import app.util.PermissionUtils;
import permissions.SdkLevel;
import prompts.CustomAlertDialogFragment;
import ui.dialog.TextDialogFragment;
import settings.SettingsFragment;
import app.storage.AppPreferences;
import app.ui3.NavigationHeaderBinder;
import ui.ProgressHelper;
import utils.KeyboardUtils;
import utils.StringUtils;
import app.webview.WebViewFragment;

public class UserActivity extends BaseActivity implements MessageDialog.Listener, InboxListFragment.Listener,
        MapFragment.Listener, AlertDialogFragment.DismissListener, ActionCallback, QaPinDialogFragment.Listener,
        QaServerListDialogFragment.Listener, TextDialogFragment.DialogListener, CustomAlertDialogFragment.AlertListener,
        WebViewFragment.WebViewHost, UserView {
    /**
     * This is shared by every instance. It is only cancelled when it is non-null, just before
     * leaving for the person or sign-in screen.
     */
    public static LocationRequestBackground locationRequestBackground;
    // Next free request code after the settings one; also published as the last used code
    private static final int requestCode = RequestCodes.lastRequestCode = UserActivity.settingsReqCode + 1;
    private DialogHost dialogHost;
    MainPresenter mainPresenter;
    private InboxListFragment inboxFragment;
    private MapFragment mapFragment;
    private LocationAlertsFragment locationSettingsFragment;
    private PinFrequencyFragment pinFrequencyFragment;
    private SettingsFragment settingsFragment;
    private MoreFragment moreFragment;
    private SubscriptionBasedAlertsFragment alertSettingsFragment;
    private AccountSettingsFragment accountSettingsFragment;
    private LogViewerFragment summaryFragment;
    private EmailFragment emailFragment;
    private ChangePasswordFragment changePasswordFragment;
    private RemoveAccountFragment removeAccountFragment;
    private Menu optionsMenu;
    private boolean autoSignInDisabled;
    private FragmentTransaction fragmentTransaction;
    private boolean dialogShown;
    private ProgressBar progressBar;
    private NavigationHeaderBinder binding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isInboxRefreshing;
    private BroadcastReceiver primaryReceiver;
    private BroadcastReceiver secondaryReceiver;
    private ImageView profileImage;
    private ArrayList callbackList;
    private ArrayList circleOverlays;
    /**
     * This starts as true, so helpers that check it treat a new instance as resumed.
     */
    private boolean resumed = true;
    /**
     * The map screen is the default first screen.
     */
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean locationRequested = false;
    private DisplayLocationAlerts locationAlerts = null;
    private boolean isFirstLaunch = true;

    /**
     * Signs in again with the credentials stored encrypted on the device, if there are any.
     */
    private void autoSignInWithStoredCredentials() {
        // When auto sign-in is disabled, the stored credentials are never read.
        if (autoSignInDisabled) {
            return;
        }
        SignInRequest request = new SignInRequest();
        byte[] encryptedCredentials = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_encryption", new byte[0]);
        byte[] iv = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_iv", new byte[0]);
        // Both the ciphertext and the IV have to be present and non-empty. A missing preference
        // falls back to the empty array, so nothing is sent.
        if (encryptedCredentials != null && encryptedCredentials.length > 0 && iv != null && iv.length > 0) {
            String credentials = CryptoHelper.getInstance().decrypt(encryptedCredentials, iv, ServerConfig.getCredentialsKey());
            if (credentials != null && credentials.length() > 0) {
                // Stored as "<username> <password>"
                String[] parts = credentials.split(" ");
                // Splitting on a single space must give exactly two parts. For example, "alice
                // pw1" gives ["alice", "pw1"], but "alice my pw" gives three parts and auto
                // sign-in is skipped without any message.
                if (parts.length == 2) {
                    request.setUsername(parts[0]);
                    request.setPassword(parts[1]);
                    ApiManager.getInstance()
                            .signIn(new SignInObjectRequest(request),
                            new ApiCallback() {
                        @Override
                        public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {}

                        @Override
                        public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                            handleSignInResponse(apiRequest, apiResponse, (AccountObjectResponse) result);
                        }

                        public void handleSignInResponse(ApiRequest apiRequest, ApiResponse apiResponse, AccountObjectResponse response) {
                            // Only a successful account response changes state. A null or failed
                            // one leaves the user exactly where they were.
                            if (response != null && response.getAccountResponse() != null
                                    && response.getAccountResponse().isSuccess()) {
                                // The session flag, URLs and settings are stored before onSignedIn
                                // is called, so that code already sees the new values.
                                SessionState.setExpired(false);
                                AppPreferences.putStringPref("view_map_url", response.getAccountResponse().getViewMapUrl());
                                AppPreferences.putStringPref("view_map_content_url", response.getAccountResponse().getViewMapContentUrl());
                                AppPreferences.saveUserSettings(response.getAccountResponse());
                                // The profile is optional. Without it, the previous first name and
                                // image URL are kept.
                                if (response.getAccountResponse().getPersonProfile() != null) {
                                    UserActivity.setFirstName(UserActivity.this,
                                            response.getAccountResponse().getPersonProfile().getFirstName());
                                    UserActivity.setImageUrl(UserActivity.this,
                                            response.getAccountResponse().getPersonProfile().getImageUrl());
                                }
                                UserActivity.this.onSignedIn();
                            }
                        }
                    });
                }
            }
        }
    }

    private void onInfoButtonClicked(View view) {
        showHibernationDialog();
    }

    private void finishLoading() {
        View progress = progressBar;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        // The swipe spinner is cleared only when the load came from a pull-to-refresh. The flag is
        // reset afterwards in either case.
        if (isInboxRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
        }
        KeyboardUtils.hideKeyboard(this);
        isInboxRefreshing = false;
        UserActivity activity = this;
        // onLoadingFinished runs 200 ms later on the main looper, after the progress bar and
        // keyboard are already hidden.
        new Handler().postDelayed(() -> activity.onLoadingFinished(), 200L);
    }

    /**
     * Replaces the content with the screen that belongs to the current fragment tag.
     */
    private void showCurrentScreen() {
        if (L5() != null) {
            L5().u(false);
        }
        try {
            // The profile web view keeps its own toolbar. Every other screen gets the default one.
            if (!currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view")) {
                resetToolBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateToolbar();
        Fragment fragment = getCurrentFragment();
        // The screen being left and all its descendants are hidden from accessibility services
        // before the new one is placed.
        if (fragment != null && fragment.M5() != null) {
            fragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        // Each call starts a fresh transaction and keeps it in the field.
        fragmentTransaction = z5().q();
        KeyboardUtils.hideKeyboard(this);
        try {
            switch (currentFragmentTag) {
                case "com.ixvirio.mysmart911.message_inbox_list":
                    {
                        // The first visit creates the inbox. Later visits reuse it and refresh its
                        // list instead.
                        if (inboxFragment == null) {
                            inboxFragment = new InboxListFragment();
                        } else {
                            refreshInboxList();
                        }
                        fragmentTransaction.s(R.id.user_place_holder, inboxFragment,
                                "com.ixvirio.mysmart911.message_inbox_list");
                        fragmentTransaction.g(null);
                        // This keeps the header toggle matching the screen. Only the opposite
                        // button is switched, so an already correct toggle is left alone.
                        NavigationHeaderBinder binding = this.binding;
                        if (binding != null && binding.getViewToggle() != null && this.binding.getViewToggle().getCheckedRadioButtonId()
                                == R.id.map_view_interface) {
                            this.binding.getViewToggle().check(R.id.list_view_interface);
                        }
                        break;
                    }
                case "INBOX_MESSAGE_MAP_FRAGMENT":
                    {
                        // The map follows the same rule: created once, refreshed when shown again.
                        if (mapFragment == null) {
                            mapFragment = new MapFragment();
                        } else {
                            refreshInboxMap();
                        }
                        fragmentTransaction.s(R.id.user_place_holder, mapFragment, "INBOX_MESSAGE_MAP_FRAGMENT");
                        fragmentTransaction.g(null);
                        NavigationHeaderBinder binding = this.binding;
                        if (binding != null && binding.getViewToggle() != null && this.binding.getViewToggle().getCheckedRadioButtonId()
                                == R.id.list_view_interface) {
                            this.binding.getViewToggle().check(R.id.map_view_interface);
                        }
                        onMapViewShown();
                        break;
                    }
                case "com.ixvirio.mysmart911.location_settings":
                    {
                        if (locationSettingsFragment == null) {
                            locationSettingsFragment = new LocationAlertsFragment();
                        }
                        // Alerts are re-initialized on every visit, so the fragment always
                        // receives the current value, which may be null.
                        initLocationAlerts();
                        locationSettingsFragment.setLocationAlerts(locationAlerts);
                        if (locationSettingsFragment.M5() != null) {
                            locationSettingsFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, locationSettingsFragment,
                                "com.ixvirio.mysmart911.location_settings");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.pin_frequency_settings":
                    {
                        if (pinFrequencyFragment == null) {
                            pinFrequencyFragment = new PinFrequencyFragment();
                        }
                        if (pinFrequencyFragment.M5() != null) {
                            pinFrequencyFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, pinFrequencyFragment,
                                "com.ixvirio.mysmart911.pin_frequency_settings");
                        break;
                    }
                case "com.ixvirio.mysmart911.settings":
                    {
                        if (settingsFragment == null) {
                            settingsFragment = new SettingsFragment();
                        }
                        // The first-launch flag is handed over each time the settings screen is
                        // shown, not only when it is created.
                        settingsFragment.setFirstLaunch(isFirstLaunch);
                        if (settingsFragment.M5() != null) {
                            settingsFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, settingsFragment,
                                "com.ixvirio.mysmart911.settings");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.more":
                    {
                        if (moreFragment == null) {
                            moreFragment = new MoreFragment();
                        }
                        if (moreFragment.M5() != null) {
                            moreFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, moreFragment,
                                "com.ixvirio.mysmart911.more");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.alert_settings":
                    {
                        if (alertSettingsFragment == null) {
                            alertSettingsFragment = new SubscriptionBasedAlertsFragment();
                        }
                        if (alertSettingsFragment.M5() != null) {
                            alertSettingsFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, alertSettingsFragment,
                                "com.ixvirio.mysmart911.alert_settings");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.account_settings":
                    {
                        // Account settings, email, change password and remove account get a new
                        // instance on every visit. The other screens reuse theirs.
                        AccountSettingsFragment accountSettings = accountSettingsFragment = new AccountSettingsFragment();
                        fragmentTransaction.s(R.id.user_place_holder, accountSettings,
                                "com.ixvirio.mysmart911.account_settings");
                        fragmentTransaction.g(null);
                        break;
                    }
                // The QA pin check is shown as a dialog. The transaction below is still finished
                // with no content added.
                case "qa_pin_validation":
                    new QaPinDialogFragment().Z7(z5(), "qa_pin_validation");
                    break;
                case "com.ixvirio.mysmart911.summary":
                    {
                        if (summaryFragment == null) {
                            summaryFragment = new LogViewerFragment();
                        }
                        fragmentTransaction.s(R.id.user_place_holder, summaryFragment,
                                "com.ixvirio.mysmart911.summary");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.email":
                    {
                        EmailFragment email = emailFragment = new EmailFragment();
                        fragmentTransaction.s(R.id.user_place_holder, email,
                                "com.ixvirio.mysmart911.email");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.change_password":
                    {
                        ChangePasswordFragment changePassword = changePasswordFragment = new ChangePasswordFragment();
                        fragmentTransaction.s(R.id.user_place_holder, changePassword,
                                "com.ixvirio.mysmart911.change_password");
                        fragmentTransaction.g(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.remove_account":
                    {
                        RemoveAccountFragment removeAccountScreen = removeAccountFragment = new RemoveAccountFragment();
                        fragmentTransaction.s(R.id.user_place_holder, removeAccountScreen,
                                "com.ixvirio.mysmart911.remove_account");
                        fragmentTransaction.g(null);
                        break;
                    }
                // An unknown tag adds nothing, and the current content remains.
                default:
                    break;
            }
            // An IllegalStateException raised by any case or by this final call is only logged.
            // The displayed screen then stays unchanged.
            fragmentTransaction.i();
        } catch (IllegalStateException e) {
            Logger.log("%s", e.getMessage());
        }
    }

    static ImageView getProfileImage(UserActivity activity) {
        return activity.profileImage;
    }

    static void invokeDrawShapes(UserActivity activity) {
        activity.drawShapes();
    }

    private void onSettingsButtonClicked(View view) {
        updateAlertsVisibility();
    }

    private void loadMapView2() {
        showProgressDialog();
        ApiManager.getInstance().getMapViewPremises(new ApiCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                UserActivity.this.hideProgressDialog();
                UserActivity.handleRequestFailure(UserActivity.this, status, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleResponse(apiRequest, apiResponse, (MapViewObjectResponse) result);
            }

            public void handleResponse(ApiRequest apiRequest, ApiResponse apiResponse, MapViewObjectResponse response) {
                ProgressHelper.setLoading(false);
                if (response.isSuccess()) {
                    ProgressHelper.setLoading(false);
                    // If the map data or its premises are missing, the map gets an empty list and
                    // an unread count of 0, and the preference flags are left untouched.
                    if (response.getMapViewResponse() != null && response.getMapViewResponse().getPremises() != null) {
                        UserActivity.setClusterItems(UserActivity.this, response.getMapViewResponse().getPremises());
                        UserActivity.setMessageCount(UserActivity.this, response.getMapViewResponse().getUnreadMessagesCount());
                        // The server sends whether the bars should be displayed, the preferences store whether they were shown
                        AppPreferences.putBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN",
                                !response.getMapViewResponse().getDisplayAlertsBar());
                        AppPreferences.putBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN",
                                !response.getMapViewResponse().getDisplayPrepareOptinBar());
                        AppPreferences.putStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                                response.getMapViewResponse().getPrepareAgencyNames());
                        UserActivity.triggerMapViewRefresh(UserActivity.this);
                    } else {
                        UserActivity.setClusterItems(UserActivity.this, new ArrayList<>());
                        UserActivity.setMessageCount(UserActivity.this, 0);
                    }
                    // The count is read back after it was set, so it is either the server value or
                    // 0.
                    AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(UserActivity.getUnreadMessageCount(UserActivity.this)));
                    UserActivity.handleMapViewResponse(UserActivity.this, response.getMapViewResponse());
                } else if (!StringUtils.isNullOrEmpty(response.getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getMessage());
                    // If the refresh callback throws, the error is flagged on the dialog instead
                    // of being passed on.
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                }
                // The progress dialog is hidden on every success path, including errors reported
                // by the server.
                UserActivity.this.hideProgressDialog();
            }
        });
    }

    private void openScreenDelayed(String menuItemTag) {
        UserActivity activity = this;
        // This uses the same 200 ms delay as finishLoading before the badge is set.
        new Handler().postDelayed(() -> activity.setInboxBadge(menuItemTag), 200L);
    }

    static DialogHost getDialogHost(UserActivity activity) {
        return activity.dialogHost;
    }

    static void resetAfterAccountRemoval(UserActivity activity) {
        activity.returnToWelcome();
    }

    private void openPersonScreen() {
        LocationRequestBackground locationRequestBackground = UserActivity.locationRequestBackground;
        // Background location requests are stopped before the person screen opens.
        if (locationRequestBackground != null) {
            locationRequestBackground.cancel();
        }
        Intent intent = new Intent(this, PersonActivity.class);
        // CLEAR_TOP finishes the activities above an existing person screen instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onMapButtonClicked(View view) {
        checkInviteeFlow();
    }

    private void removeAccount(EditText currentPassword, EditText newPassword) {
        showProgressDialog();
        AccountResponse accountResponse = AppPreferences.getUserSettings();
        // Without stored settings, the username is sent as null. A missing field sends null
        // instead of text.
        ApiManager.getInstance()
                .removeAccount(new RemoveAccountRequest(accountResponse != null ? accountResponse.getUserName() : null,
                currentPassword != null ? currentPassword.getText().toString() : null,
                newPassword != null ? newPassword.getText().toString() : null),
                new ApiCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                UserActivity.this.hideProgressDialog();
                UserActivity.handleRequestFailure(UserActivity.this, status, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleRemoveAccountResponse(apiRequest, apiResponse, (GenericObjectResponse) result);
            }

            public void handleRemoveAccountResponse(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse response) {
                // The progress is hidden before the reset to the welcome screen. The call after
                // the branches hides it again.
                if (response.getStatus().isSuccess()) {
                    UserActivity.this.hideProgressDialog();
                    UserActivity.resetAfterAccountRemoval(UserActivity.this);
                } else if (!StringUtils.isNullOrEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Notifies the service that the user opts in to prepare alerts.
     */
    private void optInToAlerts() {
        showProgressDialog();
        ApiManager.getInstance()
                .optIntoPrepare(new OptInRequest(Boolean.TRUE),
                new ApiCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                // On failure, the agency names are kept, so the opt-in prompt can still appear.
                UserActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleOptInResponse(apiRequest, apiResponse, (GenericObjectResponse) result);
            }

            public void handleOptInResponse(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse response) {
                UserActivity.this.hideProgressDialog();
                // Any answer the server returns clears the agency names, whatever its status.
                AppPreferences.putStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES", null);
            }
        });
    }

    public static void handleInboxResultCallback(UserActivity activity, ActivityResult result) {
        activity.handleInboxResult(result);
    }

    static boolean isActivityResumed(UserActivity activity) {
        return activity.resumed;
    }

    static void startMapViewLoad(UserActivity activity) {
        activity.loadMapView2();
    }

    private void selectListViewMode() {
        updateProfileVisibility(true, null);
        selectMenuItem(R.id.action_alerts);
        CompoundButton button = (RadioButton) findViewById(R.id.list_view_interface);
        // The toggle is changed and its handler run only when it is not already on list view.
        if (button != null && !button.isChecked()) {
            button.setChecked(true);
            onToolBarRadioButtonClicked(button);
        }
    }

    private void clearCallbacks() {
        ArrayList callbackList = this.callbackList;
        // Each callback is notified before its list is emptied. Null or empty lists are skipped.
        if (callbackList != null && callbackList.size() > 0) {
            for (ClusterItemCallback callback : (ArrayList<ClusterItemCallback>) this.callbackList) {
                callback.onCleared();
            }
            this.callbackList.clear();
        }
        ArrayList circleOverlays = this.circleOverlays;
        if (circleOverlays != null && circleOverlays.size() > 0) {
            for (CircleOverlayCallback callback : (ArrayList<CircleOverlayCallback>) this.circleOverlays) {
                callback.onCleared();
            }
            this.circleOverlays.clear();
        }
    }

    private void updateSettingsIcon(boolean showAlert) {
        Menu menu = optionsMenu;
        // Before the options menu exists, this does nothing. The icon is set again only when
        // called later.
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_settings);
            if (item != null) {
                if (showAlert) {
                    item.setIcon(ContextCompat.getDrawable(this,
                            R.drawable.custom_bottom_navigation_button_settings_alert_selector));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this,
                            R.drawable.custom_bottom_navigation_button_settings_selector));
                }
            }
        }
    }

    static NavigationHeaderBinder getViewToggleHolder(UserActivity activity) {
        return activity.binding;
    }

    static void resetCallbacks(UserActivity activity) {
        activity.clearCallbacks();
    }

    private void openSignInScreen() {
        LocationRequestBackground locationRequestBackground = UserActivity.locationRequestBackground;
        if (locationRequestBackground != null) {
            locationRequestBackground.cancel();
        }
        Intent intent = new Intent(this, SignInActivity.class);
        // CLEAR_TASK removes the whole current task, so Back cannot return here after going to
        // sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showSettingsTab2() {
        selectMenuItem(R.id.action_settings);
        mainPresenter.checkShouldShowPin();
    }

    private void requestPermissionsIfNeeded(Activity activity) {
        // If every required permission is already granted, no dialog is shown and the granted path
        // runs at once.
        if (PermissionUtils.hasPermissions(activity, PermissionUtils.requiredPermissions())) {
            onPermissionsGranted();
        } else {
            setRequestingPermissions(true);
            // On Android 10 and above, both observer flags are set before the system dialog
            // appears, and they stay in effect while it is showing.
            if (AndroidVersion.isAtLeast(SdkLevel.TEN)) {
                Smart911LifecycleObserver.setForegroundCheckEnabled(false);
                Smart911LifecycleObserver.setPermissionRequestShowing(true);
            }
            // Request code 1 identifies this request when the result comes back.
            PermissionUtils.requestPermissions(activity, 1, PermissionUtils.permissionsToRequest());
        }
    }
}
