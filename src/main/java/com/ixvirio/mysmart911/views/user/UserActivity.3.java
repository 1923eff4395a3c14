package com.ixvirio.mysmart911.views.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.request.OptInRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateMessageRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.homepage.HomePageResponseV2;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessageResponse;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxShape;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.InboxDetailsActivity;
import com.ixvirio.mysmart911.views.inbox.map_view.info_window.InfoWindowRecyclerFragment;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;
import cluster.ClusterItem;
import cluster.ClusterItemCallbacks;
import app.ui2.ActionCallback;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;
import common.InfoDialogFragment;
import common.RequestCodes;
import app.util.AndroidVersion;
import app.util.PermissionUtils;
import app.util.SdkVersion;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import dialog.AlertDialogFragment;
import ui.dialog.TextDialogFragment;
import app.inbox2.InboxAdapter;
import app.inbox2.InboxListItem;
import app.inbox.InboxListFragment;
import app.invite.InviteHouseholdFragment;
import mapping.MapController;
import maps.MapCanvas;
import app.ui3.NavigationHeaderBinder;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import accountsettings.MainPresenter;
import progress.ProgressHelper;
import ui.settings.LocationAlertsFragment;
import shapes.ClusterMarker;
import shapes.ClusterPolygon;
import app.storage.AppPreferences;
import swipe.SwipeDeleteCallback;
import text.StringUtils;
import app.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseActivity implements InfoDialogFragment.DismissListener, InboxListFragment.OnFragmentLoadedListener,
        ClusterItemCallbacks.ClusterItemListener, InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionCallback, QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener, AlertDialogFragment.AlertListener, WebViewFragment.WebViewHost, UserView {

    // Request codes are handed out one after another from a shared counter
    public static final int REQUEST_INBOX_DETAILS = RequestCodes.current = UserActivity.PIN_REQUEST_CODE + 1;
    private static final int requestCode = RequestCodes.current = UserActivity.settingsRequestCode + 1;

    public static LocationRequestBackground locationRequestBackground;
    MainPresenter mainPresenter;

    private MapController mapController;
    private InfoWindowRecyclerFragment infoWindowFragment;
    private LocationAlertsFragment locationSettingsFragment;
    private ContentLoadingProgressBar progressBar2;

    private com.google.android.play.core.integrity.c_2.c_3 integrityToken;

    private AccountResponse accountResponse;
    private NavigationHeaderBinder binding;

    private boolean isLoginRedirectPending = false;

    private boolean loginErrorShown;
    private String errorMessage;
    private boolean isAnonymous;

    private int unreadMessageCount;
    private ClusterMarker loadingController;

    private String credsEncryption;
    private String credsIv;

    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";

    private boolean locationRequested = false;
    private String currentFilter = null;

    private RecyclerView recyclerView;

    private InboxAdapter inboxAdapter;
    private boolean isLoading;
    private boolean isInboxRefreshing;
    private List<InboxListItem> mapItems;
    private List<String> alertItems;
    private BroadcastReceiver locationReceiver;
    private List<Long> alertList;
    private List<String> addressItems;
    private ArrayList<InboxMessage> alertMessages;
    private BroadcastReceiver alertReceiver2;
    private MapCanvas googleMap;
    private ArrayList<Object> callbackList;
    public List<String> countries;
    private RelativeLayout emptyStateView;
    private InboxMessage selectedMessage;

    /**
     * Clears stored settings and both credential prefs before the screen is rebuilt, so the
     * rebuilt map view and menu already see an anonymous, logged-out user.
     */
    private void logout() {

        AppPrefs.setUserAnonymous(true);
        AppPrefs.setUserLoggedOut(true);
        AppPreferences.saveUserSettings(null);
        AppPreferences.removePref("com.ixvirio.mysmart911.creds_encryption");
        AppPreferences.removePref("com.ixvirio.mysmart911.creds_iv");
        isAnonymous = true;
        credsEncryption = null;
        credsIv = null;
        findProgressBar();

        initMapView();

        // On the map fragment only the list is reloaded. From any other screen the tag is reset
        // first, so showCurrentScreen returns to the map.
        if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {

            loadInboxList();

        } else {

            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            updateProfileVisibility(true, null);
            showCurrentScreen();

        }

        updateNavigationMenu();

        binding.photoView.setContentDescription(getString(com.ixvirio.mysmart911.R.string.accessibility_user_image));

    }

    /**
     * Runs only while Smart911LifecycleObserver allows alerts. The flag is cleared before the
     * dialog is built, so a second call made before dismissal shows nothing.
     */
    private void checkLocationPermissions(int requestCode) {

        if (Smart911LifecycleObserver.canShowAlert()) {

            // Show this alert only once
            Smart911LifecycleObserver.setCanShowAlert(false);

            String message = getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_message);

            // Below Android 12 the default message is always used. On 12 and above, missing
            // background access takes priority. The precise-location text is used only when
            // background access is granted and the user allowed coarse location but not fine.
            if (SdkVersion.isAtLeast(AndroidVersion.TWELVE)) {

                if (!PermissionUtils.isBackgroundLocationGranted()) {

                    message = getString(com.ixvirio.mysmart911.R.string.location_alert_always_body_string_android12AndAbove,
                            getBackgroundLocationLabel(this));

                } else if (!PermissionUtils.isFineLocationGranted() && PermissionUtils.isCoarseLocationGranted()) {

                    message = getString(com.ixvirio.mysmart911.R.string.location_reminder_precise_body);

                }

            }

            showDialogWithMessages(requestCode, getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_title),
                    new String[]{getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_subtitle), message},
                    com.ixvirio.mysmart911.R.drawable.icon_permission_location_modal,
                    getPermissionButtonText(), getString(com.ixvirio.mysmart911.R.string.action_no_thanks));

        }

    }

    /**
     * These package-private static helpers give other classes in the package access to private
     * fields and methods. They add no checks of their own, so the returned fields may be null.
     */
    static InboxAdapter getInboxAdapter(UserActivity activity) {

        return activity.inboxAdapter;

    }

    static void runLoadHomePage(UserActivity activity) {

        activity.loadHomePage();

    }

    static MapController getMapController(UserActivity activity) {

        return activity.mapController;

    }

    static void runRefreshAccount(UserActivity activity) {

        activity.refreshAccount();

    }

    static InfoWindowRecyclerFragment getInfoWindowFragment(UserActivity activity) {

        return activity.infoWindowFragment;

    }

    static void runLoadInboxList(UserActivity activity) {

        activity.loadInboxList();

    }

    static boolean isAnonymousUser(UserActivity activity) {

        return activity.isAnonymous;

    }

    static void runRefreshLocation(UserActivity activity) {

        activity.refreshLocation();

    }

    static ContentLoadingProgressBar getProgressBar(UserActivity activity) {

        return activity.progressBar2;

    }

    static void runRefreshSubscriptions(UserActivity activity) {

        activity.refreshSubscriptions();

    }

    static LocationAlertsFragment getLocationSettingsFragment(UserActivity activity) {

        return activity.locationSettingsFragment;

    }

    static void runShowStatusDialog(UserActivity activity, int code, String message) {

        activity.showStatusDialog(code, message);

    }

    /**
     * onDismiss2 runs before the request, and onConfirm2 runs at the end of both the failure path
     * and handleResponse, so each call is paired.
     */
    private void fetchHomePage(final String messageId, final int position, CompletionCallback completionCallback) {

        onDismiss2();

        ApiManager.getInstance().getInboxMessage(messageId, new ApiCallback() {

            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {

                onConfirm2();
                showStatusDialog(code, message);

            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                handleResponse(request, response, (HomePageResponseV2) object);

            }

            public void handleResponse(ApiRequest request, ApiResponse response, HomePageResponseV2 homePage) {

                if (homePage.getHomepageResponse().getState().equals("SUCCESS")) {

                    ProgressHelper.setVisible(false);

                    // With an inbox present, completionCallback fires only if the adapter exists
                    // and the row at position has been removed. With no inbox, the lists and count
                    // are reset to empty and zero, and the callback is not called.
                    if (homePage.getHomepageResponse().getInbox() != null) {

                        UserActivity.setAlertMessages(UserActivity.this, homePage.getHomepageResponse().getInbox());
                        UserActivity.setMessageCount(UserActivity.this, homePage.getHomepageResponse().getUnreadMessagesCount());

                        if (inboxAdapter != null) {

                            inboxAdapter.removeItem(position);
                            completionCallback.onComplete();

                        }

                    } else {

                        UserActivity.setAlertMessages(UserActivity.this, new ArrayList<>());
                        UserActivity.setClusterItems(UserActivity.this, new ArrayList<>());
                        UserActivity.setMessageCount(UserActivity.this, 0);

                    }

                    // The unread count is stored as a string, for example 3 is stored as "3".
                    AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(UserActivity.getUnreadMessageCount(UserActivity.this)));

                    UserActivity.triggerMapRefresh(UserActivity.this);

                } else if (!StringUtils.isNullOrEmpty(homePage.getHomepageResponse().getMessage())) {

                    UserActivity.setErrorMessage(UserActivity.this, homePage.getHomepageResponse().getMessage());

                    // If the user-state refresh throws, the error is flagged on the dialog instead
                    // of propagating out of the callback.
                    try {

                        UserActivity.triggerUserStateRefresh(UserActivity.this);

                    } catch (Exception e) {

                        UserActivity.setErrorOnDialog(UserActivity.this, true);

                    }

                } else {

                    UserActivity.setErrorMessage(UserActivity.this, response.getErrorMessage());

                    try {

                        UserActivity.triggerUserStateRefresh(UserActivity.this);

                    } catch (Exception e) {

                        UserActivity.setErrorOnDialog(UserActivity.this, true);

                    }

                }

                onConfirm2();

            }

        });

    }

    private void reloadMap() {

        checkInviteeFlow();

    }

    /**
     * Visibility changes only when the current state differs. A null list counts as empty and also
     * shows the map link.
     */
    private void updateEmptyState() {

        if (mapItems == null || mapItems.size() == 0) {

            if (emptyStateView != null && emptyStateView.getVisibility() == View.GONE) {

                emptyStateView.setVisibility(View.VISIBLE);

            }

            if (recyclerView != null) {

                recyclerView.setVisibility(View.GONE);

            }

            setupMapLink();

        } else {


            if (emptyStateView != null && emptyStateView.getVisibility() == View.VISIBLE) {

                emptyStateView.setVisibility(View.GONE);

            }

            if (recyclerView != null) {

                recyclerView.setVisibility(View.VISIBLE);

            }

        }

    }

    private void showLoginError() {

        // Set before the dialog is shown, so the flag is already true while the dialog is open.
        loginErrorShown = true;

        showDialog(5,
                getString(com.ixvirio.mysmart911.R.string.login_error_title),
                errorMessage,
                getResources().getString(com.ixvirio.mysmart911.R.string.action_ok), null);

    }

    /**
     * The dialog is shown before the request completes. The "shown" pref is written only on
     * success, so after a failure shouldShowAlertSettingsDialog can return true again.
     */
    private void submitAlertSettingsOptIn() {

        showAlertSettingsDialog();

        ApiManager.getInstance().disableAlertsBar(new OptInRequest(true), new ApiCallback() {

            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {}

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                handleResponse(request, response, (GenericObjectResponse) object);

            }

            public void handleResponse(ApiRequest request, ApiResponse response, GenericObjectResponse data) {

                AppPreferences.putBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN", true);

            }

        });

    }

    private void selectListView(View view) {

        RadioButton listViewRadioButton = findViewById(com.ixvirio.mysmart911.R.id.list_view_interface);

        // Acts only when the button is not already checked, so repeated calls do not re-run the
        // toolbar handler.
        if (listViewRadioButton != null && !listViewRadioButton.isChecked()) {

            listViewRadioButton.setChecked(true);
            onToolBarRadioButtonClicked(listViewRadioButton);

        }

    }

    /**
     * Previous overlays are cleared first, even when there is no selected message or its shape
     * list is empty. In those cases nothing is rendered.
     */
    private void drawShapes() {

        clearCallbacks();

        if (selectedMessage != null && selectedMessage.getShapes() != null) {

            ArrayList<InboxShape> shapeList = new ArrayList<>(selectedMessage.getShapes());

            if (shapeList.isEmpty()) {

                return;

            }

            for (int i = 0; i < shapeList.size(); i++) {

                // The type string must match a FilterType constant name exactly, because
                // Enum.valueOf throws IllegalArgumentException for any other value.
                InboxMessageResponse.FilterType type = InboxMessageResponse.FilterType.valueOf(shapeList.get(i).getType());

                if (!type.equals(InboxMessageResponse.FilterType.NONE)) {

                    InboxShape current = shapeList.get(i);
                    LatLng center = new LatLng(current.getCentroid().getLat(), current.getCentroid().getLng());

                    // POINT shapes are drawn as circles with the shape's radius, just like CIRCLE.
                    // NONE shapes are skipped, but they still use up an index.
                    if (type.equals(InboxMessageResponse.FilterType.CIRCLE)
                            || type.equals(InboxMessageResponse.FilterType.POINT)) {

                        addCircleOverlay(center, current.getRadius(), i);

                    } else if (type.equals(InboxMessageResponse.FilterType.POLYGON)) {

                        addPolygon(InboxMessageResponse.getPolygonPoints(current.getCoordinates()), i, shapeList.size());

                    }

                }

            }

            // Rendered once after all shapes are added, not once per shape.
            if (loadingController != null) {

                loadingController.render();

            }

        }

    }

    /**
     * True only for a custodian who has not yet opted in, and only on the map, inbox list or
     * profile web view. A missing account or profile always gives false.
     */
    private boolean shouldShowAlertSettingsDialog() {

        boolean shouldShow = false;

        if (accountResponse != null && accountResponse.getPersonProfile() != null) {

            shouldShow = accountResponse.getPersonProfile().getCustodian()
                    && !AppPreferences.getBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN", false)
                    && (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view"));

        }

        return shouldShow;

    }

    /**
     * Same flow as the alert-settings opt-in: the dialog is shown at once, and the pref is set
     * only if the request succeeds.
     */
    private void submitPrepareOptIn() {

        showPrepareOptInDialog();

        ApiManager.getInstance()
                .disablePrepareOptinBar(new OptInRequest(true),
                        new ApiCallback() {
                            @Override
                            public void onFailure(int code, String message, ApiResponse response, ApiError error) {

                            }

                            @Override
                            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                                handleResponse(request, response, (GenericObjectResponse) object);

                            }

                            public void handleResponse(ApiRequest request, ApiResponse response, GenericObjectResponse data) {

                                AppPreferences.putBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN", true);

                            }
                        });

    }

    /**
     * The token is stored before the integrity check starts, so the check can read it.
     */
    private void onIntegrityTokenReceived(com.google.android.play.core.integrity.c_2.c_3 integrityToken) {

        this.integrityToken = integrityToken;
        mainPresenter.checkAppIntegrityFromStorage(getDeviceValues());

    }

    /**
     * All prefs are cleared and background location updates are cancelled before the welcome
     * screen opens in a new, cleared task.
     */
    private void returnToWelcome() {

        AppPreferences.clearAll();

        if (locationRequestBackground != null) {

            locationRequestBackground.cancel();

        }

        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }

    private boolean shouldShowPrepareOptInDialog() {

        boolean shouldShow = false;

        if (accountResponse != null && accountResponse.getPersonProfile() != null) {

            shouldShow = accountResponse.getPersonProfile().getCustodian()
                    && !AppPreferences.getBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN", false)
                    && (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view"));

        }

        return shouldShow;

    }

    public static void onAppUpdateInfo(UserActivity activity, com.google.android.play.core.appupdate.a_2 appUpdateInfo) {

        activity.setAppUpdateInfo(appUpdateInfo);

    }

    /**
     * The sender is coloured black over [0, senderSize) and the body gray over [senderSize,
     * senderSize + bodySize). For example, "Ann" + " - Hi" gives black 0–3 and gray 3–8. Any
     * exception returns an empty span.
     */
    private SpannableString buildColoredSpan(String sender, String body) {

        int senderSize = sender.length();
        int bodySize = body.length();

        try {

            SpannableString spannableString = new SpannableString(sender + body);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, senderSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), senderSize, senderSize + bodySize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        } catch (Exception ex) {

            return new SpannableString("");

        }

    }

    private void reportError(Exception e) {

        mainPresenter.handleIntegrityError(e.getLocalizedMessage(), null, getDeviceValues());

    }

    private void addPolygon(ArrayList<LatLng> polygonPoints, int shapeIndex, int shapeListSize) {

        // Fewer than three points cannot form a polygon, so such shapes are ignored. Each drawn
        // polygon is kept in callbackList.
        if (polygonPoints != null && polygonPoints.size() >= 3) {

            if (callbackList == null) {

                callbackList = new ArrayList<>();

            }

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.H0(polygonPoints);
            polygonOptions.W0(shapeIndex);
            polygonOptions.T0(ContextCompat.getColor(this, com.ixvirio.mysmart911.R.color.KColorRedDark));
            polygonOptions.U0(7);
            polygonOptions.I0(ContextCompat.getColor(this, com.ixvirio.mysmart911.R.color.KColorRedDarkTransparent));

            ClusterPolygon polygon = googleMap.addShape(polygonOptions);
            callbackList.add(polygon);

        }

    }

    /**
     * Only mapItems is cleared here. alertItems, alertList and addressItems are appended to on
     * every call.
     */
    private void populateMessageList() {

        if (mapItems != null) {

            mapItems.clear();

        }

        if (alertMessages != null) {

            for (InboxMessage alert : alertMessages) {

                // Null or empty fields become "". Everything else is trimmed before the HTML
                // conversion.
                String title = !StringUtils.isNullOrEmpty(alert.getTitle()) ? alert.getTitle().trim() : "",
                        author = !StringUtils.isNullOrEmpty(alert.getAuthor()) ? alert.getAuthor().trim() : "",
                        message = !StringUtils.isNullOrEmpty(alert.getBody()) ? alert.getBody().trim() : "";

                Long timeStamp = alert.getSendTime();
                String alertId = "" + alert.getId(),
                        alertGroupId = alert.getGroupId(),
                        alertIconUrl = alert.getIcon();

                Spanned alertAuthor = StringUtils.fromHtml(author),
                        alertMessage = StringUtils.fromHtml(message);

                // Plain text in the form "author - message", for example "Ann - Hi". The coloured
                // version splits the same text into sender and " - message".
                String senderTitle = String.format("%s - %s", alertAuthor, alertMessage);

                SpannableString recyclerCompositeText = buildColoredSpan(String.format("%s", alertAuthor),
                        String.format(" - %s", alertMessage));
                String timeStamping = DateFormatter.Companion.formatDateString("inbox_list", timeStamp);

                // isUnread and readStatus both take getRead(). isStoredImage takes getDeleted().
                boolean isUnread = alert.getRead(),
                        isStoredImage = alert.getDeleted(),
                        readStatus = alert.getRead();

                InboxListItem item = new InboxListItem(alertId,
                        alertGroupId,
                        alertIconUrl,
                        title,
                        senderTitle,
                        recyclerCompositeText,
                        timeStamping,
                        isUnread,
                        isStoredImage,
                        readStatus,
                        author,
                        alertMessage.toString(),
                        currentFilter);

                if (mapItems != null) {

                    mapItems.add(item);

                }

                if (alertItems != null) {

                    alertItems.add(author);

                }

                if (alertList != null) {

                    alertList.add(timeStamp);

                }

                if (addressItems != null) {

                    addressItems.add(message);

                }

            }

            // The adapter refresh, the stored count and the delayed screen all run only when
            // alertMessages is non-null. Otherwise the list is just cleared.
            if (inboxAdapter != null) {

                inboxAdapter.l();

            }

            AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(unreadMessageCount));
            openScreenDelayed(String.valueOf(unreadMessageCount));

        }

    }

    /**
     * The refreshing flag is set before the reload starts. The adapter is used without a null
     * check, so it must already exist.
     */
    private void markListDirty() {

        isInboxRefreshing = true;

        inboxAdapter.l();
        loadHomePage();

    }

    private void handleOpenIntent(Intent openIntent) {

        // All extras are read, but only the first true flag, in this order, is handled.
        boolean shouldOpenInbox = openIntent.getBooleanExtra("OPEN_INBOX", false);
        boolean shouldOpenProfile = openIntent.getBooleanExtra("OPEN_PROFILE", false);
        boolean shouldOpenLocation = openIntent.getBooleanExtra("OPEN_LOCATION", false);
        boolean shouldOpenSubscription = openIntent.getBooleanExtra("OPEN_SUBSCRIPTION", false);
        boolean shouldOpenAccountSettings = openIntent.getBooleanExtra("OPEN_ACCOUNT", false);

        // Anonymous users return here, so they never reach the fallback startActivity below.
        if (isAnonymous) {

            return;

        } // these screens are only opened for signed-in users

        if (shouldOpenInbox) {

            UserActivity activity = this;

            // Each screen switch is posted 300 ms later instead of running right away.
            new Handler().postDelayed(activity::selectListViewMode, 300L);

        } else if (shouldOpenProfile) {

            // Set before the delayed switch, so the flag is already true when the settings tab
            // opens.
            isLoginRedirectPending = true;

            UserActivity activity = this;

            new Handler().postDelayed(activity::showSettingsTab2, 300L);

        } else if (shouldOpenLocation) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showLocationSettings, 300L);

        } else if (shouldOpenSubscription) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showAlertSettings, 300L);

        } else if (shouldOpenAccountSettings) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showAccountSettings, 300L);

        } else {

            // With no recognised flag, the incoming intent itself is started.
            startActivity(openIntent);

        }

    }

    private void showPrepareOptInDialog() {

        // Falls back to "agencies" when no agency list has been stored. The first dialog entry is
        // left null.
        String message = null,
                body = String.format(getString(com.ixvirio.mysmart911.R.string.prepare_opt_in_alert_message_format), AppPreferences.getStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                        "agencies")),
                title = getString(com.ixvirio.mysmart911.R.string.prepare_opt_in_alert_title),
                positiveText = getString(com.ixvirio.mysmart911.R.string.action_yes),
                negativeText = getString(com.ixvirio.mysmart911.R.string.action_no_thanks);

        int iconId = 2131231161;

        showDialogWithMessages(26,
                title,
                new String[]{message, body},
                iconId,
                positiveText,
                negativeText);

    }

    private void onMessageItemClicked(SwipeDeleteCallback swipeCallback, View view, int viewPosition) {

        // A negative position means no row is bound, so the click is ignored.
        if (viewPosition < 0) {
            return;
        }

        if (view.getId() == com.ixvirio.mysmart911.R.id.delete_message_textView) {

            swipeCallback.deleteItem();

        } else if (view.getId() == com.ixvirio.mysmart911.R.id.undo_delete_message_textView) {

            swipeCallback.undoDelete();

        } else if (mapItems.size() > viewPosition) {

            Intent intent = new Intent(this, InboxDetailsActivity.class);
            intent.setFlags(0);

            InboxListItem mapItem = mapItems.get(viewPosition);
            intent.putExtra("messageId", mapItem.getMessageId());
            intent.putExtra("messageGroupId", mapItem.getMessageGroupId());
            intent.putExtra("isRead", mapItem.isMessageRead());
            intent.putExtra("messageViewedFrom", UpdateMessageRequest.View.LIST.toString());
            intent.putExtra("messageType", ClusterItem.MessageType.ALERT.toString());
            intent.putExtra("isAStoredImage", inboxAdapter.getPlaceholderPositions().get(viewPosition));

            // The details screen reports back under REQUEST_INBOX_DETAILS.
            startActivityForResult(intent, REQUEST_INBOX_DETAILS);

        }

    }

    private Runnable createUnreadCountTask(Integer count) {

        UserActivity activity = this;

        // The count is captured when the task is created, not when it runs.
        return () -> activity.notifyResult(count);

    }

    /**
     * Called by fetchHomePage only after the row has been removed from the adapter.
     */
    public interface CompletionCallback {

        void onComplete();

    }

}
