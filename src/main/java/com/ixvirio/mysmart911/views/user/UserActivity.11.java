package com.ixvirio.mysmart911.views.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.ApiResponseModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.UpdateDeviceValuesModel;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreferences;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.InboxDetailsActivity;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import app.inbox2.InboxAdapter;
import api.ApiError;
import api.ApiRequest;
import api.ApiResponse;
import common.AccountPrompt;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import common.ViewPagerListener;
import app.dialogs.ConfirmDialogFragment;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import ui.dialog.TextDialogFragment;
import events.ConfirmEvent;
import hashing.HashUtils;
import household.ActionDialogFragment;
import app.invite.InviteHouseholdFragment;
import app.inbox.InboxListFragment;
import keyboard.KeyboardUtils;
import login.LoginDialogFragment;
import app.ui3.NavigationHeaderBinder;
import app.util.NetworkUtils;
import password.ChangePasswordEvent;
import app.storage.AppPreferences;
import accountsettings.MainPresenter;
import rx.DisposableBag;
import viewholders.ViewToggleHolder;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main signed-in screen. It shows the inbox map or list, reacts to location, connectivity, screen
 * and airplane-mode broadcasts, and routes activity results back into the navigation state.
 */
public class UserActivity extends BaseActivity
        implements
        AccountPrompt.AccountHandler,
        LoginDialogFragment.LoginDialogFragmentListener,
        InboxListFragment.InboxListFragmentListener,
        ConfirmDialogFragment.ConfirmDialogFragmentListener,
        ViewPagerListener,
        InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionDialogFragment.ActionCallback,
        QaLoginDialogFragment.OnLoginSuccessListener,
        QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener,
        UserView {

    // Request codes are taken from the shared counter so they never collide with other screens
    public static final int PIN_REQUEST_CODE = ++AddressConstants.NOTIFICATIONS_REQUEST_CODE,
    REQUEST_INBOX_DETAILS = ++AddressConstants.NOTIFICATIONS_REQUEST_CODE;
    /**
     * Each code comes from the shared counter in declaration order, so these three differ from
     * each other and from the two public codes above.
     */
    private static final int settingsRequestCode = ++AddressConstants.NOTIFICATIONS_REQUEST_CODE;
    private static final int requestCode = ++AddressConstants.NOTIFICATIONS_REQUEST_CODE;
    private static final int profileRequestCode = ++AddressConstants.NOTIFICATIONS_REQUEST_CODE;
    private ConstraintLayout constraintLayout;
    /**
     * Holds the profile first name. In onCreate the launch extra overrides the stored value.
     */
    private String credsEncryption;
    /**
     * Holds the profile image URL from the stored settings.
     */
    private String  credsIv;
    private ConstraintLayout alertsLayout;
    private ConstraintLayout bannerLayout;
    private InfoWindowManager mapController;
    private AppUpdateManager appUpdateManager;
    private boolean dialogShown, dialogShown2;
    private ContentLoadingProgressBar progressBar;
    public FrameLayout  accessibilityView;
    public List continents, countries;
    private TouchInterceptFrameLayout mapLayout;
    private NavigationHeaderBinder binding;
    private int selectedItem;
    private BroadcastReceiver locationReceiver, alertReceiver, profileReceiver, alertReceiver2;
    private ImageView imageView;
    MainPresenter mainPresenter;
    private ActivityResultLauncher<IntentSenderRequest> settingsLauncher;
    private AppUpdateInfo appUpdateInfo;
    private ViewToggleHolder viewToggleHolder;

    private ViewGroup contentRoot;
    private boolean hasNetConnection, pendingPrompt;
    private InboxAdapter inboxAdapter;
    private boolean isNetworkAvailable;
    private boolean isInboxRefreshing;
    private boolean isAnonymous;
    private boolean isLoading;

    private boolean dialogShowing;
    /**
     * The map tag is the default, and onCreate resets to it even after a saved tag is restored.
     */
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean fromIntentFragment;

    private boolean locationRequested = false;
    private boolean isActivityLaunched = false;
    boolean hibernationErrorShown = false;

    private AccountResponse accountResponse;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before dispatch, so any finger lift anywhere hides the keyboard. The event is still
        // always passed on.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isUpdateInProgress() {
        return hibernationErrorShown;
    }

    @Override
    public void onSkipRequested() {
        getSupportFragmentManager().popBackStack();
        selectSettingsItem();
    }

    @Override
    public ApiResponseStatusModel getApiResponseModel(String name, int resId) {
        return new ApiResponseStatusModel(new ApiResponseModel("", "", name, getString(resId)));
    }

    @Override
    public DeviceValuesServerModel getDeviceValues() {
        return new DeviceValuesServerModel(new UpdateDeviceValuesModel("", "android", Build.VERSION.RELEASE, String.format("%s.%s", "4.0.2", Integer.valueOf(373))));
    }

    @Override
    public void onConfirm2() {
        // Posted with a 200 ms delay on the calling thread's looper, so the tab switch runs after
        // the current UI work.
        new Handler().postDelayed(this::selectSettingsTab, 200L);
    }

    @Override
    public void startIntegrityCheck() {
        // Does nothing unless both the update manager and update info are set. Option type 1 is
        // the Play Core immediate update flow.
        if (appUpdateManager != null) {
            if (appUpdateInfo != null) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, settingsLauncher, AppUpdateOptions.newBuilder(1).build());
            }
        }
    }

    @Override
    public void onPositiveClick() {
        onLocationReady();
    }

    public void loadAlertPreferences() {
        ApiManager.getInstance().getAlertPreferences(new ApiCallback() {
            @Override
            public void onError(int statusCode, String message, ApiResponse response, ApiError error) {
                // A failed request counts as having no alert preferences.
                UserActivity.setHasAlertPreferences(UserActivity.this, false);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {
                final AlertPreferences userSettings = (AlertPreferences) object;

                // True only for a successful response whose agency list is non-empty. A null or
                // unsuccessful result counts as false.
                if (userSettings != null && userSettings.getAccountAlertPreferences() != null && userSettings.isSuccess()) {
                    UserActivity.setHasAlertPreferences(UserActivity.this, userSettings.getAccountAlertPreferences().getListPreferencesByAgencies().size() > 0);
                } else {
                    UserActivity.setHasAlertPreferences(UserActivity.this, false);
                }
            }
        });
    }

    @Override
    public void validateIntegrity(String nonce, IntegrityCheckModel integrityCheckModel) throws NoSuchAlgorithmException {
        // The token provider is read from a separately built LoadingActivity. If it is null, no
        // request is made and the presenter gets the provider error instead.
        LoadingActivity loadingActivity = new LoadingActivity();
        if (loadingActivity.getIntegrityTokenResponse() != null) {
            // The nonce is hashed and sent as the request hash. A missing hash algorithm
            // propagates as NoSuchAlgorithmException.
            String key = HashUtils.hash(nonce);
            loadingActivity.getIntegrityTokenResponse().request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                            .setRequestHash(key)
                            .build())
                    .addOnSuccessListener(token -> onIntegrityTokenReceived(this, token))
                    .addOnFailureListener(e -> this.onIntegrityCheckFailed(integrityCheckModel, e));
        }
        else
        {
            mainPresenter.handleIntegrityError(getString(R.string.app_integrity_provider_error), integrityCheckModel, getDeviceValues());
        }

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Any returning result clears the launched flag, whatever the request code.
        isActivityLaunched = false;
        // The PIN branches are checked before the shared 200/PIN branch. A PIN result tagged "PIN"
        // or pin frequency never reaches openMenuItem.
        if (reqCode == PIN_REQUEST_CODE && resultCode == RESULT_OK && "PIN".equals(data.getStringExtra("menu_type"))) {
            mainPresenter.onPinUpdated();
            onPinChanged();
        } else if (reqCode == PIN_REQUEST_CODE && resultCode == RESULT_OK
                && "com.ixvirio.mysmart911.pin_frequency_settings".equals(data.getStringExtra("menu_type"))) {
            openSettingsScreen("com.ixvirio.mysmart911.pin_frequency_settings",
                    getString(R.string.navigation_main_page_pin_frequency_settings_string));
        } else if (reqCode == REQUEST_INBOX_DETAILS) {
            if (resultCode == RESULT_OK) {
                String tag = currentFragmentTag;
                if (tag != null && (tag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                        || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list"))) {
                    isInboxRefreshing = false;
                    resetInboxView();
                    if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                        showInboxMap();
                    } else {
                        showInboxList();
                        RecyclerView.Adapter adapter = inboxAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (!isAlertDetailsShown()) {
                ViewToggleHolder holder = viewToggleHolder;
                if (holder != null && holder.getRadioGroup() != null) {
                    viewToggleHolder.getRadioGroup().check(R.id.map_view_interface);
                    selectNavigationItem(R.id.action_alerts);
                    updateProfileView(true, null);
                }
                return;
            }
        } else if (reqCode == 4) {
            if (resultCode == RESULT_OK) {
                onLocationEnabled();
            }
        } else if ((reqCode == 200 || reqCode == PIN_REQUEST_CODE) && resultCode == RESULT_OK) {
            if (data.hasExtra("menu_type")) {
                openMenuItem(data.getStringExtra("menu_type"));
            } else if (data.hasExtra("profile_update")) {
                onProfileUpdated();
            } else if (data.hasExtra("activity_launched")) {
                isActivityLaunched = false;
            }
        }
        // Refreshes the cached network flag as a side effect. Offline, only settings-related
        // screens or codes are restored. Online, settings and the "more" screen are rebuilt after
        // 200 ms.
        if (!(isNetworkAvailable = NetworkUtils.isNetworkConnected())) {
            if (currentFragmentTag.endsWith("settings") || reqCode == settingsRequestCode || reqCode == requestCode
                    || reqCode == profileRequestCode) {
                new Handler().postDelayed(this::restoreOfflineState, 200L);
            }
        } else if (currentFragmentTag.endsWith("settings")) {
            new Handler().postDelayed(this::restoreSettingsScreen, 200L);
        } else if (currentFragmentTag.equals("com.ixvirio.mysmart911.more")) {
            new Handler().postDelayed(this::restoreMoreScreen, 200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePasswordEvent(ChangePasswordEvent event) {
        changePassword(event.getCurrentPassword(), event.getNewPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirm(ConfirmEvent event) {
        mainPresenter.onConfirmEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the user as active before any other setup.
        AppPreferences.putBooleanPref("KEY_ACTIVE_USER____", true);
        AppPrefs.maybeShowWelcomeFlow(UserActivity.class.getSimpleName());
        overridePendingTransition(R.anim.fade_out, R.anim.fade_down);
        setContentView(R.layout.activity_user);

        injectDependencies();
        requestIntegrityToken();
        // attach dereferences mainPresenter, so it must be set before this point.
        mainPresenter.attach(this, new DisposableBag());
        progressBar = findViewById(R.id.appUpdateProgressBar);
        constraintLayout = findViewById(R.id.appUpdateProgressParent);

        // Activity result launchers must be registered before the activity is started, which is
        // why they are registered in onCreate.
        registerPickerLauncher();
        registerActivityLaunchers();

        contentRoot = findViewById(android.R.id.content);
        alertsLayout = findViewById(R.id.hibernationWarningBannerParent);
        bannerLayout = findViewById(R.id.pushWarningBannerParent);
        bannerLayout.setOnClickListener(this::onBackClicked);

        findViewById(R.id.user_photo).setOnClickListener(this::onMapButtonClicked);

        findViewById(R.id.hibernationWarning).setOnClickListener(this::onInfoButtonClicked);
        findViewById(R.id.hibernationBannerCloseImageView).setOnClickListener(this::onSettingsButtonClicked);

        setupBackNavigation();

        accessibilityView = findViewById(R.id.user_place_holder);

        hasNetConnection = false;

        dialogShowing = false;

        imageView = findViewById(R.id.map_place_holder);

        isAnonymous = AppPrefs.isUserAnonymous();


        // Anonymous users start with a prompt pending.
        if (isAnonymous)
            pendingPrompt = true;

         final Bundle extras = getIntent().getExtras();

        // Only the key's presence matters. It resets both location dialog flags so they can show
        // again.
        if (extras != null && extras.containsKey("KEY_SHOULD_REQUEST_LOCATION_PERMISSION")) {
            setOsLocationModalShown(false);
            setDynamicLocationDialogShown(false);
        }

        // One-shot flag: it is cleared as soon as it is read, and blocks lifecycle alerts for this
        // launch.
        if (AppPreferences.getBooleanPref("KEY_WEBVIEW", false)) {
            AppPreferences.putBooleanPref("KEY_WEBVIEW", false);
            Smart911LifecycleObserver.setCanShowAlert(false);
        }

        if (!isAnonymous) {
            accountResponse = AppPreferences.getUserSettings();

            // Stored settings are read first so the launch extra below can override the first
            // name.
            if (accountResponse != null)  {
                if (accountResponse.getPersonProfile() != null) {
                    credsEncryption = accountResponse.getPersonProfile().getFirstName();
                    credsIv = accountResponse.getPersonProfile().getImageUrl();
                }
            }


            // Set to the inverse of the dynamic location dialog flag.
            dialogShown = !isDynamicLocationDialogShown();

            if (extras != null && extras.containsKey("com.ixvirio.mysmart911.first_name")) {
                credsEncryption = extras.getString("com.ixvirio.mysmart911.first_name");
            }

        }

        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("SELECTED_ITEM", 0);
        } else {
            selectedItem = 0;
        }

        // A restored tag sets fromIntentFragment, but the tag itself is overwritten with the map
        // tag further down.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("SELECTED_FRAGMENT") &&
                savedInstanceState.getString("SELECTED_FRAGMENT") != null) {
            currentFragmentTag = savedInstanceState.getString("SELECTED_FRAGMENT");
            fromIntentFragment = true;
        }

        // From splash, invitees go straight to the screen, anonymous users fetch launch info, and
        // others sign in with the stored credentials.
        if (extras != null &&
                extras.containsKey("KEY_USER_HOME_FROM_SPLASH") &&
                extras.getBoolean("KEY_USER_HOME_FROM_SPLASH")) {
            if (AppPreferences.getBooleanPref("user_invitee", false)) {
                initializeScreen();
            } else if (isAnonymous) {
                fetchAppLaunchInfo();
            } else {
                signInWithStoredCredentials();
            }
        } else {
            initializeScreen();
        }


        findProgressBar();

        AppPrefs.setScreenToShow(AddressConstants.ScreenId.HOME.name());

        mapLayout = findViewById(R.id.map_relative_layout);

        mapController = new InfoWindowManager(getSupportFragmentManager());
        mapController.onParentViewCreated(mapLayout, savedInstanceState);

        startLocationUpdates();
        // Holds whether location is enabled and picks which location mode is applied below.
        isLoading = NetworkUtils.isLocationEnabled();
        isNetworkAvailable = NetworkUtils.isNetworkConnected();

        currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
        showInboxMapFragment();

        // When offline at start, the placeholder image is shown and the settings tab is selected
        // after the 200 ms delay.
        if (!isNetworkAvailable) {
            imageView.setVisibility(View.VISIBLE);
            onConfirm2();
        }

        if (isLoading)
            enableMyLocation();
        else
            disableMyLocation();



        // Forwards only the notification group id, which is null if the extra is missing.
        if (extras != null && extras.containsKey("com.ixvirio.mysmart911.EXTRA_OPEN_INBOX_DETAILS")
                && extras.getBoolean("com.ixvirio.mysmart911.EXTRA_OPEN_INBOX_DETAILS")) {
            Intent intent = new Intent(this, InboxDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.ixvirio.mysmart911.KEY_NOTIFICATION_GROUP_ID",
                    extras.getString("com.ixvirio.mysmart911.KEY_NOTIFICATION_GROUP_ID"));
            intent.putExtras(bundle);
            startActivity(intent);

        }

        alertReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {


                    // Triggered by any location provider change. It stores the current
                    // location-enabled state before refreshing the link text and content.
                    setLocationDialogShown(UserActivity.this, NetworkUtils.isLocationEnabled());
                    if (UserActivity.getTitleView(UserActivity.this) != null)
                        updateLinkText(UserActivity.this, UserActivity.getTitleView(UserActivity.this));

                    if (UserActivity.isLocationPromptPending(UserActivity.this))
                        resetState(UserActivity.this);
                    else
                        reloadContent(UserActivity.this);
                }
            }
        };
        registerReceiver(alertReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        locationReceiver = new BroadcastReceiver() {

            private void dismissProgress() {
                UserActivity.getUpdateProgressBar(UserActivity.this).hide();
            }

            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Connectivity change: the network flag is always refreshed first, then the inbox
                // and preferences reload depend on it.
                if (intent.getAction().matches(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    setNetworkAvailable(UserActivity.this, NetworkUtils.isNetworkConnected());
                    if (getTrackingHelper(UserActivity.this) != null)
                        getTrackingHelper(UserActivity.this).setInputsEnabled(isDynamicLocationOn(UserActivity.this));


                    if (isDynamicLocationOn(UserActivity.this)) {
                        loadAlertPreferences();
                        if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT") && getViewToggleHolder(UserActivity.this) != null) {
                            getViewToggleHolder(UserActivity.this).getRadioGroup().check(R.id.map_view_interface);
                            setListLoaded(UserActivity.this, false);

                            if (!getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                                setCurrentFragmentTag(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                            }

                            openInbox(UserActivity.this);
                            selectTab(UserActivity.this, R.id.action_alerts);
                            showProfile(UserActivity.this, true, null);
                        }
                        setPendingRefresh(UserActivity.this, false);
                        getProfileImage(UserActivity.this).setVisibility(View.GONE);

                        if (isLocationPromptPending(UserActivity.this))
                            resetState(UserActivity.this);
                        else
                            reloadContent(UserActivity.this);
                    } else {
                        reloadContent(UserActivity.this);

                        if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT"))
                            getProfileImage(UserActivity.this).setVisibility(View.VISIBLE);
                        else
                            getProfileImage(UserActivity.this).setVisibility(View.GONE);


                        // Offline, the progress bar is hidden after 250 ms and the failure is
                        // reported with code 503 and the no-internet message.
                        new Handler().postDelayed(this::dismissProgress, 250L);
                        handleRequestFailure(UserActivity.this, 503, getString(R.string.no_internet_connection_message));
                    }
                }
            }
        };
        registerReceiver(locationReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        profileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Screen on/off broadcasts are only delivered to receivers registered at runtime,
                // not to manifest ones. Screen off disables the refresh and screen on enables it.
                if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    setShouldRefresh(UserActivity.this, false);
                } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                    setShouldRefresh(UserActivity.this, true);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(profileReceiver, intentFilter);

        alertReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                    // "state" is true when airplane mode turns on. The network flag is forced
                    // false then, even if connectivity still reports connected, but only while
                    // isDynamicLocationOn holds.
                    boolean state = intent.getBooleanExtra("state", false);

                    setNetworkAvailable(UserActivity.this, NetworkUtils.isNetworkConnected());

                    if (state && isDynamicLocationOn(UserActivity.this)) {
                        setNetworkAvailable(UserActivity.this, false);
                    }
                }
            }
        };
        final IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(alertReceiver2, intentFilter2);

        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);

        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));

        // Continent and country lists are loaded once per creation from bundled JSON.
        continents = JSON.readContinents(getApplicationContext());
        countries = JSON.readCountries(getApplicationContext());

        // Alert details and the from-inbox flag start cleared on every creation.
        AppPreferences.putBooleanPref("KEY_ALERT_DETAILS", false);
        setFromInbox(false);


        // Also refreshes the cached network flag. Preferences load only when connected.
        if ((isNetworkAvailable = NetworkUtils.isNetworkConnected())) {
            loadAlertPreferences();
        }

        // An intent forwarded by the launching screen is handled after setup, so it sees the
        // initialized views.
        final Intent intent = getIntent().getParcelableExtra("EXTRA_FORWARD_ACTIVITY_INTENT");

        if (intent != null) {
            handleOpenIntent(intent);

        }

        // The device token is registered on every splash launch, and otherwise on every creation
        // unless the pref is stored as false.
        if ((extras != null &&
                extras.containsKey("KEY_USER_HOME_FROM_SPLASH") &&
                extras.getBoolean("KEY_USER_HOME_FROM_SPLASH")) || AppPreferences.getBooleanPref("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true)) {
            registerDeviceToken();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The profile menu is used only when a location request is flagged. Returning true keeps
        // the menu shown either way.
        if (locationRequested) {
            getMenuInflater().inflate(R.menu.menu_profile, menu);
        } else
            super.onCreateOptionsMenu(menu);
        return true;
    }
}
