package com.ixvirio.mysmart911.views.user;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.ConnectionResult;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.util.messaging.CustomToastMessage;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.more.WebViewActivity;

import app.ui2.ActionCallback;
import app.ui2.AppPrefs;
import common.ConfirmDialogFragment;
import contracts.RequestPermissionContract;
import contracts.StartActivityForResultContract;
import dialog.AlertDialogFragment;
import ui.dialog.TextDialogFragment;
import app.inbox.InboxListFragment;
import app.invite.InviteHouseholdFragment;
import ui.settings.LocationAlertsFragment;
import logging.Logger2;
import map.MapFragment;
import mapcontrol.MapController;
import maps.MapInstance;
import maps.MapUiSettings;
import playservices.PlayServicesCallbacks;
import app.storage.AppPreferences;
import presenter.UserActivityPresenter;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import settings.SettingsUtils;
import text.StringUtils;
import app.ui3.ActionBarUtils;
import app.util.AndroidVersion;
import app.util.PermissionUtils;
import app.util.SdkVersionKt;
import app.webview.WebViewFragment;

/**
 * Hosts the map, inbox, settings and profile web view screens. It implements the listeners of its
 * fragments and dialogs so that they report back to this activity.
 */
public class UserActivity extends BaseActivity implements ConfirmDialogFragment.DismissListener, InboxListFragment.OnFragmentLoadedListener, MapFragment.MapFragmentListener, InviteHouseholdFragment.InviteHouseholdFragmentListener, ActionCallback, QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener, TextDialogFragment.DialogListener, AlertDialogFragment.AlertListener, WebViewFragment.WebViewHost, UserView {
    private MapController mapController;
    FileManager fileManager;
    private TextDialogFragment alertsController;
    private MapFragment mapFragment;
    private UserActivityPresenter presenter;
    private WebViewFragment profileWebFragment;
    private boolean dialogShowing;
    private BroadcastReceiver locationReceiver;
    private BroadcastReceiver statusReceiver;
    private MapInstance googleMap;
    private float currentZoom2;
    private float currentTilt;
    private boolean locationDialogShown;
    private boolean locationRequested = false;
    private final IdCallback integerListener;
    ActivityResultLauncher permissionLauncher;
    ActivityResultLauncher activityLauncher;
    private final BroadcastReceiver basicIntentReceiver;
    private long lastRefreshMillis;

    public UserActivity() {
        // Status codes received through this listener are forwarded to handleStatusCode.
        integerListener = integer -> handleStatusCode(integer);
        // registerForActivityResult must be called before the activity reaches STARTED, and
        // registering from the constructor meets that. Both callbacks ignore their results.
        permissionLauncher = registerForActivityResult(new RequestPermissionContract(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean granted) {
            }
        });
        activityLauncher = registerForActivityResult(new StartActivityForResultContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
            }
        });
        // Handles broadcasts sent by dialogs, permission flows and Play Services checks
        basicIntentReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                // A broadcast without extras is ignored entirely.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Only the first key matched in this else-if chain is handled, so the order of
                    // the branches decides which one wins when a broadcast carries several keys.
                    // For the early keys, a present key with a false value still takes its branch,
                    // and no later key in the chain is checked. The checks for Play retry, the
                    // password dialog and Play status further down are separate ifs. They run as
                    // well as whichever chain branch matched.
                    if (extras.containsKey("privacy_policy")) {
                        // When this check fails, a 503 failure with the no-internet message is
                        // reported instead of opening the page.
                        if (!isDynamicLocationOn(UserActivity.this)) {
                            handleRequestFailure(UserActivity.this, 503, getString(R.string.no_internet_connection_message));
                        } else {
                            Intent intent1 = new Intent(UserActivity.this, WebViewActivity.class);
                            intent1.putExtra("ARGUMENT_URL", "https://policy.example/help/Privacy.action");
                            intent1.putExtra("screen_title", getString(R.string.privacy_policy_title));
                            // The policy page is opened with the NO_JAVASCRIPT extra set.
                            intent1.putExtra("NO_JAVASCRIPT", true);
                            startActivityForResult(intent1, getThirdRequestCode());
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.push_permission_accepted")) {
                        boolean accepted = extras.getBoolean("com.ixvirio.mysmart911.push_permission_accepted");
                        // The push prompt flag is cleared before the answer is checked, so
                        // accepting and declining both clear it.
                        fileManager.writeBooleanToSharedPreference("KEY_PUSH_MODAL", false);
                        if (accepted) {
                            showRetryDialog();
                        } else {
                            // Declining re-runs the post-resume handling directly.
                            onPostResume();
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.dynamic_location_accepted")) {
                        boolean enabled = extras.getBoolean("com.ixvirio.mysmart911.dynamic_location_accepted");
                        applyDynamicLocation(UserActivity.this, enabled);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_permissions_complete")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_permissions_complete")) {
                            // The account is marked loaded before any settings screen or location
                            // check is started.
                            setAccountLoaded(UserActivity.this, true);
                            if (isNeedsSignIn(UserActivity.this)) {
                                // This flag is stored only when sign-in is still needed, and it is
                                // set before the app settings screen opens.
                                AppPreferences.putBooleanPref("KEY_USER_WENT_TO_SETTINGS", true);
                            }
                            // On Android 11 and later, the app settings screen opens in place of
                            // the in-app location check.
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else runLocationCheck(UserActivity.this);
                        } else if (getCurrentFragmentTag(UserActivity.this).equals("com.ixvirio.mysmart911.location_settings")) {
                            // The same fine-location result is used for both switches and both
                            // update arguments. The radius and its units come from the current
                            // location alerts, or their defaults.
                            if (getMapManager(UserActivity.this) != null) {
                                getMapManager(UserActivity.this).setSwitches(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted());
                            }
                            updateDynamicLocation(UserActivity.this, PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(getLocationAlerts(UserActivity.this)), LocationAlertsFragment.getRadiusUnits(getLocationAlerts(UserActivity.this)));
                        } else {
                            runLocationCheck(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.profile_prompt_sign_up")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.profile_prompt_sign_up")) {
                            if (AppPrefs.isUserLoggedOut()) {
                                refreshSession(UserActivity.this);
                            } else {
                                refreshLocation(UserActivity.this);
                            }

                        } else {
                            if (!isBannerHidden(UserActivity.this) && hasLocationDialogShown(UserActivity.this)) {
                                triggerMapDataRefresh(UserActivity.this);
                            } else if (!isDynamicLocationDialogShown() && !PermissionUtils.isFineLocationGranted()) {
                                triggerClusterRefresh(UserActivity.this);
                            } else {
                                finishLocationSetup(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.sign_out")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.sign_out")) {
                            showLocationDetails(UserActivity.this, 23, null, getString(R.string.logout_message), getString(R.string.action_cancel), getString(R.string.action_yes));
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.soft_location_permission")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.soft_location_permission")) {
                            runLocationCheck(UserActivity.this);
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_always_permissions_complete")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_always_permissions_complete")) {
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.backgroundLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.backgroundLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.request_fine_location")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.request_fine_location")) {
                            SettingsUtils.openAppSettings(UserActivity.this);
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_permissions_complete_alt")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_permissions_complete_alt")) {
                            // Unlike the non-alt keys, a false value here does nothing. The
                            // location setup is not finished.
                            if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.fineLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.requiredLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_always_permissions_complete_alt")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_always_permissions_complete_alt")) {
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.backgroundLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.backgroundLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_complete")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_complete")) {
                            refreshMapState(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.dismiss_logout_menu")) {
                        // After the logout menu closes, the menu item that matches the current
                        // screen is checked again. Tags not listed here leave the menu as it is.
                        if (getMenu(UserActivity.this) != null) {
                            String currentFragmentTag = getCurrentFragmentTag(UserActivity.this);
                            switch (currentFragmentTag) {
                                case "com.ixvirio.mysmart911.message_inbox_list":
                                case "INBOX_MESSAGE_MAP_FRAGMENT":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_alerts) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_alerts).setChecked(true);
                                    }
                                    break;
                                case "com.ixvirio.mysmart911.alert_settings":
                                case "com.ixvirio.mysmart911.settings":
                                case "com.ixvirio.mysmart911.location_settings":
                                case "com.ixvirio.mysmart911.account_settings":
                                case "com.ixvirio.mysmart911.change_password":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_settings) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_settings).setChecked(true);
                                    }
                                    break;
                                case "com.ixvirio.mysmart911.invite_household":
                                case "com.ixvirio.mysmart911.invite_person":
                                case "com.ixvirio.mysmart911.profile_web_view":
                                case "com.ixvirio.mysmart911.profile_update":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_profile) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_profile).setChecked(true);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.sign_out_confirmed")
                            && extras.getBoolean("com.ixvirio.mysmart911.sign_out_confirmed")) {
                        // Sign-out and invalid-session differ only in their first step. Both then
                        // run the pending update and show the empty state, in that order.
                        hideOverlay(UserActivity.this);
                        runPendingUpdate(UserActivity.this);
                        showEmptyState(UserActivity.this);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.invalid_session")
                            && extras.getBoolean("com.ixvirio.mysmart911.invalid_session")) {
                        resetAfterAccountRemoval(UserActivity.this);
                        runPendingUpdate(UserActivity.this);
                        showEmptyState(UserActivity.this);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.push_message_received")
                            && extras.getBoolean("com.ixvirio.mysmart911.push_message_received")) {
                        // New push messages are handled only while the inbox list or the inbox map
                        // screen is showing.
                        if (getCurrentFragmentTag(UserActivity.this) != null && (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT") || getCurrentFragmentTag(UserActivity.this).equals("com.ixvirio.mysmart911.message_inbox_list"))) {
                            setMessagesCleared(UserActivity.this, false);
                            if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                                reloadMessages(UserActivity.this);
                            } else {
                                // Callbacks are reset and the adapter is emptied before the
                                // refresh, so the list is rebuilt from the refreshed messages.
                                resetCallbacks(UserActivity.this);
                                getMessageAdapter(UserActivity.this).clearItems();
                                refreshInboxMessages(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.go_to_alert_settings")
                            && extras.getBoolean("com.ixvirio.mysmart911.go_to_alert_settings")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.go_to_alert_settings")) {
                            // The fragment tag is set before the inbox opens, so the screens
                            // opened next see the alert settings tag.
                            setCurrentFragmentTag(UserActivity.this, "com.ixvirio.mysmart911.alert_settings");
                            openInbox(UserActivity.this);
                            triggerPresenterRefresh(UserActivity.this);
                            showProfile(UserActivity.this, false, getString(R.string.navigation_main_page_subscription_settings_string));
                            if (getMenu(UserActivity.this) != null && getMenu(UserActivity.this).findItem(R.id.action_settings) != null) {
                                getMenu(UserActivity.this).findItem(R.id.action_settings).setChecked(true);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.prepare_opt_in")
                            && extras.getBoolean("com.ixvirio.mysmart911.prepare_opt_in")) {
                        refreshPremiseList(UserActivity.this);
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.google_play_retry")) {
                        // The Play Services helper is created on the first retry and reused after
                        // that. The check runs with the application context.
                        if (getLocationState(UserActivity.this) == null) {
                            setLocationHelper(UserActivity.this, new PlayServicesCallbacks(UserActivity.this));
                        }
                        getLocationState(UserActivity.this).checkPlayServices(getApplicationContext());
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.show_password_change_dialog")) {
                        startMapViewLoad(UserActivity.this);
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.google_play_status")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.google_play_status")) {
                            triggerMapRefresh(UserActivity.this);
                        } else {
                            // When Play Services reports a problem, a resolution is tried first if
                            // an error code was supplied. The same error code is passed as the
                            // request code, so the resolution result comes back with a request
                            // code equal to that code.
                            if (extras.containsKey("com.ixvirio.mysmart911.validate_connection_result_int_value")) {
                                int errorCode = extras.getInt("com.ixvirio.mysmart911.validate_connection_result_int_value");
                                PendingIntent pendingIntent = extras.getParcelable("com.ixvirio.mysmart911.validate_connection_result_resolution");
                                ConnectionResult connectionResult = new ConnectionResult(errorCode, pendingIntent);
                                try {
                                    connectionResult.startResolutionForResult(UserActivity.this, errorCode);
                                } catch (IntentSender.SendIntentException e) {
                                    // If the resolution cannot be started, the failure is only
                                    // logged and the user sees nothing.
                                    Logger2.log("%s", e.getLocalizedMessage());
                                }
                            } else if (extras.containsKey("com.ixvirio.mysmart911.google_play_failed_status")) {
                                String failedType = extras.getString("com.ixvirio.mysmart911.google_play_failed_status");
                                if (!StringUtils.isEmpty(failedType)) {
                                    // The suspended and cancelled statuses deliberately show
                                    // nothing. Only the not-supported status shows a toast.
                                    switch (failedType) {
                                        case "com.ixvirio.mysmart911.google_play_failed_suspended":
                                            break;
                                        case "com.ixvirio.mysmart911.google_play_request_cancelled":
                                            break;
                                        case "com.ixvirio.mysmart911.google_play_not_supported":
                                            CustomToastMessage.displayCustomToastMessage(UserActivity.this, getResources().getString(R.string.google_play_service_not_supported), ActionBarUtils.getActionBarSize(UserActivity.this), Gravity.TOP, 1, true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else if (extras.containsKey("com.ixvirio.mysmart911.airplane_mode")) {
                                CustomToastMessage.displayCustomToastMessage(UserActivity.this, getResources().getString(R.string.airplane_mode), ActionBarUtils.getActionBarSize(UserActivity.this), Gravity.TOP, 1, true);
                            } else if (!extras.containsKey("com.ixvirio.mysmart911.no_internet")
                                    && extras.containsKey("com.ixvirio.mysmart911.google_play_failed_status_integer")) {
                                int error = extras.getInt("com.ixvirio.mysmart911.google_play_failed_status_integer");
                                // Restricted profile, sign-in required and service updating show a
                                // dialog with id 0 and only a close button. Network and internal
                                // errors share a dialog with id 9 that has cancel and yes buttons.
                                // Any other code shows nothing.
                                switch (error) {
                                    case ConnectionResult.RESTRICTED_PROFILE:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.restricted_profile), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.SIGN_IN_REQUIRED:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.google_sign_in_required), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.SERVICE_UPDATING:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.service_updating), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.NETWORK_ERROR:
                                    case ConnectionResult.INTERNAL_ERROR:
                                        showLocationDetails(UserActivity.this, 9, null, getResources().getString(R.string.google_play_internal_error), getString(R.string.action_cancel), getString(R.string.action_yes));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

            }
        };
        lastRefreshMillis = 0L;
    }

    static float getCurrentTilt(UserActivity view) {
        return view.currentTilt;
    }

    static void triggerMapMarkerRefresh(UserActivity view) {
        view.refreshMapMarkers();
    }

    // Clears the profile web view along with all stored web data and cookies
    private void clearWebData() {
        try {
            WebViewFragment webFragment = profileWebFragment;
            if (webFragment != null) {
                webFragment.clearWebViewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebStorage.getInstance().deleteAllData();
        // No completion callback is passed, so nothing waits for cookie removal to finish.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Binds a newly ready map to this activity. The field is assigned before the controller
     * receives it, so both refer to the same map instance.
     */
    private void setUpMap(MapInstance googleMap) {
        this.googleMap = googleMap;
        resetMapCamera(googleMap);
        mapController.setMap(this.googleMap);
        // Zoom tracking starts at the map's maximum zoom level.
        currentZoom2 = this.googleMap.getMaxZoomLevel();
        // The layout listener is added only when the map view exists and its observer is alive.
        // Adding a listener to a dead ViewTreeObserver throws.
        if (mapFragment.getView() != null && mapFragment.getView().getViewTreeObserver().isAlive()) {
            mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> onMapLayoutComplete());
        }
        this.googleMap.setOnMapClickListener(latLng -> onMapClicked(latLng));
        this.googleMap.setOnPoiClickListener(pointOfInterest -> onPoiClicked(pointOfInterest));
        this.googleMap.setOnMarkerClickListener(new MarkerClickHandler(this));
        this.googleMap.setOnCameraMoveStartedListener(new CameraMoveHandler(this));
        this.googleMap.setOnCameraIdleListener(() -> onCameraIdle());
        // Location updates and the my-location layer start only when fine location is granted.
        // Otherwise a permission prompt is shown and the camera is reset again.
        if (PermissionUtils.isFineLocationGranted()) {
            startLocationUpdates();
            enableMyLocation(googleMap);
        } else {
            showLocationPermissionPrompt();
            resetMapCamera(googleMap);
        }
        MapUiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setCompassEnabled(true);
        // Map controls are updated after the toolbar and compass settings have been applied.
        updateMapControls();
    }
}
