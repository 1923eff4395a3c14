package com.ixvirio.mysmart911.views.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.domain.models.DialogModel;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.CryptoManager;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.SignInObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PremiseResponse;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.map_view.info_window.InfoWindowRecyclerFragment;
import app.ui3.ActionBarStyler;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import common.AlertDialogFragment;
import app.ui2.AppPrefs;
import dialogs.DoubleOptionDialogFragment;
import ui.dialog.TextDialogFragment;
import app.util.BitmapUtils;
import app.invite.InviteHouseholdFragment;
import app.inbox.InboxListFragment;
import java.util.ArrayList;
import java.util.Collection;
import loader.DataLoader;
import playservices.LocationSettingsHelper;
import playservices.PlayServicesCallbacks;
import map.ClusterRenderer;
import map.MapItem;
import mapview.MapPresenter;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import notifications.NotificationUtils;
import app.storage.AppPreferences;
import accountsettings.MainPresenter;
import progress.ProgressHelper;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import strings.StringUtils;
import app.webview.WebViewFragment;

public class UserActivity extends BaseActivity implements AlertDialogFragment.DialogListener, InboxListFragment.OnFragmentLoadedListener, ClusterRenderer.Listener, InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionCallback, QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener, TextDialogFragment.DialogListener, DoubleOptionDialogFragment.AlertListener, WebViewFragment.WebViewHost, UserView {
    /**
     * Static finals initialize in textual order, so settingsRequestCode must stay above
     * profileRequestCode. The qualified name would otherwise read it as 0 instead of failing to
     * compile. Each assignment also overwrites AddressConstants.lastRequestCode, which ends up
     * equal to profileRequestCode. If requestCode were 100, the codes would be 101 and 102, and
     * lastRequestCode would be 102.
     */
    private static final int settingsRequestCode = AddressConstants.lastRequestCode = UserActivity.requestCode + 1;
    private static final int profileRequestCode = AddressConstants.lastRequestCode = UserActivity.settingsRequestCode + 1;
    private x8.a_2 clusterData;
    private TextView headerText;
    private ActivityResultLauncher pickerLauncher;
    private LinearLayout alertPanel;
    private ActivityResultLauncher settingsResultLauncher;
    private Bitmap badgeBitmap;
    private ActivityResultLauncher inboxResultLauncher;
    private TextView inboxBadgeView;
    private f2.b_2 reviewManager;
    private InfoWindowRecyclerFragment infoWindowFragment;
    FileManager fileManager;
    private f2.a_2 reviewInfo;
    private com.google.android.play.core.appupdate.a_2 appUpdateInfo;
    MainPresenter mainPresenter;
    private boolean autoFitBounds;
    private InboxListFragment inboxListFragment;
    private ContentLoadingProgressBar progressBar;
    private DataLoader dataLoader;
    private MapPresenter mapPresenter;
    private PlayServicesCallbacks locationHelper;
    private InboxMessage selectedMessage;
    private String errorMessage;
    private Menu optionsMenu;
    private boolean isAnonymous;
    private ActionBarStyler actionBarStyler;
    private boolean dialogShown;
    private boolean accountLoaded;
    private int unreadMessageCount;
    private RelativeLayout mapRootLayout;
    private boolean hasPendingAlert;
    private ViewGroup contentRoot;
    private boolean viewsInitialized;
    private BroadcastReceiver alertReceiver;
    private ArrayList alertMessages;
    private ArrayList inboxList;
    private BroadcastReceiver locationReceiver;
    private ArrayList premiseList;
    private l5.c_2 googleMap;
    private ArrayList circleOverlays;
    public FrameLayout accessibilityView;
    private float maxZoom;
    private float currentZoom;
    private x8.c_2 clusterManager;
    private boolean shouldRefresh;
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean profileShown = false;
    private boolean pendingRefresh = false;
    /**
     * This starts as true, unlike the other flags in this group.
     */
    private boolean dialogShowing = true;

    private void showNoInternetDialog() {
        try {
            // Any exception while building or showing this dialog is printed and swallowed, so
            // callers never see a failure.
            DialogModel model = new DialogModel(getString(R.string.KError),
                    getString(R.string.no_internet_connection_message),
                    getString(R.string.action_ok), null, "");
            new DoubleOptionDialogFragment(model).Z7(getSupportFragmentManager(), "DoubleOptionDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setSelectedMessage(UserActivity activity, InboxMessage message) {
        activity.selectedMessage = message;
    }

    static void updateAlerts(UserActivity activity) {
        activity.updateAlerts();
    }

    private void loadRootLayout() {
        mapRootLayout = inboxListFragment.getRootLayout();
    }

    private void onMarkerEvent(n5.e_2 marker) {
        clearCallbacks();
    }

    private boolean isAlertPending() {
        // This always returns false.
        return false;
    }

    public static void onPickerResult(ActivityResult result) {
        ignoreResult(result);
    }

    static void setAlertMessages(UserActivity activity, ArrayList alertMessages) {
        activity.alertMessages = alertMessages;
    }

    static void showCurrentScreen(UserActivity activity) {
        activity.showCurrentScreen();
    }

    private void showSafetyProfile() {
        Menu menu = optionsMenu;
        // Nothing changes, not even currentFragmentTag, until the menu exists and contains the
        // profile item.
        if (menu != null && menu.findItem(R.id.action_profile) != null) {
            currentFragmentTag = "com.ixvirio.mysmart911.profile_web_view";
            optionsMenu.findItem(R.id.action_profile).setChecked(true);
            updateToolbar(false, getString(R.string.safety_profile_title));
            profileShown = true;
            invalidateOptionsMenu();
            updateNavigationState();
        }
    }

    private void onAlertDetailsRequested(MapItem item) {
        // Details open only while the alert panel is visible. The preference flag is written
        // before they are shown.
        if (alertPanel != null && alertPanel.getVisibility() == View.VISIBLE) {
            AppPreferences.putBooleanPref("KEY_ALERT_DETAILS", true);
            showAlertDetails(item);
        }
    }

    private boolean consumeHibernationModal() {
        // The flag is consumed on read: a stored true makes this return true once, and later calls
        // return false until it is set again.
        if (fileManager.readBooleanFromSharePreference("KEY_HIBERNATION_MODAL", false)) {
            fileManager.writeBooleanToSharedPreference("KEY_HIBERNATION_MODAL", false);
            return true;
        }
        return false;
    }

    static void setInfoWindowFragment(UserActivity activity, InfoWindowRecyclerFragment fragment) {
        activity.infoWindowFragment = fragment;
    }

    static void updateMessageCount(UserActivity activity, String count) {
        activity.onMessageCountChanged(count);
    }

    private void initializeScreen() {
        requestReview();
        contentRoot.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.KColorSplashBottomThirdGreen));
        initMapView();
        if (hasPendingAlert) {
            // A pending alert needs a non-null tag before showCurrentScreen. A null tag falls back
            // to the inbox map fragment.
            if (currentFragmentTag == null) {
                currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            }
            showCurrentScreen();
        } else {
            try {
                showInboxMapFragment();
            } catch (IllegalStateException e) {
                // The exception is logged, not rethrown, so requestReview and the map setup above
                // still take effect.
                vg.a_2.a("%s", e.getMessage());
            }
        }
    }

    private void animateToBounds(LatLngBounds bounds) {
        // This uses the same arguments (bounds, 10) as the direct call in onClustersLoaded, so the
        // deferred retry matches it.
        googleMap.l(l5.b_2.a(bounds, 10));
    }

    private boolean isUpdatePending() {
        // This always returns false.
        return false;
    }

    static void setInboxList(UserActivity activity, ArrayList inboxList) {
        activity.inboxList = inboxList;
    }

    static void refreshPremises(UserActivity activity) {
        activity.refreshPremises();
    }

    private boolean hasNotificationPermission() {
        return NotificationUtils.areAllChannelsEnabled(NotificationManagerCompat.from(this));
    }

    private boolean onClustersLoaded(x8.a_2 cluster) {
        // The cluster is stored and auto-centering is turned off before the check below, so both
        // hold even when the method returns false.
        clusterData = cluster;
        setAutoCenter(false);
        accessibilityView.announceForAccessibility(getString(R.string.KClusterIcons));
        if (currentZoom < maxZoom || googleMap.f().f == maxZoom) {
            clearCallbacks();
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            for (x8.b_2 item : (Collection<x8.b_2>) cluster.c()) boundsBuilder.include(item.getPosition());
            // build() needs at least one included position, so the cluster must hold at least one
            // item by this point.
            LatLngBounds bounds = boundsBuilder.build();
            try {
                if (autoFitBounds) {
                    // The bounds are applied only when autoFitBounds is set; otherwise they are
                    // computed and left unused.
                    googleMap.l(l5.b_2.a(bounds, 10));
                }
            } catch (Exception e) {
                // If the direct call throws, the same bounds are retried through googleMap.v
                // rather than dropped.
                googleMap.v(() -> animateToBounds(bounds));
            }

            return googleMap.f().f != maxZoom;
        }

        return false;
    }

    private boolean shouldShowPushModal() {
        // Unlike the hibernation flag, this one is read without being cleared.
        return fileManager.readBooleanFromSharePreference("KEY_PUSH_MODAL", false);
    }

    public static void onIntegrityTokenReceived(UserActivity activity, com.google.android.play.core.integrity.c_2.b_2 token) {
        activity.handleIntegrityToken(token);
    }

    static void setUnreadMessageCount(UserActivity activity, int unreadMessageCount) {
        activity.unreadMessageCount = unreadMessageCount;
    }

    static void handleMapViewResponse(UserActivity activity, MapViewResponse response) {
        activity.handleMapViewResponse(response);
    }

    private boolean onAlertSelected(MapItem item) {
        setAutoCenter(false);
        onMapItemSelected(item);
        return false;
    }

    private void setActionBarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                // One styler is created on first use and reused on later calls.
                actionBarStyler = actionBarStyler == null ? new ActionBarStyler() : actionBarStyler;
                actionBarStyler.apply(this, getSupportActionBar(), ContextCompat.getColor(getApplicationContext(), R.color.KColorSplashBottomThirdGreen));
            } else getSupportActionBar().l();
        }
    }

    public static boolean onMapItemClick(UserActivity activity, MapItem item) {
        return activity.onAlertSelected(item);
    }

    static void setErrorMessage(UserActivity activity, String errorMessage) {
        activity.errorMessage = errorMessage;
    }

    static void onMapReady(UserActivity activity, l5.c_2 map) {
        activity.onMapReady(map);
    }

    private boolean updateWarningsVisibility() {
        boolean showWarnings = shouldShowAlertSettingsDialog();
        // optionsMenu is dereferenced below without a check, so the menu must already exist.
        boolean showWarnings2 = shouldShowPrepareOptInDialog();

        // But don't show them if on the settings screen
        boolean onSettingsScreen = optionsMenu.findItem(R.id.action_settings) != null && optionsMenu.findItem(R.id.action_settings).isChecked();
        RecyclerView bottomBarRecycler = findViewById(R.id.warnings_recycler);

        // The bar is hidden when neither warning applies, or while the settings item is checked.
        // The return value is true exactly when it is shown.
        if (!(showWarnings || showWarnings2) || onSettingsScreen) {
            bottomBarRecycler.setVisibility(View.GONE);
            return false;
        }

        bottomBarRecycler.setVisibility(View.VISIBLE);
        return true;
    }

    private void showProgressBar() {
        progressBar.e();
    }

    private void showExpiredError() {
        showDialog(5, getString(R.string.generic_error_title), getString(R.string.alert_expired_error_message), getResources().getString(R.string.action_ok), null);
    }

    static String getCurrentFragmentTag(UserActivity activity) {
        return activity.currentFragmentTag;
    }

    static void setDialogShowing(UserActivity activity, boolean dialogShowing) {
        activity.dialogShowing = dialogShowing;
    }

    static int getProfileRequestCode() {
        return profileRequestCode;
    }

    /**
     * Picker results are discarded.
     */
    private static void ignoreResult(ActivityResult result) {
    }

    private void hideProgressBar() {
        progressBar.j();
    }

    private void showAlertSettingsDialog() {
        // The first entry is deliberately null; the message text goes in the second slot.
        showDialogWithMessages(25, getString(R.string.alert_settings_alert_title),
                new String[]{null, this.getString(R.string.alert_settings_alert_message)},
                R.drawable.push_notification_icon2, getString(R.string.action_yes), getString(R.string.action_no_thanks));
    }

    static PlayServicesCallbacks getLocationHelper(UserActivity activity) {
        return activity.locationHelper;
    }

    static void setDialogShown(UserActivity activity, boolean dialogShown) {
        activity.dialogShown = dialogShown;
    }

    private void signInWithStoredCredentials() {
        SignInRequest credentials = new SignInRequest();
        byte[] encryption = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_encryption", new byte[0]);
        byte[] iv = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_iv", new byte[0]);

        // Both the ciphertext and the IV must be non-empty. A missing or empty value means no
        // sign-in request is sent and nothing is reported.
        if (encryption != null && encryption.length > 0 &&
                iv != null && iv.length > 0) {
            String userCreds = CryptoManager.getInstance().decrypt(encryption, iv, ServerConfig.getCredentialsKey());

            if (userCreds != null && userCreds.length() > 0) {
                // The decrypted text must split on single spaces into exactly two parts, username
                // then password. Any other count skips sign-in with no callback and no error
                // shown.
                String[] usernamePassword = userCreds.split(" ");

                if (usernamePassword.length == 2) {
                    credentials.setUsername(usernamePassword[0]);
                    credentials.setPassword(usernamePassword[1]);

                    ApiManager.getInstance().signIn(new SignInObjectRequest(credentials),
                            new ApiCallback() {
                                @Override
                                public void onError(int statusCode, String message, ApiResponse response, ApiError error) {
                                    UserActivity.handleRequestFailure(UserActivity.this, statusCode, message);
                                }

                                @Override
                                public void onSuccess(ApiRequest request, ApiResponse response,
                                              Object body) {
                                    handleAccountResponse(request, response,
                                            (AccountObjectResponse) body);
                                }

                                public void handleAccountResponse(ApiRequest request,
                                                                   ApiResponse response,
                                                                   AccountObjectResponse accountObjectResponse) {
                                    // The loading state is cleared before any branch runs, so it
                                    // is reset whatever the outcome.
                                    ProgressHelper.setLoading(false);
                                    if (accountObjectResponse != null
                                            && accountObjectResponse.getAccountResponse() != null
                                            && accountObjectResponse.getAccountResponse().isSuccess()) {

                                        // On success, the logged-out flag, both map URLs and the
                                        // user settings are all saved before navigation is reset.
                                        AppPrefs.setUserLoggedOut(false);
                                        AppPreferences.putStringPref("view_map_url",
                                                accountObjectResponse.getAccountResponse().getViewMapUrl());
                                        AppPreferences.putStringPref("view_map_content_url",
                                                accountObjectResponse.getAccountResponse().getViewMapContentUrl());
                                        AppPreferences.saveUserSettings(accountObjectResponse.getAccountResponse());
                                        if (accountObjectResponse.getAccountResponse().getPersonProfile() != null) {
                                            UserActivity.setFirstName(UserActivity.this, accountObjectResponse.getAccountResponse().getPersonProfile().getFirstName());
                                            UserActivity.setProfileImageUrl(UserActivity.this,
                                                    accountObjectResponse.getAccountResponse().getPersonProfile().getImageUrl());
                                        }
                                        UserActivity.resetNavigation(UserActivity.this);
                                    } else if (accountObjectResponse != null
                                            && accountObjectResponse.getAccountResponse() != null
                                            && !StringUtils.isEmpty(accountObjectResponse.getAccountResponse().getMessage())) {
                                        // This must run before the switch, because the
                                        // DELETED_PERSON branch reads the message back through
                                        // getErrorMessage.
                                        UserActivity.setErrorMessage(UserActivity.this, accountObjectResponse.getAccountResponse().getMessage());

                                        if (!StringUtils.isEmpty(accountObjectResponse.getAccountResponse().getErrorCode())) {
                                            // Each known deletion code maps to its own status (554
                                            // person, 553 phone, 555 account) and returns early,
                                            // so the inbox is not opened. Only DELETED_PERSON
                                            // passes the server's message; the other two use local
                                            // strings.
                                            switch (accountObjectResponse.getAccountResponse().getErrorCode()) {
                                                case "DELETED_PERSON":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            554, UserActivity.getErrorMessage(UserActivity.this));
                                                    return;
                                                case "DELETED_PHONE":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            553, UserActivity.this.getString(R.string.phone_number_removed_message));
                                                    return;
                                                case "DELETED_ACCOUNT":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            555, UserActivity.this.getString(R.string.account_deleted_message));
                                                    return;
                                                default:
                                                    break;
                                            }
                                        }
                                        // An absent or unrecognised error code falls through to
                                        // here. A failure to open the inbox only flags the error
                                        // dialog.
                                        try {
                                            UserActivity.openInbox(UserActivity.this);
                                        } catch (Exception e) {
                                            UserActivity.setErrorOnDialog(UserActivity.this, true);
                                        }
                                    } else {
                                        // This branch also covers a null body or a null account
                                        // response, so it reads the message from response rather
                                        // than from the body.
                                        UserActivity.setErrorMessage(UserActivity.this, response.getErrorMessage());
                                        try {
                                            UserActivity.reloadInbox(UserActivity.this);
                                        } catch (Exception e) {
                                            UserActivity.setErrorOnDialog(UserActivity.this, true);
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    private void handleSettingsResult(ActivityResult activityResult) {
        // The second argument 1 marks the settings launcher; handleInboxResult passes 0 for the
        // same method.
        mainPresenter.onActivityResult(activityResult.b(), 1);
    }

    private void setupBackNavigation() {
        // Without an action bar or resources, the back arrow is not set up at all.
        if (getSupportActionBar() == null || getResources() == null) return;

        getSupportActionBar().u(true);
        Drawable homeIcon = getResources().getDrawable(R.drawable.ic_back_arrow_24dp);
        // SRC_ATOP paints white only where the icon already has pixels, so its shape and
        // transparency are kept.
        homeIcon.setColorFilter(getResources().getColor(R.color.KColorWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().A(homeIcon);
        getSupportActionBar().y(getString(R.string.accessibility_navigate_back));
    }

    private void addCircleOverlay(LatLng latLng, Double radius, int overlayColor) {
        // The list is created lazily on the first circle, and every circle added afterwards is
        // kept in it.
        if (circleOverlays == null) {
            circleOverlays = new ArrayList();
        }

        // radius is unboxed for CircleOptions, so a null radius throws NullPointerException here.
        n5.d_2 circle = googleMap.a(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .W0(overlayColor)
                .T0(getResources().getColor(R.color.KColorRedDark))
                .U0(7.0F)
                .I0(getResources().getColor(R.color.KColorRedDarkTransparent)));

        circleOverlays.add(circle);
    }

    static boolean isViewsInitialized(UserActivity activity) {
        return activity.viewsInitialized;
    }

    static void setShouldRefresh(UserActivity activity, boolean shouldRefresh) {
        activity.shouldRefresh = shouldRefresh;
    }

    private void registerPickerLauncher() {
        // The same registration-timing rule applies here. The picker result is passed on to a
        // no-op.
        pickerLauncher = registerForActivityResult(new d.d_2(), result -> onPickerResult((ActivityResult) result));
    }

    private void handleInboxResult(ActivityResult result) {
        mainPresenter.onActivityResult(result.b(), 0);
    }

    /**
     * count must be non-null and either empty or a decimal integer string. Anything else makes
     * parseInt throw NumberFormatException.
     */
    private void setInboxBadge(String count) {
        if (inboxBadgeView == null) return;

        if (count.length() == 0 || count.equals("0")) {
            inboxBadgeView.setContentDescription("No new alert messages in inbox");
        } else {
            int countInt = Integer.parseInt(count);
            // The suffix is empty only for exactly 1, e.g. 1 gives the singular and 2 gives "s".
            inboxBadgeView.setContentDescription(String.format(UserActivity.this.getString(R.string.alert_messages_in_inbox), countInt, countInt == 1 ? "" : "s"));
        }
        // The accessibility text above keeps the full number, but the drawn label is capped. "99"
        // is drawn as is, and "100" is drawn as "99+".
        if (count.length() > 2) count = "99+";
        inboxBadgeView.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.drawLabel(badgeBitmap, count), null, null, null);
    }

    private void showDynamicLocationAlert() {
        showDialogWithMessages(6, getString(R.string.dynamic_location_alert_title),
                new String[]{getDynamicLocationMessage(true)},
                R.drawable.ic_info_icon, getString(R.string.action_yes), getString(R.string.action_no_thanks));
    }

    static LinearLayout getAlertPanel(UserActivity activity) {
        return activity.alertPanel;
    }

    static void setReviewInfo(UserActivity activity, f2.a_2 reviewInfo) {
        activity.reviewInfo = reviewInfo;
    }

    private void registerResultLaunchers() {
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // belongs in the creation path.
        inboxResultLauncher = registerForActivityResult(new d.e_2(), result -> onInboxResult(this, (ActivityResult) result));
        settingsResultLauncher = registerForActivityResult(new d.e_2(), result -> onSettingsResult(this, (ActivityResult) result));
    }

    private void setAppUpdateInfo(com.google.android.play.core.appupdate.a_2 appUpdateInfo) {
        // The info is stored before the presenter is notified, so it is already set if read during
        // that call.
        this.appUpdateInfo = appUpdateInfo;
        mainPresenter.onAppUpdateInfoReceived();
    }

    private void selectSettingsMenuItem() {
        selectMenuItem(R.id.action_settings);
    }

    private void showDialog(int dialogId, String title, String message, String positiveText, String negativeText) {
        // Dialog 14 is the only one shown with an empty message. Every other id with an empty
        // message shows nothing.
        if (!StringUtils.isEmpty(message) || dialogId == 14) {
            try {
                if (getSupportFragmentManager() != null) {
                    Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Only one fragment is expected under the tag "dialog". An existing one is
                    // dealt with in its own transaction before the new dialog is added.
                    if (previous != null) {
                        transaction.q(previous);
                        transaction.j();
                        // A committed transaction cannot show the new dialog
                        transaction = getSupportFragmentManager().beginTransaction();
                    }
                    AlertDialogFragment.newInstance(dialogId, title, message, positiveText, negativeText, this).show(transaction, "dialog");
                }
            } catch (IllegalStateException e) {
                vg.a_2.a("%s", e.getMessage());
            }
        }
    }

    static TextView getHeaderText(UserActivity activity) {
        return activity.headerText;
    }

    static void setPendingRefresh(UserActivity activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
    }

    private void refreshMapMarkers() {
        // The count is saved as a string before the badge is updated, so the stored value and the
        // badge agree.
        AppPreferences.putStringPref("KEY_MESSAGE_COUNT",
                String.valueOf(unreadMessageCount));

        onMessageCountChanged(String.valueOf(unreadMessageCount));

        if (inboxList != null) {
            clusterManager.i();

            // Add all the alerts
            for (Object o : inboxList) {
                InboxMessage m = (InboxMessage) o;

                // Messages without a main centroid are not placed on the map.
                if (m.getMainCentroid() != null) {
                    LatLng latLng = new LatLng(m.getMainCentroid().getLat(), m.getMainCentroid().getLng());
                    MapItem mapItem = new MapItem(MapItem.Type.ALERT, latLng, StringUtils.toDisplayText(m.getTitle()).toString(), false, m, null);
                    clusterManager.e(mapItem);
                }
            }
        }

        // Anonymous users get alert markers only. Unlike inboxList, premiseList is not
        // null-checked, so it must be set whenever the user is not anonymous.
        if (!isAnonymous) {
            // Add all the addresses
            for (Object o : premiseList) {
                PremiseResponse premise = (PremiseResponse) o;

                // Premises missing a location, a latitude or a longitude are skipped.
                if (premise.getLocation() != null && premise.getLocation().getLatitude() != null && premise.getLocation().getLongitude() != null) {
                    LatLng latLng = new LatLng(premise.getLocation().getLatitude(), premise.getLocation().getLongitude());
                    MapItem mapItem = new MapItem(MapItem.Type.ADDRESS, latLng, premise.getFormattedAddress(), false, null, premise);
                    clusterManager.e(mapItem);
                }
            }
        }
    }

    private void handleLocationPermission(boolean enabled) {
        // The callback is cleared on both paths. Only a disabled location sends the user to the
        // system location settings.
        LocationSettingsHelper.clearCallback();

        if (!enabled) {

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void selectSettingsItem() {
        selectMenuItem(R.id.action_settings);
    }

    /**
     * Unlike showDialog, there is no empty-message check here, so the dialog is always attempted.
     * Removing an existing "dialog" fragment runs in a separate transaction from showing the new
     * one.
     */
    private void showDialogWithMessages(int dialogId, String title, String[] messages, int iconRes, String positiveText, String negativeText) {
        try {
            if (getSupportFragmentManager() != null) {
                Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
                    removeTransaction.q(previous);
                    removeTransaction.j();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                AlertDialogFragment.newInstance(dialogId, title, messages, iconRes, positiveText, negativeText, this).show(transaction, "dialog");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the fragment manager is logged and dropped, so the
            // caller continues without a dialog.
            vg.a_2.a("%s", e.getMessage());
        }
    }
}
