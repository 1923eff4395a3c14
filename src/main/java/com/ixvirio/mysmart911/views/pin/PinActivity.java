/*
 * Hosts the PIN flow screens in view_placeholder: create PIN, enter PIN, recover PIN, receive PIN
 * and a forgot-password web view. The string selectedFragment is the shared state that chooses the
 * screen. It is set from stored settings at start, by EventBus events, by back handling, and from
 * saved state, and showSelectedFragment turns it into a fragment transaction. As the
 * ActionCallback host, it shows and hides the progress bar for its fragments. It finishes with a
 * result Intent carrying "menu_type" when another bottom tab is chosen or when a
 * SafetyProfileEvent or PinFrequencyEvent arrives.
 */
package com.ixvirio.mysmart911.views.pin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import analytics.BugseeTracker;

import app.di.AppComponent2;
import app.storage.AppPreferences;
import app.ui2.ActionCallback;
import app.ui2.ToolbarHelper;
import app.ui3.ActionBarStyler;
import app.webview.WebViewFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.views.MySmart911Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import model.ForgotPasswordEvent;
import model.ForgotPinEvent;
import model.PinFrequencyEvent;
import model.RecoverPinSubmitEvent;
import model.SafetyProfileEvent;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import util.KeyboardUtils;

import logging.Logger2;

public class PinActivity extends MySmart911Activity implements ActionCallback {

    /**
     * Assigned at the end of onCreate, so onSafetyProfileEvent null-checks it.
     */
    BottomNavigationView bottomNavigation;
    @Inject
    DataCache dataCache;
    private ContentLoadingProgressBar progressBar;
    /**
     * Holds one of "CREATE_PIN_FRAGMENT", "ENTER_PIN_FRAGMENT", "RECOVER_PIN_FRAGMENT" or
     * "RECEIVE_PIN_FRAGMENT", and is saved across recreation.
     */
    private String selectedFragment;
    /**
     * Each screen fragment is created on first use in showSelectedFragment and reused after that.
     */
    private CreatePinFragment2 createPinFragment;
    private EnterPinFragment2 enterPinFragment;
    private RecoverPinFragment2 recoverPinFragment;
    private ReceivePinFragment2 receivePinFragment;
    private ToolbarHelper toolbarManager;
    /**
     * Comes from RecoverPinSubmitEvent and is kept in the saved state so ReceivePinFragment2 can
     * be rebuilt with it.
     */
    private String recoveredPin;
    private WebViewFragment forgotPasswordFragment;
    /**
     * When the flag extra is true, it leaves the current screen through onBackPressed and then
     * shows the password-changed dialog. It is registered only between onResume and onPause.
     */
    private final BroadcastReceiver passwordChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey("com.ixvirio.mysmart911.show_password_change_dialog"))
                if (extras.getBoolean("com.ixvirio.mysmart911.show_password_change_dialog")) {
                    PinActivity.this.onBackPressed();
                    PinActivity.this.showDialogWithCancel(5, PinActivity.this.getString(R.string.generic_success_title),
                            PinActivity.this.getString(R.string.forgot_password_change_success), PinActivity.this.getString(R.string.action_ok), null);
                }
        }
    };

    /**
     * Returns the cached environment data when present. Any exception while reading the cache is
     * printed and the built-in default is returned instead.
     */
    private SwitchQaServerModelData getSwitchQaServerData() {
        try {
            if (dataCache.isCached("Smart911App", "environment_switch_key")) {
                return (SwitchQaServerModelData) dataCache.get("Smart911App", "environment_switch_key", new TypeToken<SwitchQaServerModelData>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SwitchQaServerModelData("https://www.app.example", "");
    }

    /**
     * The caller reads "menu_type" from the result to decide where to go next.
     */
    private void finishWithMenuType(String menuType) {
        Intent intent = new Intent();
        intent.putExtra("menu_type", menuType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onDismiss2() {
        // Called by fragments before a request starts.
        progressBar.show();
    }

    @Override
    public void onConfirm2() {
        // Called by fragments once a request has been handled.
        progressBar.hide();
    }

    /**
     * Back is ignored completely on RECEIVE_PIN_FRAGMENT. Otherwise the activity finishes only
     * when getSupportFragmentManager().getBackStackEntryCount() is zero. Above zero, the calls below run instead and the toolbar title is set
     * again.
     */
    @Override
    public void onBackPressed() {

        if (!Objects.equals(selectedFragment, "RECEIVE_PIN_FRAGMENT")) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                // Runs the pop now so the count read on the next line already excludes the removed
                // entry.
                getSupportFragmentManager().executePendingTransactions();

                // Back-stack entries are named with their screen title, so the new top entry's
                // name becomes the toolbar title. For example, going Enter, Recover, Receive and
                // then back leaves count 1 and the "recover" title.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    int count = getSupportFragmentManager().getBackStackEntryCount() - 1;
                    setupToolbar(getSupportFragmentManager().getBackStackEntryAt(count).getName(), false);
                }else {
                    // An empty back stack means only the added base screen remains.
                    selectedFragment = "ENTER_PIN_FRAGMENT";
                    setupToolbar(getString(R.string.enter_pin_title), false);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_pin);

        injectDependencies();
        BugseeTracker.Companion.log(PinActivity.class.getName());

        ActionBarStyler abu = new ActionBarStyler();
        abu.setStatusBarColor(this, ContextCompat.getColor(this, R.color.KColorSplashBottomThirdGreen));

        // Turned off for as long as this activity is starting up.
        Smart911LifecycleObserver.setCanShowAlert(false);

        findProgressBar();

        // Determine whether this activity was started to display Enter PIN fragment or Create PIN fragment
        if (savedInstanceState != null) {
            // Only a non-null saved PIN replaces the field.
            if (savedInstanceState.containsKey("RECOVERED_PIN")) {
                if (savedInstanceState.getString("RECOVERED_PIN") != null) {
                    recoveredPin = savedInstanceState.getString("RECOVERED_PIN");
                }
            }

            if (savedInstanceState.containsKey("SELECTED_FRAGMENT") && savedInstanceState.getString("SELECTED_FRAGMENT") != null) {
                selectedFragment = savedInstanceState.getString("SELECTED_FRAGMENT");
                // An empty placeholder means no fragment was restored, so the selected screen is
                // added from scratch.
                if (getSupportFragmentManager().findFragmentById(R.id.view_placeholder) == null) {
                    showSelectedFragment();
                } else {
                    // The fragment manager has already restored the screens; only the toolbar is rebuilt.
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    String title = count > 0 ? getSupportFragmentManager().getBackStackEntryAt(count - 1).getName()
                            : getString(Objects.equals(selectedFragment, "CREATE_PIN_FRAGMENT") ? R.string.create_pin_title : R.string.enter_pin_title);
                    // The forgot-password entry is added with a null name, so a null title means
                    // that screen is on top.
                    if (title == null)
                        title = getString(R.string.forgot_password_title);
                    setupToolbar(title, false);
                }
            } else {
                determineInitialFragment();
            }
        } else {
            determineInitialFragment();
        }

        // The bottom navigation is set up last, after the first screen and toolbar exist.
        setupBottomNavigation();
    }

    private void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.findViewById(R.id.action_alerts).setContentDescription(getString(R.string.accessibility_action_alerts));
        bottomNavigation.findViewById(R.id.action_profile).setContentDescription(getString(R.string.accessibility_action_profile));
        bottomNavigation.findViewById(R.id.action_settings).setContentDescription(getString(R.string.accessibility_action_settings));
        bottomNavigation.findViewById(R.id.action_more).setContentDescription(getString(R.string.accessibility_action_more));
        bottomNavigation.setOnItemSelectedListener(this::onBottomNavigationItemSelected);
        bottomNavigation.getMenu().findItem(R.id.action_profile).setChecked(true);
    }

    private void injectDependencies() {
        AppComponent2
                .builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    private void findProgressBar() {
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * Returns false for every item, so no tab is shown as newly selected and profile keeps the
     * check set in setupBottomNavigation. Choosing profile does nothing; the other three items
     * finish with their menu type.
     */
    private boolean onBottomNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_alerts:
                finishWithMenuType("ALERTS");
                return false;
            case R.id.action_profile:
                return false;
            case R.id.action_settings:
                finishWithMenuType("SETTINGS");
                return false;
            case R.id.action_more:
                finishWithMenuType("MORE");
                return false;
            default:
        }

        return false;
    }

    /**
     * Shows <tt>CreatePinFragment</tt> if the PIN setup is not completed.
     * Otherwise it displays EnterPinFragment
     */
    private void determineInitialFragment() {
        // The pin-setup flag is the one CreatePinFragment2 saves after a successful submit. Any
        // null along the chain falls back to Create PIN.
        if (AppPreferences.getUserSettings() != null && AppPreferences.getUserSettings().getPersonProfile() != null && AppPreferences.getUserSettings().getPersonProfile().getPinSetupDone()) {
            selectedFragment = "ENTER_PIN_FRAGMENT";
        } else {
            selectedFragment = "CREATE_PIN_FRAGMENT";
        }
        showSelectedFragment();
    }

    private void showForgotPasswordFragment() {

        setupToolbar(getString(R.string.forgot_password_title), false);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The page path is appended to the base URL of the current environment.
        bundle.putString("ARGUMENT_URL", getSwitchQaServerData().getUrl().concat("/smart911/retrieveLoginInfo.action"));
        bundle.putBoolean("ARGUMENT_IS_FORGOT_PASSWORD", true);
        forgotPasswordFragment = WebViewFragment.newInstance(bundle);
        fragmentTransaction.replace(R.id.view_placeholder, forgotPasswordFragment, "com.ixvirio.mysmart911.forgot_password");
        // A null back-stack name makes onCreate fall back to the forgot-password title after
        // recreation.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The first call builds the ToolbarHelper, installs its toolbar as the action bar and clears
     * the action bar's own title; later calls only change the helper's title. Every call in this
     * class passes false for showNavIcon.
     */
    private void setupToolbar(String title, boolean showNavIcon) {
        if (toolbarManager == null) {
            View included = findViewById(R.id.toolbar_layout);

            toolbarManager = new ToolbarHelper(included.findViewById(R.id.toolbar));
            setSupportActionBar(toolbarManager.setup(title, null, null));
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle("");

        } else {
            toolbarManager.setTitle(title);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showNavIcon);
            if (showNavIcon)
                getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
        }
    }

    /**
     * Shows the PIN fragment named by the selected fragment value
     */
    private void showSelectedFragment() {

        if (getSupportFragmentManager() != null) {
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The same slide animations are used for the forward change and for popping back.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);

                // Create and enter are added as base screens with no back-stack entry. Recover and
                // receive replace the current screen and push an entry named by their title, which
                // onBackPressed shows as the toolbar title. Any other value commits an empty
                // transaction.
                switch (selectedFragment) {
                    case "CREATE_PIN_FRAGMENT":
                        setupToolbar(getString(R.string.create_pin_title), false);

                        if (createPinFragment == null)
                            createPinFragment = new CreatePinFragment2();
                        fragmentTransaction.add(R.id.view_placeholder, createPinFragment, "CREATE_PIN_FRAGMENT");
                        break;
                    case "ENTER_PIN_FRAGMENT":

                        setupToolbar(getString(R.string.enter_pin_title), false);

                        if (enterPinFragment == null)
                            enterPinFragment = new EnterPinFragment2();
                        fragmentTransaction.add(R.id.view_placeholder, enterPinFragment, "ENTER_PIN_FRAGMENT");
                        break;
                    case "RECOVER_PIN_FRAGMENT":

                        setupToolbar(getString(R.string.recover_pin_title), false);
                        KeyboardUtils.hideKeyboard(this);

                        if (recoverPinFragment == null)
                            recoverPinFragment = new RecoverPinFragment2();
                        fragmentTransaction.replace(R.id.view_placeholder, recoverPinFragment, "RECOVER_PIN_FRAGMENT");
                        fragmentTransaction.addToBackStack(getString(R.string.recover_pin_title));
                        break;
                    case "RECEIVE_PIN_FRAGMENT":

                        setupToolbar(getString(R.string.receive_pin_title), false);
                        KeyboardUtils.hideKeyboard(this);

                        if (receivePinFragment == null)
                            receivePinFragment = ReceivePinFragment2.newInstance(recoveredPin);

                        fragmentTransaction.replace(R.id.view_placeholder, receivePinFragment, "RECEIVE_PIN_FRAGMENT");
                        fragmentTransaction.addToBackStack(getString(R.string.receive_pin_title));
                        break;
                    default:
                        break;
                }

                // Allows the commit even after the state has been saved, for example when an event
                // arrives late. An IllegalStateException from this block is logged instead of
                // thrown.
                fragmentTransaction.commitAllowingStateLoss();

            } catch (IllegalStateException e) {
                Logger2.log("%s", e.getMessage());
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinFrequencyEvent(PinFrequencyEvent event) {
        Intent intent = new Intent();
        intent.putExtra("menu_type", "com.ixvirio.mysmart911.pin_frequency_settings");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Home and close both act like back; every item is reported as handled.
        if (itemId == android.R.id.home || itemId == R.id.action_close) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pin_activity, menu);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

        if (recoveredPin != null) {
            bundle.putString("RECOVERED_PIN", recoveredPin);
        }

        // Stored even when null; onCreate checks for null before using it.
        bundle.putString("SELECTED_FRAGMENT", selectedFragment);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribers only receive events while the activity is started; events posted while it is
        // stopped do not reach it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgotPinEvent(ForgotPinEvent event) {
        // Recover PIN is pushed on the back stack, so back returns to the screen beneath it.
        selectedFragment = "RECOVER_PIN_FRAGMENT";
        showSelectedFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForgotPasswordEvent(ForgotPasswordEvent event) {
        showForgotPasswordFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecoverPinSubmitEvent(RecoverPinSubmitEvent event) {
        // This PIN is passed to ReceivePinFragment2.newInstance when that fragment is first
        // created.
        recoveredPin = event.getPin();
        selectedFragment = "RECEIVE_PIN_FRAGMENT";
        showSelectedFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafetyProfileEvent(SafetyProfileEvent event) {
        // Re-checks the profile tab before finishing with menu_type "PIN".
        if (bottomNavigation != null)
            bottomNavigation.getMenu().findItem(R.id.action_profile).setChecked(true);

        Intent intent = new Intent();
        intent.putExtra("menu_type", "PIN");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts are handled only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passwordChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(passwordChangeReceiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }
}
