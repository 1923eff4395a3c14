package com.ixvirio.mysmart911.views.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateMessageRequest;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewResponse;
import com.ixvirio.mysmart911.util.networking_management.response.homepage.HomePageResponseV2;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxResponseV2;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.InboxDetailsActivity;
import com.ixvirio.mysmart911.views.inbox.map_view.info_window.InfoWindowRecyclerFragment;
import app.account.RemoveAccountFragment2;
import ui.dialog.TextDialogFragment;
import clustering.MarkerClusterer;
import common.AccountStatus;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import common.AlertDialogFragment;
import app.dialogs.ConfirmDialogFragment;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import geo.LocationUpdateCallback;
import app.inbox.InboxListFragment;
import inboxmap.InboxMapFragment;
import inboxmap.MessageClusterItem;
import app.invite.InviteHouseholdFragment;
import logging.Logger2;
import mapping.CameraUpdates;
import mapping.MapSurface;
import markers.ClusterMarker;
import app.permissions.ConfirmDialogViewModel;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import panels.InfoPanel;
import panels.PanelController;
import status.ProgressHelper;
import app.storage.AppPreferences;
import text.StringUtils;
import app.webview.WebViewFragment;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserActivity extends BaseActivity implements AlertDialogFragment.DismissListener, InboxListFragment.OnFragmentLoadedListener,
        InboxMapFragment.Listener, InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionCallback , QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener, alerts.AlertDialogFragment.AlertListener,
        WebViewFragment.WebViewHost, UserView {
    // Request codes are handed out one after another from the shared counter
    private static final int requestCode = AddressConstants.lastRequestCode = UserActivity.PREVIOUS_PRIVATE_REQUEST_CODE + 1;
    private int unreadMessageCount;
    private BottomNavigationView.c_2 bottomNavListener;
    private List mapItems;
    private ArrayList inboxList;
    private InboxMapFragment mapFragment;
    private InviteHouseholdFragment inviteHouseholdFragment;
    /**
     * Static fields initialize in textual order, so both chained assignments write
     * AddressConstants.lastRequestCode, and after class init it holds this value rather than the
     * one written for requestCode.
     */
    public static final int REQUEST_INBOX_DETAILS = AddressConstants.lastRequestCode = UserActivity.PREVIOUS_REQUEST_CODE + 1;
    private boolean locationRequested = false;
    private String errorMessage;
    private Menu optionsMenu;
    private TextView titleView;
    private ConstraintLayout bannerLayout;
    private ClusterMarker loadingController;
    public List countries;
    /**
     * Stays 0 until the first successful map load with premises.
     */
    private long lastRefreshMillis;
    public static LocationRequestBackground locationRequestBackground;

    private DialogFragment alertsFragment;
    private TextDialogFragment alertsController;
    private InfoPanel currentFragment;
    private PanelController mapController;
    private ProgressBar progressBar3;
    private FragmentTransaction fragmentTransaction;
    private float currentZoom2;
    private boolean dialogShown2;
    private MarkerClusterer clusterManager;
    private BroadcastReceiver locationReceiver;

    private RemoveAccountFragment2 loader;
    private InfoWindowRecyclerFragment infoWindowFragment;
    private BroadcastReceiver alertReceiver2;

    private void showPushPermissionDialog()
    {
        alertsFragment = new ConfirmDialogFragment(new ConfirmDialogViewModel(getString(R.string.push_notification_title), getString(R.string.pushNotificationsDisabledRationale), null,
                getString(R.string.action_enable), getString(R.string.action_no_thanks), "push", false));
        alertsFragment.Z7(z5(), "ConfirmDialogFragmentOld");
    }

    private void showPushPermissionError()
    {
        showPromptDialog(29, getString(R.string.push_notification_title), new String[]{getString(R.string.pushNotificationsDisabledRationale)},
                R.drawable.ic_icon_priority,
                getString(R.string.action_enable),
                getString(R.string.action_no_thanks));
    }

    private void showProfilePrompt() {
        // Accounts that already exist are asked to sign in, others to sign up
        if (AccountStatus.hasAccount()) {
            showPromptDialog(18, getString(R.string.profile_prompt_alert_title),
                    new String[]{null, getString(R.string.profile_prompt_alert_message_sign_in)},
                    2131231163, getString(R.string.action_sign_in),
                    getString(R.string.action_not_now));
        } else {
            showPromptDialog(18, getString(R.string.profile_prompt_alert_title),
                    new String[]{null, getString(R.string.profile_prompt_alert_message)},
                    2131231163, getString(R.string.action_sign_up),
                    getString(R.string.action_not_now));
        }
    }

    static TextView getTitleView(UserActivity activity) {
        return activity.titleView;
    }

    static void refreshContentAction(UserActivity activity) {
        activity.refreshContent();
    }

    private void updateBannerVisibility() {
        // The banner shows only without notification permission. A null layout leaves nothing to
        // update.
        if (bannerLayout != null) {
            if (!hasNotificationPermission()) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onAlertNotification(MessageClusterItem clusterItem2) {
        // Only ALERT and WEATHER items go on; null items or types return at once.
        if (clusterItem2 == null || clusterItem2.getType() == null || !(clusterItem2.getType().equals(MessageClusterItem.Type.ALERT) || clusterItem2.getType().equals(MessageClusterItem.Type.WEATHER))) {
            return;
        }

        if (clusterItem2.getMessage() != null && clusterItem2 != null) {
            // The info window is hidden before the message is fetched.
            if (this.loadingController != null) {
                this.loadingController.hideInfoWindow();
            }
            loadInboxMessage(clusterItem2.getMessage().getGroupId());
        }
    }

    private void loadInboxMessage(String groupId) {

        // An empty group id or "0" sends no request.
        if (!StringUtils.isEmpty(groupId) && !groupId.equals("0")) {
            ApiManager.getInstance().getInboxMessage(groupId, new ApiCallback() {
                @Override
                public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {

                    handleRequestFailure(UserActivity.this, statusCode, message);
                }

                @Override
                public void onSuccess(ApiRequest request, ApiResponse response, Object o) {

                    handleInboxMessage(request, response, (InboxResponseV2)o);
                }

                public void handleInboxMessage(ApiRequest request, ApiResponse response, InboxResponseV2 inboxResponseV2) {
                    // The state must equal "SUCCESS" exactly. The callback handler runs even when
                    // the message itself is null.
                    if (inboxResponseV2 != null && inboxResponseV2.getInboxMsgResponse().getState().equals("SUCCESS")) {

                        if (inboxResponseV2.getInboxMsgResponse().getMsg() != null) {
                            setSelectedMessage(UserActivity.this, inboxResponseV2.getInboxMsgResponse().getMsg());
                        }
                        invokeCbHandler(UserActivity.this);
                    }
                }
            });
        }
    }

    public static void dismissAlertDetailsAction(UserActivity userFragment, MessageClusterItem alertObj) {
        userFragment.dismissAlertDetails(alertObj);
    }

    public static void onIntegrityTokenReceivedAction(UserActivity userFragment, com.google.android.play.core.integrity.c_2.c_3 integrityRequest) {
        userFragment.onIntegrityTokenReceived(integrityRequest);
    }

    private void loadHomePage()
    {
        autoSignInWithStoredCredentials();
        ApiManager.getInstance().getHomePage(new ApiCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {

                handleRequestFailure(UserActivity.this, statusCode, message);
                // The failure path clears the messages and the count, then persists the count as
                // "0".
                if (getProgressBar2(UserActivity.this) != null)
                    getProgressBar2(UserActivity.this).setVisibility(View.GONE);
                getImageView(UserActivity.this).setVisibility(View.GONE);
                setAlertMessages(UserActivity.this, new ArrayList());

                setMessageCount(UserActivity.this, 0);
                AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleHomePage(request, response, (HomePageResponseV2)o);
            }

            public void handleHomePage(ApiRequest request, ApiResponse response, HomePageResponseV2 homePageResponseV2) {
                ProgressHelper.setActive(false);
                setErrorOnDialog(UserActivity.this, false);
                if (homePageResponseV2.getHomepageResponse().getState().equals("SUCCESS")) {
                    if (homePageResponseV2.getHomepageResponse().getInbox() != null
                            && homePageResponseV2.getHomepageResponse().getInbox().size() > 0) {
                        // The server's unread count is used only when the inbox is non-empty. An
                        // empty or null inbox forces the count to 0.
                        setMessageCount(UserActivity.this, homePageResponseV2.getHomepageResponse().getUnreadMessagesCount());
                        setSelectedTitle(UserActivity.this, homePageResponseV2.getHomepageResponse().getExternalPath());
                        setAlertMessages(UserActivity.this, homePageResponseV2.getHomepageResponse().getInbox());
                    } else {
                        setAlertMessages(UserActivity.this, new ArrayList());
                        setMessageCount(UserActivity.this, 0);
                    }
                    // The count is persisted as a string after either branch has set it, e.g. "0"
                    // for an empty inbox.
                    AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));
                    applyMessage(UserActivity.this, "com.ixvirio.mysmart911.message_inbox_list");
                } else if (homePageResponseV2.getHomepageResponse().getInbox() != null
                        && !StringUtils.isEmpty(homePageResponseV2.getHomepageResponse().getMessage())) {
                    setErrorMessage(UserActivity.this, homePageResponseV2.getHomepageResponse().getMessage());
                    // A failing state refresh sets the error flag for the dialog instead of
                    // propagating.
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, response.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
                // Runs for every non-failure outcome, as does the matching call in the failure
                // path.
                onConfirm2();
            }
        });

    }

    private void loadMapView() {
        // Skip the request when the map data was refreshed less than 30 seconds ago
        long nowMs = System.currentTimeMillis();
        // A zero timestamp means no successful map load yet, so the first call always goes out.
        // The timestamp is set only on a success with premises, so failures and empty responses
        // never throttle. Example: last refresh at 100000 ms, a call at 125000 gives 25000 < 30000
        // and is skipped; a call at 131000 proceeds.
        if (lastRefreshMillis > 0 && (nowMs - lastRefreshMillis) < 30000) {
            return;
        }
        // Every outcome of the map request reaches onConfirm2, both on failure and on success.
        onDismiss2();
        ApiManager.getInstance().getMapView(new ApiCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                onConfirm2();
                // A 554 status skips the failure report but still falls through to the stored
                // response.
                if (statusCode != 554) {
                    handleRequestFailure(UserActivity.this, statusCode, message);
                }
                // Fall back to the last stored map view response
                String str;
                MapViewResponse mapViewResponse;
                str = AppPreferences.getString("KEY_MAP_VIEW_RESPONSE", "");
                // Nothing is cached until a successful response with premises has been stored.
                // Until then a failure changes no map state. Malformed stored JSON makes Gson
                // throw JsonSyntaxException.
                if (str.length() > 0) {
                    Gson gson = new Gson();
                    mapViewResponse = gson.fromJson(str, MapViewResponse.class);
                    setClusterItems(UserActivity.this, mapViewResponse.getPremises());
                    setMessageCount(UserActivity.this, mapViewResponse.getUnreadMessagesCount());
                    handleMapResponse(UserActivity.this, mapViewResponse);

                    applyMessage(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                }
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleMapView(request, response, (MapViewObjectResponse)o);

            }
            public void handleMapView(ApiRequest request, ApiResponse response, MapViewObjectResponse mapViewResponse) {
                ProgressHelper.setActive(false);
                if (mapViewResponse.isSuccess()) {
                    ProgressHelper.setActive(false);
                    if (mapViewResponse.getMapViewResponse() != null
                            && mapViewResponse.getMapViewResponse().getPremises() != null) {
                        setLastRefreshMillis(UserActivity.this, System.currentTimeMillis());
                        setClusterItems(UserActivity.this, mapViewResponse.getMapViewResponse().getPremises());
                        setMessageCount(UserActivity.this, mapViewResponse.getMapViewResponse().getUnreadMessagesCount());
                        // The stored flags are the inverse of the server's display flags.
                        // displayAlertsBar true stores false, so the dialog is not yet counted as
                        // shown.
                        AppPreferences.putBoolean("KEY_ALERT_SETTINGS_DIALOG_SHOWN",
                                !mapViewResponse.getMapViewResponse().getDisplayAlertsBar());
                        AppPreferences.putBoolean("KEY_PREPARE_OPT_IN_DIALOG_SHOWN",
                                !mapViewResponse.getMapViewResponse().getDisplayPrepareOptinBar());
                        AppPreferences.putString("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                                mapViewResponse.getMapViewResponse().getPrepareAgencyNames());
                        refreshMapState(UserActivity.this);
                        // Only the inner map view response is cached, which is the MapViewResponse
                        // type the failure path parses back.
                        String mapViewResponseString = new GsonBuilder().create().toJson(mapViewResponse.getMapViewResponse());
                        AppPreferences.putString("KEY_MAP_VIEW_RESPONSE", mapViewResponseString);
                    } else {
                        // An empty or missing premises list clears the markers and the count, and
                        // leaves the cached response and the refresh timestamp untouched.
                        setClusterItems(UserActivity.this, new ArrayList());
                        setMessageCount(UserActivity.this, 0);
                    }
                    AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));

                    handleMapResponse(UserActivity.this, mapViewResponse.getMapViewResponse());

                    applyMessage(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                } else if (StringUtils.isEmpty(mapViewResponse.getMessage())) {
                    setErrorMessage(UserActivity.this, response.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, mapViewResponse.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
                onConfirm2();
            }
        });
    }

    private void scheduleDeferredPrompt() {
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one. setupBackNavigation runs 100 ms later.
        handler.postDelayed(() -> {
            setupBackNavigation();
        }, 100L);
    }

    static ProgressBar getProgressBar2(UserActivity UserActivity) {
        return UserActivity.progressBar3;
    }

    /**
     * Checks the settings item and calls onConfirm2 without calling selectMenuItem.
     */
    private void selectSettingsTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_settings));
        MenuItem item = optionsMenu.findItem(R.id.action_settings);
        item.setChecked(true);
        onConfirm2();
    }

    private void selectMoreTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_more));
        MenuItem item = optionsMenu.findItem(R.id.action_more);
        item.setChecked(true);
        selectMenuItem(R.id.action_more);
    }

    /**
     * Unlike selectSettingsTab, this also calls selectMenuItem for the settings item.
     */
    private void showSettingsTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_settings));
        MenuItem item = optionsMenu.findItem(R.id.action_settings);
        item.setChecked(true);

        selectMenuItem(R.id.action_settings);
    }

    private void startLocationUpdates() {
        // The instance is static, so it is created once and reused by later activities.
        if (locationRequestBackground == null) {
            locationRequestBackground = new LocationRequestBackground(this, false);
        }
        locationRequestBackground.start();
    }

    private void showInboxMapFragment() {
        setLoadingVisible(true);
        // No fragment is added once the activity is finishing or destroyed. An
        // IllegalStateException from the transaction is logged, not thrown.
        if (!isFinishing() && !isDestroyed()) {
            try {
                // The same map fragment instance is reused across calls.
                if (mapFragment == null) {
                    mapFragment = new InboxMapFragment();
                }
                if (z5() != null) {
                    this.fragmentTransaction = z5().q();
                    this.fragmentTransaction.s(R.id.user_place_holder, mapFragment, "INBOX_MESSAGE_MAP_FRAGMENT");
                    this.fragmentTransaction.j();
                    // The inbox list is requested only when the transaction steps finish without
                    // an exception.
                    loadInboxList();
                }
            } catch (IllegalStateException e) {
                Logger2.log("%s", e.getMessage());
            }
        }
    }

    private void loadInboxList() {
        onDismiss2();
        autoSignInWithStoredCredentials();
       ApiManager.getInstance().getInboxList(new ApiCallback() {
           @Override
           public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
               onConfirm2();
               refreshAlerts(UserActivity.this);
           }

           @Override
           public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleInboxList(request, response, (ArrayList)o);
           }

           public void handleInboxList(ApiRequest request, ApiResponse response, ArrayList arrayList)
           {
               ProgressHelper.setActive(false);
               // Null and empty results both become a new empty list. refreshAlerts runs on
               // failure as well as on success.
               if (arrayList != null && !arrayList.isEmpty()) {
                   setInboxMessages(UserActivity.this, arrayList);
               } else {
                   setInboxMessages(UserActivity.this, new ArrayList());
               }
               refreshAlerts(UserActivity.this);
               onConfirm2();
           }

        });
    }

    // Status codes 0, 3, 4 and 5 enable the settings icon, any other disables it
    private void handleStatusCode(Integer statusCode) {
        // statusCode is unboxed here, so it must not be null.
        if (statusCode == 0 ||
                statusCode == 3 ||
                statusCode == 4 ||
                statusCode == 5) {
            // The hibernation dialog shows only when consumeHibernationModal returns true.
            if (consumeHibernationModal()) {
                showHibernationDialog();
            }
            updateSettingsIcon(true);
            updateAlertsVisibility();
        } else {
            updateSettingsIcon(false);
            updateAlertsVisibility();
            // Only the disabling branch dismisses the alerts dialog, and only when one exists.
            DialogFragment dialog = alertsController;
            if (dialog != null) {
                dialog.K7();
            }
        }
    }

    /**
     * Returns errorMessage.
     */
    static String getExternalPath2(UserActivity UserActivity) {
        return UserActivity.errorMessage;
    }

    static void refreshMapState(UserActivity UserActivity) {
        UserActivity.requestGenericData();
    }

    private void onInboxMessageClicked(MessageClusterItem warning) {
        clearCallbacks();
        InboxMessage premise = warning.getMessage();
        if (premise != null) {
            // A strict comparison against epoch millis. A message whose expireTime equals the
            // current time still opens. An expired one is removed locally and the details screen
            // is never started.
            if (premise.getExpireTime() < System.currentTimeMillis()) {
                showExpiredError();
                if (currentFragment != null) {
                    if (mapController != null) {
                        try {
                            mapController.setPanelShown(currentFragment, false);
                        } catch (IllegalStateException e) {
                            Logger2.log("%s", e.getMessage());
                        }
                    }
                }
                Iterator iterator = inboxList.iterator();
                while (iterator.hasNext()) {
                    InboxMessage inboxMessage = (InboxMessage) iterator.next();
                    // Matching is by identifier, and only the first match is removed.
                    if (inboxMessage.getIdentifier().equals(premise.getIdentifier())) {
                        iterator.remove();
                        break;
                    }
                }
                // Markers are rebuilt from the shortened list before reclustering, so the expired
                // message disappears from the map.
                refreshMapMarkers();
                clusterManager.recluster();
                return;
            }
            Intent intent = new Intent(this, InboxDetailsActivity.class);
            // Clears every flag on the intent.
            intent.setFlags(0);
            intent.putExtra("messageId", premise.getId());
            intent.putExtra("messageGroupId", premise.getGroupId());
            intent.putExtra("isRead", premise.getRead());
            intent.putExtra("messageViewedFrom", UpdateMessageRequest.View.MAP.toString());
            intent.putExtra("messageType", MessageClusterItem.Type.OTHER.toString());
            // The result comes back with REQUEST_INBOX_DETAILS as its request code.
            startActivityForResult(intent, REQUEST_INBOX_DETAILS);
        }
    }

    /**
     * True when notification permission is granted, the same case in which updateBannerVisibility
     * hides the banner.
     */
    static boolean isBannerHidden(UserActivity UserActivity) {
        return UserActivity.hasNotificationPermission();
    }

    static List getPremises2(UserActivity UserActivity) {
        return UserActivity.mapItems;
    }

    static float getMapZoom(UserActivity UserActivity) {
        return UserActivity.currentZoom2;
    }

    static int getUnreadMessageCount(UserActivity activity) {
        return activity.unreadMessageCount;
    }

    static void refreshScreenAction(UserActivity activity) {
        activity.refreshScreen();
    }

    static void selectTab(UserActivity UserActivity, int itemId) {
        UserActivity.selectMenuItem(itemId);
    }

    private void requestCurrentLocation(MapSurface map) {
        onDismiss2();
        // locationRequestBackground is created in startLocationUpdates, so that must have run
        // first. Setting a callback replaces any earlier one.
        locationRequestBackground.setCallback(new LocationUpdateCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location currentLocation = locationResult.I0();
                if (currentLocation != null) {
                    // The camera moves only while the activity is resumed, at zoom 12. A null
                    // location goes to handleLocationUpdate instead.
                    if (isActivityResumed(UserActivity.this)) {
                        map.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 12.0F));
                    }
                } else {
                    handleLocationUpdate(UserActivity.this, map);
                }
                // Runs for both null and non-null locations.
                onConfirm2();
            }
        });
    }

    private void setupActionBar() {
        if (L5() != null) {
            L5().u(true);
            L5().y(getString(R.string.accessibility_navigate_back));
        }
    }

    private void onNavigationClick(View view) {
        navigateBack();
    }

    static void reloadScreenAction(UserActivity activity) {
        activity.reloadScreen();
    }

    private void showInviteHouseholdFragment() {

        try {
            fragmentTransaction = z5().q();
            if (inviteHouseholdFragment == null) {
                inviteHouseholdFragment = new InviteHouseholdFragment();
            }
            fragmentTransaction.s(R.id.user_place_holder, inviteHouseholdFragment, "com.ixvirio.mysmart911.invite_household");
            fragmentTransaction.g(null);
            fragmentTransaction.i();
        } catch (IllegalStateException e) {
            Logger2.log("%s", e.getMessage());
        }
    }

    private void registerDeviceToken() {
        // The token is read a second time when the first read gives null. A null from the second
        // read is still sent.
        String deviceToken = FirebaseInstanceId.i().n();
        if (deviceToken == null) {
            deviceToken = FirebaseInstanceId.i().n();
        }
        ApiManager.getInstance().updateDeviceToken(deviceToken, new ApiCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                // This must run before getExternalPath2 below, since that accessor returns the
                // errorMessage field.
                setErrorMessage(UserActivity.this, message);
                // Only status 552 shows the progress message and triggers the inbox refresh. An
                // exception there sets the pending alert error flag.
                if (statusCode == 552) {
                    ProgressHelper.setActive(true);
                    ProgressHelper.setMessage(getExternalPath2(UserActivity.this));
                    try {
                        triggerInboxRefresh(UserActivity.this);
                        onConfirm2();
                    } catch (Exception e) {
                        setPendingAlertError(UserActivity.this, true);
                    }
                }
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleDeviceTokenUpdate(request, response, (GenericObjectResponse)o);

            }
            public void handleDeviceTokenUpdate(ApiRequest request, ApiResponse response, GenericObjectResponse qaApiResponse) {
                ProgressHelper.setActive(false);
                // After a successful update the flag is cleared, so later checks read false.
                if (AppPreferences.getBoolean("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true)) {
                    AppPreferences.putBoolean("KEY_SHOULD_UPDATE_DEVICE_TOKEN", false);
                }
            }

        });
    }

    /**
     * Returns dialogShown2.
     */
    static boolean isNeedsSignIn(UserActivity activity) {
        return activity.dialogShown2;
    }

    static void resetScreenAction(UserActivity activity) {
        activity.resetScreen();
    }
}
