package com.ixvirio.mysmart911.views.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.core.content.PackageManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.domain.models.BrowserModel;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionBasedAlertsFragment;
import app.account.AccountSettingsFragment;
import browser.BrowserUtils;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import common.AlertDialogFragment;
import app.ui2.AppPrefs;
import app.dialogs.ConfirmDialogFragment;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import app.inbox.InboxListFragment;
import app.invite.InviteHouseholdFragment;
import ui.settings.LocationAlertsFragment;
import locationalerts.ProgressHelper;
import more.MoreFragment;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import app.storage.AppPreferences;
import accountsettings.MainPresenter;
import prompts.AlertPromptFragment;
import ui.dialog.TextDialogFragment;
import settings.SettingsFragment;
import app.ui3.ActionBarStyler;
import app.ui3.NavigationHeaderBinder;
import app.util.AndroidVersion;
import app.util.NetworkUtils;
import app.util.SdkVersionKt;
import app.permissions.ConfirmDialogViewModel;
import app.webview.WebViewFragment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class UserActivity extends BaseActivity implements
        AlertDialogFragment.DismissListener,
        InboxListFragment.OnFragmentLoadedListener,
        SettingsFragment.Listener,
        InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionCallback,
        QaLoginDialogFragment.OnLoginSuccessListener,
        QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener,
        AlertPromptFragment.AlertListener,
        WebViewFragment.WebViewHost,
        UserView {

    /**
     * Drawn once, when the class is initialised, from a shared counter, so it differs from every
     * other code taken from that counter; its value depends on initialisation order and must not
     * be stored.
     */
    public static final int PIN_REQUEST_CODE = ++AddressConstants.counter;
    private ViewGroup container;
    private ActivityResultLauncher pickerLauncher;
    private ActivityResultLauncher appUpdateLauncher;
    private Bitmap badgeBitmap;
    private TextView inboxBadgeView;
    private InstallStateUpdatedListener installStateListener;
    private DialogFragment appUpdateDialog;
    private AppUpdateManager appUpdateManager;
    FileManager fileManager;
    private AppUpdateInfo appUpdateInfo;
    MainPresenter mainPresenter;
    private InboxListFragment inboxFragment;
    private TextDialogFragment alertsController;
    private IdCallback idCallback;
    private LocationAlertsFragment locationSettingsFragment;
    private AccountResponse accountResponse;
    private AccountSettingsFragment accountSettingsFragment;
    private SubscriptionBasedAlertsFragment alertSettingsFragment;
    private MoreFragment moreFragment;
    private BottomNavigationView bottomNavigation;
    private WebViewFragment profileWebFragment;
    private Menu optionsMenu;
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener;
    private TextView titleView;
    private boolean isAnonymous;
    private int selectedItem;
    private String addressString;
    private ActionBarStyler mapHelper;
    private boolean dialogShown;
    private ProgressBar progressBar3;
    private NavigationHeaderBinder binding;
    private boolean isInboxRefreshing;
    private List mapItems;
    private boolean isNetworkAvailable;
    private BroadcastReceiver alertReceiver;
    private List addressItems;
    private List alertList;
    private ArrayList alertMessages;
    private BroadcastReceiver locationReceiver;
    private ImageView imageView;
    public List continents;
    public List countries;
    private float currentTilt;
    private boolean isLoginRedirectPending = false;
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean locationRequested = false;
    private DisplayLocationAlerts locationAlerts = null;
    private boolean isFirstLaunch = true;
    ActivityResultLauncher permissionLauncher;
    ActivityResultLauncher activityLauncher;

    public interface IdCallback {
        void accept(Integer deviceId);
    }

    public interface AlertPreferencesCallback {
        void onAlertPreferencesLoaded(AccountAlertPreferences preferences);
    }

    private void requestGenericData() {
        ApiManager.getInstance().logout(new ApiCallback() {
            @Override
            public void onFailure(int requestId, String errorMessage, ApiResponse apiResponse, ApiError apiError) {
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object obj) {
                // obj must be a GenericObjectResponse, or the cast throws ClassCastException.
                GenericObjectResponse genericResponse = (GenericObjectResponse) obj;
                handleGenericResponse(request, response, genericResponse);
            }

            public void handleGenericResponse(ApiRequest request, ApiResponse response, GenericObjectResponse genericResponse) {
            }
        });
    }

    /**
     * Show the "no thanks" / "go to settings" dialog for location permissions.
     */
    private void showLocationPermissionAlert() {
        String alertString = getString(R.string.location_request_alert_header_string);
        String message = getString(R.string.location_alert_string);
        String cancel = getString(R.string.action_no_thanks);
        String confirm = getString(R.string.action_go_to_settings);
        showDialog(15, alertString, message, cancel, confirm);

    }

    @Override
    public void hideProgress() {
        Intent intent = new Intent(this, PinActivity.class);
        startActivityForResult(intent, PIN_REQUEST_CODE);
    }

    @Override
    public void showRetryDialog() {
        boolean isPermissionRequestedBefore = fileManager.
                readBooleanFromSharePreference("isNotificationPermissionRequested", false);
        boolean shouldShowRationale = shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
        );
        // Check if the target SDK version and device SDK version are 33 or higher
        boolean targetSdkAtLeast33 = getApplicationInfo().targetSdkVersion >= 33;
        boolean sdkAtLeast33 = Build.VERSION.SDK_INT >= 33;

        // The system prompt is launched only when both the target and the device SDK are 33 or
        // higher, and either nothing has been asked yet (no rationale, flag false) or a rationale
        // is due after an earlier request (rationale, flag true). The two other mixes, for example
        // flag true with no rationale, open the notification settings instead.
        if (targetSdkAtLeast33 && sdkAtLeast33
                && ((!shouldShowRationale && !isPermissionRequestedBefore) ||
                (shouldShowRationale && isPermissionRequestedBefore))) {
            // The flag is written before the launch, so the next call already treats this request
            // as made.
            fileManager.writeBooleanToSharedPreference("isNotificationPermissionRequested", true);
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

        } else {
            // Otherwise open the app's notification settings
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            activityLauncher.launch(intent);
        }
    }

    @Override
    public void onInvitationsSent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.g1();

        showProfile();

        // show success dialog
        String title = getString(R.string.generic_success_title);
        String message = getString(R.string.invite_household_success_message);
        String button = getResources().getString(R.string.action_ok);
        showDialog(5, title, message, null, button);

    }


    @Override
    public void navigateToHome() {
        // The update flow starts only once both the manager and its info exist. The listener is
        // registered first so install-state changes during the flow are delivered; 0 is
        // AppUpdateType.FLEXIBLE.
        if (appUpdateManager != null && appUpdateInfo != null) {
            installStateListener = installState -> onInstallStateUpdated(this, installState);
            appUpdateManager.registerListener(installStateListener);
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateLauncher,
                    AppUpdateOptions.newBuilder(0).build());
        }
    }

    @Override
    public void onAppUpdateDismissed() {
    }

    @Override
    public void showUpdateNotice() {
        ConfirmDialogViewModel model = new ConfirmDialogViewModel(getString(R.string.appUpdateDialogTitle),
                getString(R.string.appUpdateDialogBody), null, getString(R.string.action_ok), "", "internal_appUpdate", false);
        appUpdateDialog = new ConfirmDialogFragment(model);
        appUpdateDialog.Z7(getSupportFragmentManager(), "ConfirmAppUpateDialogFragment");
    }

    @Override
    public void onPositiveClick2() {
        try {
            // The package name comes from this app's own package info; if the lookup fails nothing
            // is launched.
            Intent restrictionsIntent = IntentCompat.createManageUnusedAppRestrictionsIntent(
                    this,
                    this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName
            );
            pickerLauncher.launch(restrictionsIntent);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean checkAlertSettingsPending() {
        String tag = currentFragmentTag;
        if (tag.equals("com.ixvirio.mysmart911.alert_settings")) {
            // An invalid selection keeps the user on this screen: the method returns false,
            // nothing is submitted, and the action bar is rebuilt 200 ms later. Any other screen
            // returns true at once.
            if (!alertSettingsFragment.validateSelections()) {
                final Handler handler = new Handler();
                handler.postDelayed(this::setupActionBar, 200L);
                return false;
            }
            // This runs only after validation passes; alertSettingsFragment must be non-null
            // whenever the tag names the alert settings screen.
            alertSettingsFragment.submitPreferences();
        }
        return true;
    }

    public Address getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            // Asks for at most one result. An empty or null list stores the placeholder text, an
            // IOException stores an empty string, and both cases return null.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.size() <= 0) {
                addressString = "Probably a large mass of water (sea or ocean), or a remote uncharted teritory";
                return null;
            }
            Address address = addresses.get(0);
            if (address != null) {
                addressString = JSON.buildAddressString(address, continents, countries, currentTilt);
                return address;
            }
        } catch (IOException e) {
            e.printStackTrace();
            addressString = "";
        }
        return null;
    }

    public void fetchAlertPreferences(AlertPreferencesCallback callback) {
        showLoading();
        ApiManager.getInstance().getAlertPreferences(new ApiCallback() {
            @Override
            public void onFailure(int requestId, String errorMessage, ApiResponse apiResponse, ApiError apiError) {
                // Failures never reach the callback; the caller gets no result, only the error
                // display.
                UserActivity.this.hideLoading();
                UserActivity.showApiError(UserActivity.this, requestId, errorMessage);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object obj) {
                // obj must be an AlertPreferences, or the cast throws ClassCastException.
                handleAlertPreferences(request, response, (AlertPreferences) obj);
            }

            public void handleAlertPreferences(ApiRequest request, ApiResponse response, AlertPreferences preferences) {
                // The callback fires only for a successful response that carries account
                // preferences; the loading indicator is hidden on every path either way.
                if (preferences != null && preferences.getAccountAlertPreferences() != null && preferences.isSuccess()) {
                    callback.onAlertPreferencesLoaded(preferences.getAccountAlertPreferences());
                }
                UserActivity.this.hideLoading();
            }
        });
    }

    @Override
    public void requestAppUpdate() {
        onPostResume();
    }

    public void selectNavigationTab(String tab) {
        if (bottomNavigation != null) {
            // tab must not be null, since a switch on a null String throws NullPointerException.
            // Unknown values do nothing, and nothing happens while bottomNavigation is null.
            switch (tab) {
                case "ALERTS":
                    currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                    selectedItem = R.id.action_alerts;
                    onMenuItemSelected(R.id.action_alerts);
                    autoSignInWithStoredCredentials();

                    break;
                case "PROFILE":
                    // Unlike the other tabs, this one leaves currentFragmentTag unchanged.
                    selectedItem = R.id.action_profile;
                    onMenuItemSelected(R.id.action_profile);
                    break;
                case "SETTINGS":
                    currentFragmentTag = "com.ixvirio.mysmart911.settings";
                    selectedItem = R.id.action_settings;
                    onMenuItemSelected(R.id.action_settings);
                    break;
                case "MORE":
                    currentFragmentTag = "com.ixvirio.mysmart911.more";
                    selectedItem = R.id.action_more;
                    onMenuItemSelected(R.id.action_more);
                    break;
                case "OTHER":
                    // Auto sign-in runs again only for non-anonymous users on the inbox map or
                    // inbox list screen, and the selected tab does not change.
                    if (!isAnonymous) {
                        if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT") ||
                        currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                            autoSignInWithStoredCredentials();
                        }
                    }
                    break;
            }
        }
    }

    public void checkInviteeFlow() {
        // Invitees skip both the profile prompt and the sign-in.
        boolean isInvitee = AppPreferences.getBooleanPref("user_invitee", false);
        if (isInvitee) {
            return;
        }
        boolean isLoggedin = AppPrefs.isUserAnonymous();
        // isLoggedin holds AppPrefs.isUserAnonymous(): a true value shows the profile prompt, and
        // otherwise the redirect flag is set before sign-in starts.
        if (isLoggedin) {
            showProfilePrompt();
        } else {
            isLoginRedirectPending = true;
            mainPresenter.startSignIn();
        }
    }

    @Override
    public void onDismiss2() {
        if (appUpdateManager != null) {
            // The snackbar stays until the restart action is used or it is dismissed, and it is
            // anchored above the bottom navigation when one exists.
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.appUpdateSnackbarBody), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.action_restart),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onAppUpdateClicked(view);
                                }
                            })
                    .q0(Color.YELLOW)
                    .r0(Color.BLACK);
            if (bottomNavigation != null) {
                snackbar.setAnchorView(bottomNavigation);
            }
            snackbar.show();
        }
    }

    @Override
    public void onServerListLoaded() {

        // Both stores are cleared so the in-memory and shared-preference anonymous flags agree
        // before the welcome flow opens.
        AppPrefs.setUserAnonymous(false);
        fileManager.writeBooleanToSharedPreference("KEY_USER_IS_ANONYMOUS",
                false);
        openWelcomeFlow();
    }

    @Override
    public void onImageClick() {
        String playVideoUrl = "https://vimeo.com/680443809/55e1902bd7";
        Integer greenColor = R.color.KColorSplashBottomThirdGreen;
        Boolean success = BrowserUtils.openInCustomTab(this,
                new BrowserModel(
                        playVideoUrl,
                        greenColor,
                        null,
                        ""));
        // A toast is shown when the custom tab could not be opened.
        if (!success) {
            Toast.makeText(this, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showIntegrityError() {
        FirebaseMessaging.getInstance().e().addOnCompleteListener(this::onMapTaskComplete);
    }

    /**
     * Return the currently displayed fragment
     *
     * @return the visible fragment
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are scanned in FragmentManager order and the first that passes the check is
        // returned; null means none did.
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.Z5()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public void showScreen(String screenFragment, String profileTitle) {
        currentFragmentTag = screenFragment;
        showCurrentScreen();
        updateProfileVisibility(false, profileTitle);

        // The white-tinted back arrow and its accessibility label are set only when an action bar
        // and resources are available.
        if (getSupportActionBar() != null && getResources() != null) {
            getSupportActionBar().u(true);
            Drawable icon = getResources().getDrawable(R.drawable.ic_06_back_arrow_white);
            int iconColor = getResources().getColor(R.color.KColorWhite);
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().A(icon);

            String title = getString(R.string.accessibility_navigate_back);
            getSupportActionBar().y(title);
        }
    }

    @Override
    public AppUpdateInfo getAppUpdateManager() {
        return appUpdateInfo;
    }

    public void fetchAppUpdateInfo() {
        // The manager is created on first use and reused afterwards; clearErrors shares the same
        // instance.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onAppUpdateInfoLoaded(this, result));
    }

    public void loadDeviceIdentifier() {

        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            // future.get() blocks the calling thread until the status is known, so the listener is
            // attached to a completed future and runs soon after on the main executor.
            ListenableFuture<Integer> future = PackageManagerCompat.getUnusedAppRestrictionsStatus(this);
            try {
                future.addListener(createUnreadCountTask(future.get()), ContextCompat.getMainExecutor(this));
            } catch (ExecutionException | InterruptedException e) {
                // On failure no listener is added and nothing more happens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFragmentLoaded() {
        // The existing inbox fragment is reused; a new one is created only when none is held.
        InboxListFragment inboxListFragment = inboxFragment;
        if (inboxFragment == null) {
            inboxListFragment = new InboxListFragment();
        }
        inboxFragment = inboxListFragment;

        progressBar3 = inboxFragment.getProgressBar();
        // The spinner is shown only when no refresh is already running, before the map, list and
        // home page load.
        if (!isInboxRefreshing && progressBar3 != null) {
            progressBar3.setVisibility(View.VISIBLE);
        }

        loadMapContainer();
        setupRecyclerView();
        loadHomePage();
    }

    public void setNavigationContentDescriptions() {
        if (bottomNavigation == null) {
            bottomNavigation = findViewById(R.id.bottom_navigation);
        }

        View alertsView = bottomNavigation.findViewById(R.id.action_alerts);
        if (alertsView != null) {
            alertsView.setContentDescription(getString(R.string.accessibility_action_alerts));
        }

        View profileView = bottomNavigation.findViewById(R.id.action_profile);
        if (profileView != null) {
            profileView.setContentDescription(getString(R.string.accessibility_action_profile));
        }

        View settingsView = bottomNavigation.findViewById(R.id.action_settings);
        if (settingsView != null) {
            settingsView.setContentDescription(getString(R.string.accessibility_action_settings));
        }

        View moreView = bottomNavigation.findViewById(R.id.action_more);
        if (moreView != null) {
            moreView.setContentDescription(getString(R.string.accessibility_action_more));
        }
    }

    @Override
    public void checkForUpdates() {
        isLoginRedirectPending = true;
        // The redirect flag is set before the profile web view starts with request code 200.
        startActivityForResult(ProfileWebView.Companion.createIntent(this), 200);
    }

    // Shows the indicator image while there is no network connection
    public void updateOfflineIndicator() {
        // The assignment records the latest network state in isNetworkAvailable; imageView must
        // already be set.
        if (!(isNetworkAvailable = NetworkUtils.isNetworkAvailable())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearErrors() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onAppUpdateInfoResult(this, result));
    }

    @Override
    public void onViewInflated() {
        currentFragmentTag = "com.ixvirio.mysmart911.invite_household";
        String title = getString(R.string.invite_household_title);
        // Entering the invite screen also resets locationRequested and rebuilds the options menu.
        updateProfileVisibility(false, title);
        locationRequested = false;
        invalidateOptionsMenu();
    }

    public void setIdCallback(IdCallback callback) {
        // On earlier SDK versions the callback is ignored and any previous one stays in place.
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            idCallback = callback;
        }
    }

    @Override
    public void onNegativeClick() {

    }

    public void updateNavigationMenu() {
        initBottomNavigation();
        setNavigationContentDescriptions();
        if (isAnonymous) {
            optionsMenu.removeItem(R.id.action_profile);

        } else if (accountResponse == null || accountResponse.getPersonProfile() == null || !accountResponse.getPersonProfile().getCustodian() || AppPreferences.getBooleanPref("user_invitee", false)) {
            optionsMenu.removeItem(R.id.action_profile);

        }
        // Unknown tags leave screen at -1, so no menu item is checked.
        int screen = -1;
        String tag = currentFragmentTag;
        switch (tag) {
            case "com.ixvirio.mysmart911.alert_settings":
                screen = 0;
                break;
            case "com.ixvirio.mysmart911.change_password":
                screen = 1;
                break;
            case "com.ixvirio.mysmart911.invite_person":
                screen = 2;
                break;
            case "com.ixvirio.mysmart911.account_settings":
                screen = 3;
                break;
            case "com.ixvirio.mysmart911.location_settings":
                screen = 4;
                break;
            case "com.ixvirio.mysmart911.message_inbox_list":
                screen = 5;
                break;
            case "com.ixvirio.mysmart911.profile_web_view":
                screen = 6;
                break;
            case "com.ixvirio.mysmart911.settings":
                screen = 7;
                break;
            case "INBOX_MESSAGE_MAP_FRAGMENT":
                screen = 8;
                break;
            case "com.ixvirio.mysmart911.invite_household":
                screen = 9;
                break;
        }

        switch (screen) {
            // Settings-related screens check the settings tab.
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
                if (optionsMenu.findItem(R.id.action_settings) != null) {
                    optionsMenu.findItem(R.id.action_settings).setChecked(true);
                }
                break;
            // Household and profile screens check the profile tab, which may have been removed
            // above; the null check covers that.
            case 2:
            case 6:
            case 9:
                if (optionsMenu.findItem(R.id.action_profile) != null) {
                    optionsMenu.findItem(R.id.action_profile).setChecked(true);
                }
                break;
            // The inbox list and inbox map both check the alerts tab.
            case 5:
            case 8:
                if (optionsMenu.findItem(R.id.action_alerts)!=null) {
                    optionsMenu.findItem(R.id.action_alerts).setChecked(true);
                }
                break;
        }

        bottomNavListener = item -> onOptionSelected(item);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
    }

    public void initLocationAlerts() {
        // Built once from ProgressHelper; later calls keep this object even if the stored values
        // change.
        if (locationAlerts == null) {
            locationAlerts = new DisplayLocationAlerts();
            locationAlerts.setDynamicLocation(ProgressHelper.isDynamicLocation());
            locationAlerts.setWeatherAlertOptIn(ProgressHelper.isWeatherAlertOptIn());
            locationAlerts.setNotificationRadius(ProgressHelper.getNotificationRadius());
            locationAlerts.setNotificationUnits(ProgressHelper.getNotificationUnits());
        }
    }

    @Override
    public void updateProgress(int message_id) {
        Toast.makeText(this, getString(message_id), Toast.LENGTH_LONG).show();
    }

    public void initMapView() {
        mapHelper = new ActionBarStyler();
        mapHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.KColorSplashBottomThirdGreen));
        initContentBinder();
        binding.setListener(this::reloadMap);
        V5(binding.initViews());

        binding.getRadioGroup().findViewById(R.id.map_view_interface).setContentDescription(getString(R.string.accessibility_map_view_interface));
        binding.getRadioGroup().findViewById(R.id.list_view_interface).setContentDescription(getString(R.string.accessibility_list_view_interface));

        if (getSupportActionBar() != null) {
            getSupportActionBar().v(false);
        }
        titleView = findViewById(R.id.location_status_textView);

        updateLocationStatus(titleView);


        badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_01_home_plus_default);
        inboxBadgeView = findViewById(R.id.mailbox_status_textView_message);
        inboxBadgeView.setOnClickListener(UserActivity.this::selectListView);

        // With no stored count, "0" is used.
        String pendingMessages = AppPreferences.getStringPref("KEY_MESSAGE_COUNT", "0");
        openScreenDelayed(pendingMessages);

        onVisibilityChanged(true);
    }
}
