package com.ixvirio.mysmart911.views.user;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.ApiResponseModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.views.BaseActivity;

import model.EnabledFlag;
import model.NavigateEvent;
import model.CodeValue;
import model.RequestHolder;
import model.AlertSettingsEvent;
import model.OptionalFlag;
import model.LockedFlag;
import model.SignInEvent;
import model.EditFieldPair;
import model.AccountSettingsState;

import account.AccountFragment;
import accountsettings.MainPresenter;
import alerts.AlertsFragment;
import app.audio.AudioPlayer;
import app.ui3.NavigationHeaderBinder;
import app.ui2.ActionCallback;
import common.AlertDialogFragment;
import app.ui2.AppPrefs;
import common.RequestCodes;
import dialog.InfoDialogFragment;
import ui.dialog.TextDialogFragment;
import inbox.InboxListAdapter;
import logging.Logger;
import mapview.MapController;
import more.MoreFragment;
import progress.ProgressHelper;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import ui.settings.LocationAlertsFragment;
import app.storage.AppPreferences;
import app.util.AndroidVersion;
import app.util.NetworkUtils;
import app.util.PermissionUtils;
import app.util.SdkVersionKt;
import app.webview.WebViewFragment;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseActivity implements
        AlertDialogFragment.DismissListener,
        AlertsFragment.Listener,
        InboxListAdapter.Listener,
        AccountFragment.Listener,
        ActionCallback,
        QaLoginDialogFragment.OnLoginSuccessListener,
        QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener,
        InfoDialogFragment.AlertListener,
        WebViewFragment.WebViewHost, UserView {

    /**
     * The chained assignment also writes RequestCodes.current while the class is initialised, so
     * both hold the same value, one above settingsRequestCode.
     */
    private static final int requestCode = RequestCodes.current = UserActivity.settingsRequestCode + 1;

    private InstallState installState;
    private InstallStateUpdatedListener installStateListener;
    private MapController mapController;
    private AppUpdateManager appUpdateManager;
    MainPresenter mainPresenter;
    private ContentLoadingProgressBar progressBar;
    private ConstraintLayout constraintLayout;
    private TextDialogFragment hibernationDialog;
    private LocationAlertsFragment mLocationAlertsFragment;
    private MoreFragment moreFragment;
    private boolean awaitingPermission;
    private DialogFragment alertsFragment;
    private boolean listViewSelected;
    private boolean pendingDialogError;
    private boolean pendingAlertError;
    private boolean loginErrorShown;
    private WebViewFragment profileWebFragment;
    private Menu mOptionsMenu;
    private TextView titleView;
    private boolean isAnonymous;
    private int selectedItem;
    private boolean pendingPrompt;
    private FragmentTransaction fragmentTransaction;
    private boolean dialogShown;
    private boolean accountLoaded;
    private boolean locationPermissionOptional;
    private boolean fromIntentFragment;
    private NavigationHeaderBinder binding;
    private boolean isLoading;
    private BroadcastReceiver alertReceiver;
    private boolean isNetworkAvailable;
    private BroadcastReceiver sensorReceiver;
    private BroadcastReceiver notificationReceiver;
    private BroadcastReceiver deviceLocationReceiver;
    private l5.c_2 googleMap;
    private ArrayList itemList;
    public FrameLayout accessibilityView;
    private boolean hasNetConnection;
    private boolean dialogShowing;
    private boolean resumed = true;
    private boolean isLoginRedirectPending = false;
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private boolean isActivityResultPending = false;
    private DisplayLocationAlerts locationAlerts = null;
    boolean hibernationErrorShown = false;
    private final BroadcastReceiver basicIntentReceiver;

    /**
     * Does nothing until both the container and the bar exist. Resetting max and progress to 0
     * means the next showProgress starts from an empty bar.
     */
    @Override
    public void hideProgress() {

        final View view = constraintLayout;

        if (view != null && progressBar != null) {

            view.setVisibility(View.GONE);

            progressBar.setMax(0);

            progressBar.setProgress(0);

        }

    }

    @Override
    public void showProgress(final int maximum, final int currentProgress) {

        final View view = constraintLayout;

        if (view != null && progressBar != null) {

            view.setVisibility(View.VISIBLE);

            // Max is set before progress because ProgressBar clamps progress to the current max.
            // After hideProgress the max is 0, so setProgress(5) before setMax(10) would leave the
            // bar at 0.
            progressBar.setMax(maximum);

            progressBar.setProgress(currentProgress);

        }

    }
    @Override
    public void renderShowLoading(int value) {

    }
    @Override
    public InstallState getInstallState() {
        return this.installState;
    }

    /**
     * Returns the system label of the background location option, used in the permission texts.
     *
     * @param context the context to read the label from
     */
    public String getBackgroundLocationLabel(final Context context) {
        // Stays empty when no context is given.
        String label = "";
        if (context != null) {
            // getBackgroundPermissionOptionLabel exists only from API 30, so older systems use the
            // app's own string instead.
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                PackageManager manager = context.getPackageManager();
                label = manager.getBackgroundPermissionOptionLabel().toString();
            } else
                label = getString(R.string.AllowAllTheTime);
        }
        return label;
    }
    public void showHibernationDialog() {
        try {
            String message;

            // The two texts are separated by HTML line breaks, not newlines.
            message = String.format("%s<br><br>%s",
                    getString(R.string.hibernation_state_abnormal),
                    getString(R.string.hibernationInstructionBody));

            hibernationDialog = new TextDialogFragment(getString(R.string.hibernationInstructionTitle), message);

            // Any exception is printed and swallowed, so a failed show leaves no dialog on screen
            // while hibernationDialog is already assigned.
            hibernationDialog.Z7(getSupportFragmentManager(), "HibernationDialogFragment");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onUpdateResult(final int resultCode) {
        navigator.showStatusMessage("", 1001, "", resultCode);
        hibernationErrorShown = true;
    }

    @Override

    protected void onDestroy() {

        super.onDestroy();

        if (mapController != null) {
            mapController.onDestroy();
        }

        // Each receiver is unregistered only if it was created. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (alertReceiver != null)
            unregisterReceiver(alertReceiver);
        if (sensorReceiver != null)
            unregisterReceiver(sensorReceiver);
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
        if (deviceLocationReceiver != null)
            unregisterReceiver(deviceLocationReceiver);
        // The install listener is removed only when both the manager and the listener exist.
        if (appUpdateManager != null && installStateListener != null)
            appUpdateManager.e(installStateListener);

        stopLocationUpdates();
    }
    /**
     * Shows a status dialog for an error event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onHandleErrorEvent(final CodeValue event) {

        showStatusDialog(event.getCode(), event.getLabel());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onInfoWindowEvent(final RequestHolder event) {

        onInboxMessageClicked(event.getRequest());
    }
    @Override

    public void onIntegrityValidationFailed(final ApiResponseStatusModel failedPayload) {

        final ApiResponseModel status = failedPayload.getStatus();

        final String message = status.getMessage();

        final String state = status.getState();

        // The message and state come from the server status, which must be non-null here. The last
        // argument is -1, whereas onUpdateResult passes the real result code.
        navigator.showStatusMessage(message, 1000, state, -1);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationBasedAlertsEvent(final AlertSettingsEvent event) {

        // the user changed the location based alert settings
        final boolean isChecked = event.isChecked();

        final boolean isCheckedRadioButton = event.isRadioButtonChecked();

        final double radiusValue = event.getRadius();

        final String selectedUnit = event.getUnit();

        saveDynamicLocation(isChecked, isCheckedRadioButton, radiusValue, selectedUnit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationOffAlertsEvent(OptionalFlag event) {

        // This method and onLocationPermissionEvent both subscribe to OptionalFlag, so every
        // posted OptionalFlag runs both of them.
        showLocationPermissionAlert(7);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationPermissionEvent(final OptionalFlag event) {

        checkLocationPermissions(7);

        locationPermissionOptional = event.getOptional();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onNetConnectionMsgEvent(final LockedFlag flag) {

        // onResume resets this to false until the next event arrives.
        hasNetConnection = flag.getLocked();

    }

    @Override

    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Home goes back, and share first loads the alert preferences, then checks the phones.
        // super is called in every case, and its result is returned even for items handled here.
        if (id != android.R.id.home) {
            if (id == R.id.action_share) {
                loadAlertPreferences(this::checkMobilePhones);
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override

    protected void onPause() {

        super.onPause();
    }
    @Override

    protected void onPostResume() {

        super.onPostResume();

        // Each pass shows at most one prompt from this chain. Push prompts win over location
        // prompts. With location services off, the push dialog is preferred over location alert
        // 27.
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (!ProgressHelper.isShowing()) {

                // push prompts first, then the location prompts
                if (!hasNotificationPermission() && (shouldShowPushModal() || isPromptPending())) {
                    if (shouldShowPushModal()) {
                        showPushRationale();
                    } else if (isPromptPending()) {
                        showPushPermissionDialog();
                    }
                } else if (!isDynamicLocationDialogShown() && !PermissionUtils.isFineLocationGranted()) {
                    showDynamicLocationAlert();
                    if (isAnonymous) {
                        pendingPrompt = false;
                    } else {
                        dialogShown = false;
                    }

                } else if (isDynamicLocationDialogShown() && AppPreferences.getAccount() != null && AppPreferences.getAccount().getPersonProfile() != null && AppPreferences.getAccount().getPersonProfile().getAppLocationTracking() && !PermissionUtils.isFineLocationGranted() && !awaitingPermission) {
                    checkLocationPermissions(7);
                    if (isAnonymous) {
                        pendingPrompt = false;
                    } else {
                        dialogShown = false;
                    }

                } else if (isAnonymous && pendingPrompt) {
                    showProfilePrompt();
                    pendingPrompt = false;
                    dialogShown = false;
                } else if (!(isAnonymous || !dialogShown || fromIntentFragment) && (AppPreferences.getAccount() == null || AppPreferences.getAccount().getPersonProfile() == null || !AppPreferences.getAccount().getPersonProfile().getAppLocationTracking())) {
                    showDynamicLocationAlert();
                    dialogShown = false;
                } else if (!PermissionUtils.isFineLocationGranted()) {
                    awaitingPermission = false;
                    if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TWELVE)) {
                        if (PermissionUtils.isCoarseLocationGranted())
                            checkLocationPermissions(28);
                        else
                            checkLocationPermissions(7);
                    } else {
                        checkLocationPermissions(7);
                    }
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    showAlwaysLocationAlert(16);
                }


                // On the settings screen the switches and the radius row follow the fine location
                // grant, and the same state is saved.
                if (currentFragmentTag.equals("com.ixvirio.mysmart911.settings")) {
                    if (mLocationAlertsFragment != null) {
                        mLocationAlertsFragment.setSwitches(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted());
                        mLocationAlertsFragment.setRadiusVisibility(PermissionUtils.isFineLocationGranted() ? View.VISIBLE : View.GONE);
                        saveDynamicLocation(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(locationAlerts), LocationAlertsFragment.getRadiusUnits(locationAlerts));
                    }
                }
                // the user came back from the system settings, so the permissions are checked again
                else if (AppPreferences.getBooleanPref("KEY_USER_WENT_TO_SETTINGS", false)) {
                    if (PermissionUtils.isFineLocationGranted()) {
                        saveDynamicLocation(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(locationAlerts), LocationAlertsFragment.getRadiusUnits(locationAlerts));
                    }

                    // Cleared here so the return-from-settings handling runs once per visit.
                    AppPreferences.putBooleanPref("KEY_USER_WENT_TO_SETTINGS", false);

                } else if (!(!accountLoaded || PermissionUtils.isFineLocationGranted()))
                    checkLocationPermissions(7);
                accountLoaded = false;


                // A pending dialog error takes precedence over a pending alert error. Only one is
                // shown per pass, and its flag is cleared first.
                if (pendingDialogError) {
                    pendingDialogError = false;

                    showGenericError();

                    dismissDialogs();
                } else if (pendingAlertError) {
                    pendingAlertError = false;

                    showLocationError();

                    dismissDialogs();
                }
            } else {
                // While progress is showing, both pending errors are dropped and only the location
                // error is shown.
                pendingDialogError = false;
                pendingAlertError = false;
                showLocationError();
            }
        } else {
            if (!hasNotificationPermission() && isPromptPending()) {
                showPushPermissionDialog();
            } else {
                showLocationPermissionAlert(27);
            }
        }

        if (binding != null) {
            if (isAnonymous) binding.photoView.setContentDescription(getString(R.string.accessibility_user_image));
            else binding.photoView.setContentDescription(getString(R.string.description_create_user_account_image));
        }

        // restore the fragment if we need to.
        Bundle bundle = getIntent().getExtras();
        // The intent extra is read on every post-resume, so it overrides a tag chosen since. It
        // uses the same key that onSaveInstanceState writes.
        if (bundle != null && bundle.containsKey("SELECTED_FRAGMENT") && bundle.getString("SELECTED_FRAGMENT") != null) {
            currentFragmentTag = bundle.getString("SELECTED_FRAGMENT");
            fromIntentFragment = true;
        }
        switch (currentFragmentTag) {
            case "com.ixvirio.mysmart911.profile_web_view":
                try {
                    if (getSupportFragmentManager() != null) {
                        if (profileWebFragment == null)
                            profileWebFragment = new WebViewFragment();

                        fragmentTransaction = getSupportFragmentManager().q();

                        fragmentTransaction = getSupportFragmentManager().q();

                        fragmentTransaction.s(R.id.user_place_holder,

                                profileWebFragment, "com.ixvirio.mysmart911.profile_web_view");

                        fragmentTransaction.g(null);

                        fragmentTransaction.i();

                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the fragment manager is only logged, and the
                    // current screen stays.
                    Logger.log("%s", e.getMessage());
                }
                break;
            case "com.ixvirio.mysmart911.email":
                // The email tag opens the QA server screen under the "qa_pin_validation" tag, the
                // same tag used for the dialog in onSwitchSucceeded.
                currentFragmentTag = "qa_pin_validation";
                updateProfileVisibility(false, getString(R.string.navigation_main_page_qa_switch_servers_string));
                selectMenuItem(R.id.action_settings);
                showCurrentScreen();
                break;
        }
        // these screens fall back to the map fragment
        if ((currentFragmentTag.endsWith("settings")
                || currentFragmentTag.endsWith("more")
                || currentFragmentTag.endsWith("invite_person")
                || currentFragmentTag.endsWith("summary")) && !isLoginRedirectPending) {
            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            updateProfileVisibility(true, null);
            selectMenuItem(R.id.action_alerts);
            showCurrentScreen();
        }

        // The login redirect flag only protects a single pass.
        isLoginRedirectPending = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onProfilePromptEvent(final SignInEvent event) {

        showProfilePrompt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onRemoveAccountEvent(EditFieldPair event) {

        removeAccount(event.getFirst(), event.getSecond());
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled here. Other codes only reach super.
        if (requestCode == 1) {

            if (PermissionUtils.allGranted(grantResults)) {

                awaitingPermission = false;
                // Enable the my location layer if the permission has been granted.
                if (googleMap != null) {
                    enableMyLocation();
                    requestCurrentLocation(googleMap);
                }

                // With everything granted, background location is already covered, so location is
                // ready at once.
                onLocationReady();

            } else
                if (PermissionUtils.isFineLocationGranted()) {

                    awaitingPermission = false;
                    // Enable the my location layer if the permission has been granted.
                    if (googleMap != null) {
                        enableMyLocation();
                        requestCurrentLocation(googleMap);
                    }

                    // With fine but not background location, the "always" prompt 16 comes first.
                    // onLocationReady runs only once background location is granted too.
                    if (!PermissionUtils.isBackgroundLocationGranted())
                        showAlwaysLocationAlert(16);
                    else onLocationReady();

                } else {

                    // onLocationReady still runs after a denial. awaitingPermission then holds
                    // back the re-ask in onPostResume.
                    onLocationReady();
                    awaitingPermission = true;
                }

        }

    }
    @Override

    protected void onResume() {

        super.onResume();

        initBottomNavigation();

        resumed = true;
        AppPrefs.maybeShowWelcomeFlow(UserActivity.class.getSimpleName());

        hasNetConnection = false;

        dialogShowing = false;

        // The receiver is registered again on every resume.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(basicIntentReceiver,
                        new IntentFilter("com.ixvirio.mysmart911.basic_intent"));

        if (titleView != null) {

            updateLocationStatus(titleView);

        }

        syncMapOverlay();

        updateBannerVisibility();

        if (hasNotificationPermission()) {
            if (alertsFragment != null) {

                alertsFragment.K7();
            }
        }
        if ((currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT") || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) && mOptionsMenu != null && mOptionsMenu.findItem(R.id.action_alerts) != null) {
            mOptionsMenu.findItem(R.id.action_alerts).setChecked(true);
        }

        File outputFile = new File("", "mySmart911.wav");

        // The player is stopped, reset and released before the file is deleted. Without a player
        // the file is left alone.
        if (outputFile.exists()) {

            try {

                if (AudioPlayer.getInstance().getPlayer() != null) {

                    AudioPlayer.getInstance().stop();

                    AudioPlayer.getInstance().getPlayer().reset();

                    AudioPlayer.getInstance().getPlayer().release();

                    deleteFile("mySmart911.wav");

                }

            } catch (Exception error) {

                // On failure the file is removed through the app's file API first, then directly,
                // and any second error is only logged.
                deleteFile("mySmart911.wav");

                try {

                    if (outputFile.exists()) {

                        outputFile.delete();

                    }

                } catch (Exception e) {

                    Logger.log("%s", error.getLocalizedMessage());

                }

            }

        }
        // is the network available?
        isLoading = NetworkUtils.isConnecting();

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        if (isNetworkAvailable) {
            // Location is reported ready only when both fine and background location are granted.
            if (PermissionUtils.isFineLocationGranted() && PermissionUtils.isBackgroundLocationGranted()) {
                onLocationReady();
            }

        } else {

            // Offline, open dialogs are closed, the offline status is shown and the activity is
            // forced back to the map view.
            dismissDialogs();

            showStatusDialog(503, getString(
                    R.string.no_internet_connection_message));

            if (binding != null)
                binding.getRadioGroup().check(R.id.map_view_interface);
            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";

            showCurrentScreen();

            selectMenuItem(R.id.action_alerts);

            updateProfileVisibility(true, null);

        }

        isActivityResultPending = true;

        syncMapOverlay();

        mainPresenter.requestInAppReview();

        checkAppUpdateSilently();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSaveAccountSettingsEvent(final AccountSettingsState event) {

        saveAccountSettings(event.getSettings(),
                event.getLabel(),
                event.getEmail(),
                event.isEnabledA(),
                event.isEnabledB(),
                event.getListA(),
                event.getListB(),
                event.isFlagged());

    }
    @Override

    protected void onSaveInstanceState(Bundle outState) {

        // "SELECTED_FRAGMENT" is the same key onPostResume reads from the intent extras.
        outState.putInt("SELECTED_ITEM", selectedItem);
        outState.putString("SELECTED_FRAGMENT", currentFragmentTag);
        if (mapController != null) {
            mapController.onSaveInstanceState(outState);
        }
    }
    /**
     * Remembers a server error so that it is shown to the user later.
     *
     * @param event true if there was a server error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onServerErrorEvent(final EnabledFlag event) {

        // A later event with false clears an error still pending. The flag is consumed in
        // onPostResume or onDismissed.
        pendingDialogError = event.getEnabled();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSettingsFragmentEvent(NavigateEvent event) {

        showScreen(event.getScreen(), event.getTitle());

    }

    @Override

    protected void onStop() {
        super.onStop();
        // Both alert flags are cleared on every stop.
        Smart911LifecycleObserver.setAllowAlertsToShow(false);
        Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);

    }

    public void onToolBarRadioButtonClicked(final View view) {

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        // Is the button now checked?
        final boolean checked = ((RadioButton) view).isChecked();

        // Check which RadioButton was clicked.
        if (view.getId() == R.id.map_view_interface) {

            // Only the button that became checked acts. The unchecked callback of the other button
            // is ignored, and reselecting the current view does nothing.
            if (checked) {
                listViewSelected = false;
                if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                    // Offline, the status dialog is shown but the screen still switches.
                    if (!isNetworkAvailable) {
                        dialogShowing = false;

                        showStatusDialog(503, getString(
                                R.string.no_internet_connection_message));
                    }
                    currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                    showCurrentScreen();
                }
            }
            // List View
        } else if (view.getId() == R.id.list_view_interface) {
            if (checked) {
                listViewSelected = true;
                if (!currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                    if (!isNetworkAvailable) {
                        dialogShowing = false;
                        showStatusDialog(503, getString(
                                R.string.no_internet_connection_message));
                    }
                    currentFragmentTag = "com.ixvirio.mysmart911.message_inbox_list";
                    setFromInbox(true);

                    showCurrentScreen();
                }
            }

        }

    }


    @Override
    public void onRetryConnection() {

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        // Both paths wait 200 ms. Offline hides the progress bar, online shows it.
        if (!isNetworkAvailable) {
            UserActivity self = this;
            final int delay = 200; //argument for delay time
            new Handler().postDelayed(() -> self.hideProgressBar(), delay);
        } else {
            UserActivity self = this;
            final int delay = 200; //argument for delay time
            new Handler().postDelayed(() -> self.showProgressBar(), delay);
        }
    }

    @Override
    public void onDismissed() {

        // A shown login error takes precedence: the user becomes anonymous and the welcome flow
        // opens.
        if (loginErrorShown) {

            AppPrefs.setUserAnonymous(true);

            openWelcomeFlow();

        } else if (pendingDialogError) {
            try {

                showGenericError();

                dismissDialogs();

                // The flag is cleared only after the error was shown, so a failure keeps it
                // pending for the next onPostResume.
                pendingDialogError = false;

            } catch (Exception pendingError) {

                pendingDialogError = true;
            }

        }

    }

    @Override
    public void onSwitchSucceeded(SwitchQaServerModel server) {
        new QaServerListDialogFragment(server).Z7(getSupportFragmentManager(), "qa_pin_validation");
    }

    public interface IdCallback {
        void accept(Integer id);
    }

    public interface AlertPreferencesCallback {
        void onPreferencesLoaded(AccountAlertPreferences preferences);
    }

    public interface CompletionCallback {
        void onComplete();
    }
}
