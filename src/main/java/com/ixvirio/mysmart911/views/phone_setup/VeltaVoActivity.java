/*
 * Steps change in response to local broadcasts on the basic_intent action, which are received only
 * between onResume and onPause. EventBus events also arrive between onStart and onStop, carrying
 * the header text, action bar visibility or a step name. Each handler sets selectedFragment and
 * calls showFragment. showFragment either places the matching fragment in the placeholder or
 * starts the next activity and finishes this one. The step, phone number and confirmation text are
 * written in onSaveInstanceState and read back in onCreate. Touches anywhere in the window hide
 * the soft keyboard.
 */
package com.ixvirio.mysmart911.views.phone_setup;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.views.create_account.CreateAccountActivity;
import com.ixvirio.mysmart911.views.join_account.JoinAccountActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;

import model.TokenValue;
import model.UrlValue;
import model.VisibleFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.AppPreferences;

import app.ui2.ActionCallback;
import app.ui2.AppPrefs;
import app.ui2.AddressConstants;

import app.ui3.ActionBarStyler;

import veltavo.ConfirmNumberFragment;
import veltavo.PhoneConfirmCarrierFragment;
import veltavo.PhoneNumberFragment2;

import util.KeyboardUtils;

/**
 * Phone setup flow with three steps: enter the number, confirm the code, confirm the carrier. It
 * then hands off to the create-account, join-account or sign-in activity. selectedFragment names
 * the current step, and showFragment acts on it.
 */
public class VeltaVoActivity extends AppCompatActivity implements ActionCallback{
    /**
     * Holds either a step tag or one of the three hand-off keys. It also serves as the fragment
     * tag and back-stack name, and it is what showFragment switches on.
     */
    private String selectedFragment;

    /**
     * Replaced on every showFragment call and used only inside it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The step fragments are created lazily in showFragment and reused whenever the same step is
     * shown again.
     */
    private PhoneNumberFragment2 enterNumberFragment;
    private ConfirmNumberFragment confirmNumberFragment;
    private PhoneConfirmCarrierFragment confirmCarrierFragment;
    /**
     * Set from broadcasts, passed to the confirm-number fragment, and kept across recreation.
     */
    private String mobileNumber;
    /**
     * Sub-header for the confirm-number step. It is built from the captured number when the
     * receiver gets one.
     */
    private String confirmationText;
    private TextView headerTextView;
    /**
     * Read from preferences and also forwarded to JoinAccountActivity when the join payload is
     * present.
     */
    private int backgroundImage;
    private ContentLoadingProgressBar progressBar;
    private ActionBarStyler actionBarStyler;

    public VeltaVoActivity() {
        selectedFragment = "enter_number";
    }

    private void initViews() {
        backgroundImage = AppPreferences.getIntPref("com.ixvirio.mysmart911.background_image", 0);

        headerTextView = findViewById(R.id.headerTextView);
        progressBar = findViewById(R.id.progress_bar);

        // Background drawables by resource id
        BitmapDrawable background;
        // Example: a stored 2 selects welcome_background_2, while 0 (the default when unset) or
        // any value other than 1 and 2 selects the default image.
        switch (backgroundImage) {
            case 1:
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_1);
            break;
            case 2:
                background = ((BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_2));
                break;
            default:
                background = (BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_default);
            break;
        }

        ConstraintLayout constraintLayout = findViewById(R.id.phone_setup_parent_view);
        constraintLayout.setBackground(background);
        // Handled by onParentTouch, which never consumes the touch.
        constraintLayout.setOnTouchListener((v, ev) -> onParentTouch(v, ev));
    }

    private boolean onParentTouch(View view, MotionEvent event) {
        // Clear the keyboard if touched outside of an input shield
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reporting the release as a click keeps accessibility handling in line with the
            // custom touch listener, as Android expects of touch listeners.
            view.performClick();
        }

        // Runs for every action, not only ACTION_UP, so the keyboard already hides on the down
        // touch.
        KeyboardUtils.hideKeyboard(this);

        // return kicks the event along so views behind can be touched (like buttons)
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clear the keyboard if touched outside of an input shield
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Runs before any child sees the touch, so every release anywhere in the window hides
            // the keyboard, even over input fields. The event is still dispatched normally
            // afterwards.
            KeyboardUtils.hideKeyboard(this);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfirm2() {
        // ActionCallback hook that hides the progress bar; onDismiss2 is its counterpart and shows
        // it.
        progressBar.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBarEvent(VisibleFlag visibleObj) {
        // Delivered on the main thread, and only while this activity is registered between onStart
        // and onStop.
        setActionBarVisible(visibleObj.getVisible());
    }

    @Override
    public void onBackPressed() {
        // Back from the code-confirmation step returns to number entry and runs showFragment to show it.
        if (selectedFragment.equals("confirm_number") && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // "confirm_number" is the name showFragment passes with that step, and POP_BACK_STACK_INCLUSIVE
            // includes the named entry.
            getSupportFragmentManager().popBackStack("confirm_number", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            selectedFragment = "enter_number";
            showFragment();
        } else if (selectedFragment.equals("enter_number") || selectedFragment.equals("confirm_carrier")) {
            // Backing out of number entry or carrier confirmation leaves the flow. Saved user
            // settings or anonymous mode lead to MainActivity; otherwise the user returns to
            // WelcomeActivity.
            if (AppPreferences.getUserSettings() != null || AppPrefs.isUserAnonymous()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // Marks the welcome flow as shown once the user is sent back to it.
                AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Reached for confirm_number with a back stack other than one entry, and for a
            // hand-off key left in selectedFragment. It pops one entry; an empty stack falls
            // through to default handling.
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade transition as the activity opens.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_phone_setup);

        initViews();

        // On recreation, the saved step's entry and anything above it are popped before
        // showFragment adds it again, so the step is not stacked twice. For enter_number, which
        // has no back-stack entry, the pop does nothing.
        if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_FRAGMENT") &&
                savedInstanceState.getString("SELECTED_FRAGMENT") != null) {
            selectedFragment = savedInstanceState.getString("SELECTED_FRAGMENT");
            mobileNumber = savedInstanceState.getString("MOBILE_NUMBER");
            confirmationText = savedInstanceState.getString("CONFIRMATION_TEXT");
            getSupportFragmentManager().popBackStackImmediate(selectedFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showFragment();
        } else {
            // With no saved step, the stored screen preference decides. CONFIRM_PHONE_NUMBER
            // resumes at code confirmation; anything else starts at number entry.
            if (AddressConstants.ScreenId.CONFIRM_PHONE_NUMBER.matches(AppPrefs.getScreenToShow())) {
                selectedFragment = "confirm_number";
                showFragment();
            } else {
                // showEnterNumber runs setActionBarVisible(false) and then shows number entry.
                showEnterNumber();
            }
        }

        // The up arrow reaches onOptionsItemSelected as android.R.id.home and then runs the same
        // step-aware onBackPressed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Paired with onResume, so broadcasts sent while the activity is paused are not received.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregister to receive messages.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVeltaVoHeaderEvent(TokenValue tokenValue) {
        // Replaces the header text with the event's token string.
        headerTextView.setText(tokenValue.getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVeltaVoUpdateFragmentEvent(UrlValue urlValue) {
        // The value is used directly as a step tag. An unknown value matches no case in showFragment, and
        // null throws NullPointerException in its switch.
        selectedFragment = urlValue.getUrl();
        showFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 20 is the request code the receiver uses when asking for READ_SMS.
            case 20: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted.

                } else {
                    // Permission denied.
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register to receive messages with the action "com.ixvirio.mysmart911.basic_intent".
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate. A null step is skipped on restore, and the activity then starts
        // fresh.
        outState.putString("SELECTED_FRAGMENT", selectedFragment);
        outState.putString("MOBILE_NUMBER", mobileNumber);
        outState.putString("CONFIRMATION_TEXT", confirmationText);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header, action bar and step-change subscriptions are active only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss2() {
        progressBar.show();
    }

    /**
     * Turns a carrier-confirmed request type into a hand-off key. Any other value leaves
     * selectedFragment unchanged, so showFragment runs again for the current step. Null throws
     * NullPointerException in the switch.
     */
    private void showRequestTypeScreen(String requestType) {
        switch (requestType) {
            case "com.ixvirio.mysmart911.create_account":
                selectedFragment = "com.ixvirio.mysmart911.create_account";
                break; // case to allow create account
            case "com.ixvirio.mysmart911.join_account":
                selectedFragment = "com.ixvirio.mysmart911.join_account";
                break;
            case "com.ixvirio.mysmart911.sign_in":
                selectedFragment = "com.ixvirio.mysmart911.sign_in";
                break; // case to allow sign in
        }
        showFragment();
    }

    private void showEnterNumber() {
        setActionBarVisible(false);

        selectedFragment = "enter_number";
        showFragment();
    }

    /**
     * true styles the action bar white with an ActionBarStyler that is created once and reused.
     * false takes the getSupportActionBar().hide() path. Nothing happens when getSupportActionBar() is null.
     */
    private void setActionBarVisible(boolean isVisible) {
        if (getSupportActionBar() != null) {
            if (isVisible) {
                if(actionBarStyler == null)
                {
                    actionBarStyler = new ActionBarStyler();
                }

                actionBarStyler.styleActionBar(this, getSupportActionBar(), Color.WHITE);
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    private void showFragment() {
        // A fresh transaction is built on every call. It is committed at the end even for hand-off
        // keys, where it holds only the animations.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The same slide animations are used for enter, exit and their back-stack reversals.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);

        // The keyboard is hidden on every step change.
        KeyboardUtils.hideKeyboard(this);

        switch (selectedFragment) {
            // Number entry is not added to the back stack, so it stays the base screen. The two
            // confirm steps add entries named by their tag, and onBackPressed and onCreate pop
            // those by name.
            case "enter_number":
                if (enterNumberFragment == null)
                    enterNumberFragment = new PhoneNumberFragment2();
                fragmentTransaction.replace(R.id.create_account_placeholder, enterNumberFragment, selectedFragment);
                break;
            case "confirm_number":
                if (confirmNumberFragment == null)
                    confirmNumberFragment = new ConfirmNumberFragment();
                // Phone info is set on every visit, so a reused fragment shows the latest number
                // and text.
                confirmNumberFragment.setPhoneInfo(mobileNumber, confirmationText);
                fragmentTransaction.replace(R.id.create_account_placeholder, confirmNumberFragment, selectedFragment);
                fragmentTransaction.addToBackStack(selectedFragment);
                break;
            case "confirm_carrier":
                if (confirmCarrierFragment == null)
                    confirmCarrierFragment = new PhoneConfirmCarrierFragment();
                fragmentTransaction.replace(R.id.create_account_placeholder, confirmCarrierFragment, selectedFragment);
                fragmentTransaction.addToBackStack(selectedFragment);
                break;
            // Each hand-off key starts its activity with NEW_TASK and CLEAR_TOP and finishes this
            // one.
            case "com.ixvirio.mysmart911.create_account":
                Intent intentCreate = new Intent(this, CreateAccountActivity.class);
                intentCreate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCreate);
                finish();
                break;
            case "com.ixvirio.mysmart911.join_account":
                Intent intentJoin = new Intent(this, JoinAccountActivity.class);
                intentJoin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentJoin);
                finish();
                break;
            case "com.ixvirio.mysmart911.sign_in":
                Intent intentSignIn = new Intent(this, SignInActivity.class);
                intentSignIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentSignIn);
                finish();
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * Acts on the first matching extras key in the order below, so a broadcast carrying several
     * keys triggers only one branch. A broadcast with no extras is ignored.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extras passed in
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("com.ixvirio.mysmart911.mobile_number_captured")) {
                    String number = extras.getString("com.ixvirio.mysmart911.mobile_number_captured");

                    // A non-empty number moves to code confirmation, with the number formatted
                    // into the sub-header string. A null or empty number keeps the current step
                    // and only clears the text.
                    if(number != null && number.length() > 0) {
                        selectedFragment = "confirm_number";
                        mobileNumber = number;
                        confirmationText = String.format(context.getResources().getString(R.string.confirmation_code_sub_header_text_string), number);
                        showFragment();
                    } else {
                        confirmationText = "";
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.confirmation_completed")) {
                    // Only a true flag advances to carrier confirmation; false does nothing.
                    if (extras.getBoolean("com.ixvirio.mysmart911.confirmation_completed")) {
                        selectedFragment = "confirm_carrier";
                        showFragment();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.carrier_confirmed")) {
                    // The number is read from the mobile_number_captured key in this same
                    // broadcast. If that key is absent or empty, the number becomes an empty
                    // string.
                    String number = extras.getString("com.ixvirio.mysmart911.mobile_number_captured");

                    if(number != null && number.length() > 0) {
                        mobileNumber = number;
                    } else {
                        mobileNumber = "";
                    }

                    // The carrier_confirmed value is the request type, which showRequestTypeScreen
                    // maps to a hand-off key.
                    String requestType = extras.getString("com.ixvirio.mysmart911.carrier_confirmed");
                    showRequestTypeScreen(requestType);
                } else if (extras.containsKey("com.ixvirio.mysmart911.confirmation_join_account")) {
                    if (extras.getBoolean("com.ixvirio.mysmart911.confirmation_join_account")) {
                        // With a user payload, the join screen starts directly with the background
                        // choice and the payload, and this activity stays open. Without one, the
                        // usual join hand-off runs and finishes this activity.
                        if(extras.containsKey("com.ixvirio.mysmart911.confirmation_join_account_user")) {
                            Intent joinIntent = new Intent(VeltaVoActivity.this, JoinAccountActivity.class);
                            joinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            joinIntent.putExtra("com.ixvirio.mysmart911.background_image", backgroundImage);
                            joinIntent.putExtra("com.ixvirio.mysmart911.confirmation_join_account_user", extras.getSerializable("com.ixvirio.mysmart911.confirmation_join_account_user"));
                            startActivity(joinIntent);
                        } else {
                            selectedFragment = "com.ixvirio.mysmart911.join_account";
                            showFragment();
                        }
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.confirmation_create")) {
                    if (extras.getBoolean("com.ixvirio.mysmart911.confirmation_create")) {
                        selectedFragment = "com.ixvirio.mysmart911.create_account";
                        showFragment();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.confirmation_sign_in")) {
                    if (extras.getBoolean("com.ixvirio.mysmart911.confirmation_sign_in")) {
                        selectedFragment = "com.ixvirio.mysmart911.sign_in";
                        showFragment();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.no_carrier")) {
                    String requestType = extras.getString("com.ixvirio.mysmart911.no_carrier");

                    selectedFragment = "confirm_carrier";
                    // The no_carrier value is stored as the mobile number before carrier
                    // confirmation is shown.
                    mobileNumber = requestType;
                    showFragment();
                } else if (extras.containsKey("com.ixvirio.mysmart911.show_sms_request_dialog")) {
                    boolean show = extras.getBoolean("com.ixvirio.mysmart911.show_sms_request_dialog");

                    if(show) {
                        // Stores the flag exactly as received, in the preference of the same name.
                        AppPreferences.putBooleanPref("com.ixvirio.mysmart911.show_sms_request_dialog", true);
                    } else {
                        AppPreferences.putBooleanPref("com.ixvirio.mysmart911.show_sms_request_dialog", false);
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.show_sms_rationale_dialog")) {
                    boolean show = extras.getBoolean("com.ixvirio.mysmart911.show_sms_rationale_dialog");

                    if(show) {
                        // READ_SMS is requested only when the flag is true. The answer returns to
                        // onRequestPermissionsResult with code 20.
                        ActivityCompat.requestPermissions(VeltaVoActivity.this,
                                new String[]{Manifest.permission.READ_SMS},
                                20);
                    }
                }
            }
        }
    };
}
