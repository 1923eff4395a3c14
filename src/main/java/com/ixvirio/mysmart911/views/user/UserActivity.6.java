package com.ixvirio.mysmart911.views.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import alerts.AlertsController;
import api.ApiError;
import api.ApiRequest;
import api.ApiResponse;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettings;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettingsObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PhonePreferencesList;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.phone_setup.VeltaVoActivity;
import dialogs.ConfirmDialog;
import dialogs.MessageDialog;
import inbox.InboxFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import locationstore.LocationStore;
import logging.Logger;
import map.MapFragment;
import more.MoreFragment;
import app.ui3.NavigationHeaderBinder;
import navigator.FragmentNavigator;
import navigator.NavigatorEntry;
import app.util.NetworkUtils;
import permissions.PermissionDialog;
import permissions.PermissionRequester;
import profile.ProfilePresenter;
import prompts.PromptDialog;
import prompts.PromptFragment;
import settings.AccountSettingsFragment;
import settings.LocationSettingsFragment;
import settings.SettingsHost;
import app.storage.AppPreferences;
import support.SupportFragment;
import text.StringUtils;
import warnings.WarningAdapter;
import warnings.WarningItem;

public class UserActivity extends BaseActivity implements
        LocationSettingsFragment.Listener,
        InboxFragment.Listener,
        MapFragment.Listener,
        MoreFragment.Listener,
        SettingsHost,
        ConfirmDialog.Listener,
        MessageDialog.Listener,
        PromptDialog.Listener,
        PromptFragment.Listener,
        SupportFragment.Listener,
        UserView {
    /**
     * Static, so one instance is shared across every UserActivity.
     */
    public static LocationRequestBackground locationRequestBackground;
    /**
     * The chained assignment gives AccountSettingsFragment.requestCode the same value as
     * REQUEST_CODE: BASE_REQUEST_CODE + 1.
     */
    private static final int REQUEST_CODE = AccountSettingsFragment.requestCode = UserActivity.BASE_REQUEST_CODE + 1;
    private FragmentNavigator fragmentNavigator;
    private com.google.android.play.core.appupdate.b_2 appUpdateManager;
    private NavigatorEntry currentEntry;
    ProfilePresenter profilePresenter;
    private InboxFragment inboxFragment;
    private IdCallback idCallback;
    private AccountResponse accountResponse;
    private AlertsController alertsController;
    private PermissionDialog permissionDialog;
    private boolean listViewSelected;
    private boolean pendingErrorDialog;
    private boolean pendingAlertError;
    private String errorMessage;
    private Menu optionsMenu;
    private boolean isAnonymous;
    private int selectedItem;
    private String firstName;
    private boolean updateSkipped;
    private String userPhoto;
    private TextView noMessagesText;
    private NavigationHeaderBinder navigationHeaderBinder;
    private ViewGroup contentRoot;
    private boolean permissionRequested;
    private boolean isNetworkAvailable;
    private BroadcastReceiver locationReceiver;
    private BroadcastReceiver alertReceiver;
    private ImageView alertBadgeView;
    private boolean handlingStatus;
    private boolean statusHandledOnAlerts;
    private boolean profileOpened = false;
    /**
     * Starts on the alerts map view. All tags here are compared by string equality.
     */
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean showMenuActions = false;

    public interface IdCallback {
        void accept(Integer value);
    }

    private void initContentBinder() {
        // A key is added only when its value is non-null, so the binder sees only known values.
        Map map = new HashMap<>();
        String name = firstName;
        if (name != null) {
            map.put("com.ixvirio.mysmart911.first_name", name);
        }
        String photo = userPhoto;
        if (photo != null) {
            map.put("com.ixvirio.mysmart911.user_photo", photo);
        }
        navigationHeaderBinder = new NavigationHeaderBinder(getApplicationContext(), contentRoot, map);
    }

    static void setCurrentFragmentTag(UserActivity activity, String tag) {
        activity.currentFragmentTag = tag;
    }

    static void callShowDialogFor(UserActivity activity, Activity target) {
        activity.showDialogFor(target);
    }

    private void restartVeltaVo() {
        // Background location updates are stopped before leaving, because the static instance
        // outlives this activity.
        LocationRequestBackground background = UserActivity.locationRequestBackground;
        if (background != null) {
            background.stopUpdates();
        }
        Intent intent = new Intent(this, VeltaVoActivity.class);
        // Clearing the task means the back button cannot return to this activity after setup
        // restarts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showLocationSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.location_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_location_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    // Intentionally left empty.
    private void onDisplayModeChanged(boolean enabled) {}

    static void setFirstName(UserActivity activity, String firstName) {
        activity.firstName = firstName;
    }

    static void callSaveDynamicLocation(UserActivity activity, boolean dynamicLocation, boolean weatherAlertOptIn,
            double notificationRadius, String notificationUnits) {
        activity.saveDynamicLocation(dynamicLocation, weatherAlertOptIn, notificationRadius, notificationUnits);
    }

    // Shows the dialog that fits the status code, once per status while the alerts tab is open.
    private void showStatusDialog(int statusCode, String message) {
        // The && pair binds tighter than ||. The body runs when the view is on neither alerts tag,
        // or when no status has been handled yet. On an alerts tag, later statuses are dropped
        // until statusHandledOnAlerts is cleared again.
        if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                && !currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                || !statusHandledOnAlerts) {
            // Guards against re-entry while a status is still being handled. A nested call returns
            // without showing anything.
            if (handlingStatus) {
                return;
            }
            handlingStatus = true;
            errorMessage = message;
            // Codes 552, 553 and 555 take the session-dialog path. That path also marks the
            // LocationStore status as pending and stores the message there. Every other code is
            // checked in the branches below.
            if (statusCode != 552 && statusCode != 555 && statusCode != 553) {
                if (statusCode == 554) {
                    resetSession();
                    hideProgress();
                } else if (statusCode == 503) {
                    // Any fragment tagged "dialog" is removed first, so the no-internet dialog
                    // never stacks on another one.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.q(fragment);
                        transaction.j();
                    }
                    showNoInternetDialog();
                } else if (getSupportFragmentManager().findFragmentByTag("dialog") == null) {
                    try {
                        showGenericErrorDialog();
                        hideProgress();
                    } catch (Exception e) {
                        // If showing throws, the dialog is deferred by flag rather than letting
                        // the exception escape.
                        pendingErrorDialog = true;
                    }
                } else {
                    pendingErrorDialog = true;
                }
            } else {
                LocationStore.setStatusPending(true);
                LocationStore.setStatusMessage(errorMessage);
                try {
                    showSessionDialog();
                    hideProgress();
                } catch (Exception e) {
                    pendingAlertError = true;
                }
            }
            handlingStatus = false;
            // Set on every path that reached this point, whichever dialog was shown or deferred.
            statusHandledOnAlerts = true;
            return;
        }
    }

    private void showAlertSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.alert_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_subscription_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    /**
     * The passed settings object is changed in place, and its agency names are cleared before
     * sending. On success, only email and user name are copied into the cached account. Progress
     * is hidden on both the success and error paths.
     */
    private void saveAccountSettings(AccountSettings settings, String email, String userName,
            boolean smartPrepareAccepted, boolean s911Accepted, List emails, List phones, boolean closeAfterSave) {
        showProgress();
        settings.setAccountEmail(email);
        settings.setUserName(userName);
        settings.setSmartPrepareAccepted(smartPrepareAccepted);
        settings.setS911Accepted(s911Accepted);
        settings.setAssociatedPrepareAgencyNames(null);
        settings.setEmails(emails);
        settings.setPhones(phones);
        ApiManager.getInstance()
                .updateAccountSettings(new AccountSettingsObjectRequest(settings),
                new ApiCallback() {
            @Override
            public void onError(int code, String message, ApiResponse response, ApiError error) {
                UserActivity.this.hideProgress();
                UserActivity.callShowStatusDialog(UserActivity.this, code, message);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object body) {
                handleResponse(request, response, (GenericObjectResponse) body);
            }

            public void handleResponse(ApiRequest request, ApiResponse apiResponse, GenericObjectResponse response) {
                if (response.getStatus().isSuccess()) {
                    UserActivity.getAccountResponse(UserActivity.this).setEmail(settings.getAccountEmail());
                    UserActivity.getAccountResponse(UserActivity.this).setUserName(settings.getUserName());
                    AppPreferences.saveAccount(UserActivity.getAccountResponse(UserActivity.this));
                    if (closeAfterSave) {
                        UserActivity.this.onBackPressed();
                    }
                } else if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgress();
            }
        });
    }

    /**
     * A missing stored account or profile is created empty, so these five fields are always
     * persisted. Other profile fields keep their stored values.
     */
    private void applyMapViewResponse(MapViewResponse response) {
        AccountResponse account = AppPreferences.getAccount();
        if (account == null) {
            account = new AccountResponse();
        }
        PersonResponse personProfile = account.getPersonProfile();
        if (personProfile == null) {
            personProfile = new PersonResponse();
        }
        personProfile.setAnonymousUser(response.getAnonymousUser());
        personProfile.setPushPermissionEnabled(response.getPushPermissionsEnabled());
        personProfile.setAppLocationTracking(response.getAppLocationTracking());
        personProfile.setNotificationRadius(response.getNotificationRadius());
        personProfile.setNotificationUnits(response.getNotificationUnits());
        account.setPersonProfile(personProfile);
        AppPreferences.saveAccount(account);
        accountResponse = account;
    }

    static void setPermissionDialog(UserActivity activity, PermissionDialog dialog) {
        activity.permissionDialog = dialog;
    }

    static void callRefreshView(UserActivity activity) {
        activity.refreshView();
    }

    private void showAccountSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.account_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_account_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    private void saveDynamicLocation(boolean dynamicLocation, boolean weatherAlertOptIn, double notificationRadius,
            String notificationUnits) {
        showProgress();
        AllowDynamicLocationRequest request = new AllowDynamicLocationRequest();
        request.setDynamicLocation(dynamicLocation);
        request.setWeatherAlertOptIn(weatherAlertOptIn);
        request.setNotificationRadius(notificationRadius);
        request.setNotificationUnits(notificationUnits);
        ApiManager.getInstance()
                .updateDynamicLocation(new AllowDynamicLocationObjectRequest(request),
                new ApiCallback() {
            @Override
            public void onError(int code, String message, ApiResponse response, ApiError error) {
                UserActivity.this.hideProgress();
                UserActivity.callShowStatusDialog(UserActivity.this, code, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse response, Object body) {
                handleResponse(apiRequest, response, (GenericObjectResponse) body);
            }

            public void handleResponse(ApiRequest apiRequest, ApiResponse apiResponse,
                    GenericObjectResponse response) {
                // Three outcomes: success updates every cache. A failure with a server status
                // message shows that message. Any other failure falls back to the response's own
                // message.
                if (response.getStatus().isSuccess()) {
                    UserActivity.callOnDynamicLocationSaved(UserActivity.this, true);
                    // Clears the pending status that the session-dialog path of showStatusDialog
                    // sets.
                    LocationStore.setStatusPending(false);
                    AccountResponse account = AppPreferences.getAccount();
                    if (account == null) {
                        account = new AccountResponse();
                    }
                    PersonResponse personProfile = account.getPersonProfile();
                    if (personProfile == null) {
                        personProfile = new PersonResponse();
                    }
                    LocationStore.setDynamicLocation(dynamicLocation);
                    LocationStore.setWeatherAlertOptIn(weatherAlertOptIn);
                    // LocationStore keeps an int, so the radius is truncated, e.g. 2.7 becomes 2.
                    // DisplayLocationAlerts and the profile keep the full double.
                    LocationStore.setNotificationRadius((int) notificationRadius);
                    LocationStore.setNotificationUnits(notificationUnits);
                    if (UserActivity.getDisplayLocationAlerts(UserActivity.this) == null) {
                        UserActivity.setDisplayLocationAlerts(UserActivity.this, new DisplayLocationAlerts());
                    }
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setDynamicLocation(dynamicLocation);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setWeatherAlertOptIn(weatherAlertOptIn);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setNotificationRadius(notificationRadius);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setNotificationUnits(notificationUnits);
                    // Location tracking stays on if either dynamic location or the weather alert
                    // opt-in is on.
                    personProfile.setAppLocationTracking(dynamicLocation || weatherAlertOptIn);
                    personProfile.setNotificationRadius(notificationRadius);
                    personProfile.setNotificationUnits(notificationUnits);
                    account.setPersonProfile(personProfile);
                    AppPreferences.saveAccount(account);
                    UserActivity.setAccountResponse(UserActivity.this, account);
                    UserActivity.callRefreshLocationState(UserActivity.this);
                } else if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgress();
            }
        });
    }

    // Switches the content to the bottom navigation item stored in selectedItem.
    private void handleNavigationSelection(int itemId) {
        isNetworkAvailable = NetworkUtils.isConnected();
        dismissCurrentEntry();
        // The switch reads the selectedItem field, not the itemId argument, so selectedItem must
        // already hold the target item.
        switch (selectedItem) {
            case R.id.action_alerts:
                {
                    if (!canNavigate()) {
                        // While navigation is blocked, alerts and profile retry after 200 ms. More
                        // and settings simply drop the selection.
                        new Handler().postDelayed(() -> retryAlertsSelection(), 200L);
                        break;
                    }
                    onAlertsSelected();
                    // showFragment runs only when the tag actually changes, so the current
                    // fragment is not shown again.
                    if (listViewSelected) {
                        if (!currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                            currentFragmentTag = "com.ixvirio.mysmart911.message_inbox_list";
                            showFragment();
                        }
                    } else if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                        currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                        showFragment();
                    }
                    updateProfileVisibility(true, null);
                    this.showMenuActions = false;
                    invalidateOptionsMenu();
                    checkLocationPermission();
                    if (!isNetworkAvailable) {
                        hideProgress();
                    }
                    break;
                }
            case R.id.action_more:
                if (!canNavigate()) {
                    break;
                }
                // Cleared before the offline check so that showStatusDialog is not suppressed by
                // an earlier alerts-tab status.
                statusHandledOnAlerts = false;
                if (isAnonymous && !isNetworkAvailable) {
                    showStatusDialog(503, getString(R.string.no_internet_connection_message));
                }
                alertBadgeView.setVisibility(View.GONE);
                this.showMenuActions = false;
                invalidateOptionsMenu();
                currentFragmentTag = "com.ixvirio.mysmart911.more";
                showFragment();
                updateProfileVisibility(false, getString(R.string.navigation_main_page_more_string));
                break;
            case R.id.action_profile:
                if (!canNavigate()) {
                    new Handler().postDelayed(() -> retryProfileSelection(), 200L);
                    break;
                }
                profileOpened = true;
                profilePresenter.openProfile();
                break;
            case R.id.action_settings:
                if (!canNavigate()) {
                    break;
                }
                statusHandledOnAlerts = false;
                if (isAnonymous && !isNetworkAvailable) {
                    showStatusDialog(503, getString(R.string.no_internet_connection_message));
                }
                alertBadgeView.setVisibility(View.GONE);
                // Re-selecting settings while a settings subscreen is open changes nothing, so
                // that subscreen is not replaced by the root.
                if (!currentFragmentTag.equals("com.ixvirio.mysmart911.pin_frequency_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.location_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.alert_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.account_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.change_password")) {
                    AccountResponse response = accountResponse;
                    // Custodian profiles get the full settings screen. All others go straight to
                    // location settings, and anonymous users see it under the plain settings
                    // title.
                    if (response != null && response.getPersonProfile() != null
                            && accountResponse.getPersonProfile().getCustodian()) {
                        currentFragmentTag = "com.ixvirio.mysmart911.settings";
                        showFragment();
                        updateProfileVisibility(false, getString(R.string.navigation_main_page_settings_string));
                    } else {
                        currentFragmentTag = "com.ixvirio.mysmart911.location_settings";
                        showFragment();
                        if (isAnonymous) {
                            updateProfileVisibility(false, getString(R.string.navigation_main_page_settings_string));
                        } else {
                            updateProfileVisibility(false,
                                    getString(R.string.navigation_main_page_location_settings_string));
                        }
                    }
                    this.showMenuActions = false;
                    invalidateOptionsMenu();
                    checkLocationPermission();
                }
                break;
            default:
                break;
        }
        // Runs 200 ms later on every path, including blocked and ignored selections.
        new Handler().postDelayed(() -> refreshNavigationState(), 200L);
    }

    static void setPermissionRequested(UserActivity activity, boolean permissionRequested) {
        activity.permissionRequested = permissionRequested;
    }

    static void callReloadAccount(UserActivity activity) {
        activity.reloadAccount();
    }

    private void requestPermission() {
        // The listener is set before the request, so the result has somewhere to go.
        PermissionRequester.setListener(granted -> onPermissionResult(granted));
        PermissionRequester.request(this, 4);
    }

    private void notifyResult(Integer value) {
        IdCallback callback = idCallback;
        if (callback != null) {
            callback.accept(value);
        }
    }

    public static boolean isDynamicLocationDialogShown() {
        // False until the flag has been stored.
        return AppPreferences.getBoolean("KEY_DYNAMIC_LOCATION_DIALOG_SHOWN", false);
    }

    static void setNetworkAvailable(UserActivity activity, boolean networkAvailable) {
        activity.isNetworkAvailable = networkAvailable;
    }

    static void callApplyLinkStyle(UserActivity activity, TextView view) {
        activity.applyLinkStyle(view);
    }

    private void setupWarnings() {
        RecyclerView warningsRecycler = (RecyclerView) findViewById(R.id.warnings_recycler);
        if (!shouldShowAlertsWarning() && !shouldShowPrepareOptInWarning()) {
            warningsRecycler.setVisibility(View.GONE);
        } else {
            warningsRecycler.setLayoutManager(
                    new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            warningsRecycler.setHasFixedSize(true);
            warningsRecycler.setVisibility(View.VISIBLE);
            ArrayList list = new ArrayList<>();
            // The alerts warning is never added for anonymous users, even when
            // shouldShowAlertsWarning() is true.
            if (shouldShowAlertsWarning() && !isAnonymous) {
                // Type 0 marks the alerts warning and type 1 the prepare opt-in warning. The click
                // handler dispatches on these same values.
                list.add(new WarningItem(0, getString(R.string.alerts_warning_message)));
            }
            if (shouldShowPrepareOptInWarning()) {
                list.add(new WarningItem(1, getString(R.string.prepare_opt_in_warning_message)));
            }
            warningsRecycler.setAdapter(new WarningAdapter(list, new WarningAdapter.OnWarningClickListener() {
                // Drops the clicked warning and hides the list once it is empty.
                private static void removeWarning(RecyclerView view, WarningItem item) {
                    WarningAdapter adapter = (WarningAdapter) view.getAdapter();
                    if (adapter != null) {
                        adapter.removeType(item.getType());
                        adapter.notifyDataSetChanged();
                        // Once the last warning is removed, the whole list is hidden.
                        if (adapter.getItemCount() == 0) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onWarningClicked(WarningItem item, int position) {
                    if (item.getType() == 0) {
                        UserActivity.callOnAlertsWarningClicked(UserActivity.this);
                    } else if (item.getType() == 1) {
                        UserActivity.callOnPrepareWarningClicked(UserActivity.this);
                    }
                    // The warning is removed 300 ms after the click action has been dispatched.
                    new Handler().postDelayed(() -> removeWarning(warningsRecycler, item), 300L);
                }
            }));
        }
    }

    private void checkMobilePhones(AccountAlertPreferences preferences) {
        int mobileCount = 0;
        // Only mobile entries count. At least two are needed to open the phone selection;
        // otherwise status 1000 is shown with the no-mobile-phone message.
        for (PhonePreferencesList phone : preferences.getPhonePreferencesList()) {
            if (phone.getMobile()) {
                mobileCount++;
            }
        }
        if (mobileCount >= 2) {
            openPhoneSelection();
        } else {
            showStatusDialog(1000, getString(R.string.error_no_mobile_phone));
        }
    }

    private static boolean wasFromInbox() {
        return AppPreferences.getBoolean("KEY_FROM_INBOX", false);
    }

    static void setPendingErrorDialog(UserActivity activity, boolean pending) {
        activity.pendingErrorDialog = pending;
    }

    static void callOnDynamicLocationSaved(UserActivity activity, boolean saved) {
        activity.onDynamicLocationSaved(saved);
    }

    private void dismissCurrentEntry() {
        if (fragmentNavigator != null) {
            NavigatorEntry entry = currentEntry;
            // An entry is removed only when its fragment's Z5() returns true. An
            // IllegalStateException from removal is logged and not rethrown.
            if (entry != null && entry.getFragment().Z5()) {
                try {
                    fragmentNavigator.removeEntry(currentEntry);
                } catch (IllegalStateException e) {
                    Logger.log("%s", e.getMessage());
                }
            }
        }
    }

    private void resetAndReload() {
        resetState();
        reloadState();
    }

    private void setupMapLink() {
        String but = getString(R.string.but);
        String mapView = getString(R.string.check_out_map_view);
        String otherAlerts = getString(R.string.for_other_alerts);
        // With "But", "check out map view" and "for other alerts", the text is "But check out map
        // view for other alerts." The span runs from 3 to 3 + 1 + 18 = 22, so the blue covers the
        // space before the middle phrase plus that phrase.
        Spannable spannable = new SpannableString(String.format("%1$s %2$s %3$s.", but, mapView, otherAlerts));
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), but.length(), but.length() + 1 + mapView.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without an inbox fragment, the previously held noMessagesText is reused, so it must
        // already be set.
        InboxFragment fragment = inboxFragment;
        if (fragment != null) {
            noMessagesText = fragment.getNoMessagesSubHeader();
        }
        noMessagesText.setText(spannable);
        noMessagesText.setOnClickListener(view -> switchToMapView(view));
    }

    private boolean wasOsLocationModalShown() {
        return AppPreferences.getBoolean("WAS_OS_LOCATION_MODAL_SHOWN", false);
    }

    static void setPendingAlertError(UserActivity activity, boolean pending) {
        activity.pendingAlertError = pending;
    }

    static void callShowMessage(UserActivity activity, String message) {
        activity.showMessage(message);
    }

    private void selectNavigationItem(int itemId) {
        // Any item other than alerts clears the alerts-status flag and hides the badge.
        if (itemId != R.id.action_alerts) {
            statusHandledOnAlerts = false;
            alertBadgeView.setVisibility(View.GONE);
        } else {
            onAlertsSelected();
        }
        if (optionsMenu.findItem(itemId) != null) {
            optionsMenu.findItem(itemId).setChecked(true);
        }
        // The main looper makes the delayed apply run on the UI thread whatever thread calls this.
        // The checked state is set first; the content follows 250 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> applyNavigationItem(itemId), 250L);
    }

    private void onRestartUpdateClicked(View view) {
        appUpdateManager.b();
    }
}
