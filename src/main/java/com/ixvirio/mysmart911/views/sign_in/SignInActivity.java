/*
 * Runs the sign-in screen: two text fields gate a sign-in button, and the entered credentials are
 * sent through ApiManager. On success it stores the account settings and the encrypted
 * credentials, then opens PersonActivity. The screen also swaps a forgot-password web view
 * fragment into a placeholder. Back presses and a local broadcast after a password change return
 * it to the form. errorMessage and pendingError carry a failure whose dialog could not be shown at
 * once until onPostResume, and exitPending drives the double-press exit. onCreate must inject
 * dependencies before views are built, because getServerConfig later reads dataCache.
 */
package com.ixvirio.mysmart911.views.sign_in;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.MySmart911Application;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.util.messaging.CustomToastMessage;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.CredentialsCipher;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.SignInObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;
import com.ixvirio.mysmart911.views.MySmart911Activity;
import com.ixvirio.mysmart911.views.create_account.CreateAccountActivity;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;

import analytics.BugseeTracker;
import app.ui2.ActionCallback;
import app.ui2.AlertDialogFragment;
import app.ui2.DateFormatter;
import app.ui2.AppPrefs;
import app.ui2.AddressConstants;
import app.di.AppComponent2;
import app.ui.input.EditTextKt;
import logging.Logger2;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import app.storage.AppPreferences;
import app.ui3.ActionBarStyler;
import util.KeyboardUtils;
import util.StringUtils;
import app.webview.WebViewFragment;

public class SignInActivity extends MySmart911Activity implements ActionCallback {

    /**
     * Assigned by SignInActivityInjector and read only by getServerConfig; it stays null until
     * injectDependencies runs in onCreate.
     */
    DataCache dataCache;
    FileManager fileManager;

    private EditText userIdEditText;
    private EditText passwordEditText;
    private TextView headerText;
    private TextView subHeaderText;
    private TextView errorText;
    private Button signInButton;
    private Button createAccountButton;
    private Button forgotPasswordButton;
    private ImageView backButton;
    private WebViewFragment forgotPasswordFragment;
    private ContentLoadingProgressBar progressBar;
    /**
     * Read from preferences in onCreate before initViews; 1 and 2 select specific backgrounds, and
     * any other value, including the default 0, selects the default one.
     */
    private int backgroundImageType;
    /**
     * True for four seconds after a first back press on the bare sign-in form; a second press
     * inside that window finishes the activity.
     */
    private boolean exitPending = false;
    /**
     * Message text shown by showGenericError and showErrorWithCallback, so callers must set it
     * before calling either.
     */
    private String errorMessage;
    /**
     * Set when showing an error dialog throws; onPostResume then shows the dialog once and clears
     * the flag.
     */
    private boolean pendingError;
    /**
     * Fragment tag under which the forgot-password web view is added to the placeholder.
     */
    private static final String FORGOT_PASSWORD = "com.ixvirio.mysmart911.forgot_password";

    private ActionBarStyler progressHelper;
    private TextInputLayout userIdLayout;
    private TextInputLayout passwordLayout;

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts to the
     * "com.ixvirio.mysmart911.basic_intent" action while the screen is in the foreground.
     */
    private final BroadcastReceiver passwordChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // display a success message dialog once the password has been changed
                if (extras.containsKey("com.ixvirio.mysmart911.show_password_change_dialog")
                        && extras.getBoolean("com.ixvirio.mysmart911.show_password_change_dialog")) {
                    // Resetting first pops the web view and restores the form, so the success
                    // dialog appears over the sign-in view.
                    resetToSignInView();
                    showDialogWithCancel(
                            5,
                            getString(R.string.generic_success_title),
                            getString(R.string.forgot_password_change_success),
                            getResources().getString(R.string.action_ok),
                            null);
                }
            }
        }


    };

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Only the ACTION_DOWN half of an Enter key press counts, so the matching key-up does not
     * start a second attempt. Returning false leaves the event unconsumed, so the editor still
     * runs its default handling.
     */
    private boolean onUserIdEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sign in when Enter or the Done action is pressed
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            trySignIn();
        }
        return false;
    }

    /**
     * Same rule as the user ID field: Enter on key-down or the IME Done action triggers trySignIn,
     * and the event is not consumed.
     */
    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sign in when Enter or the Done action is pressed
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            trySignIn();
        }
        return false;
    }

    /**
     * Posted by onBackPressed to run 4000 ms after the first back press, which closes the
     * double-press window.
     */
    private void resetExitPending() {
        exitPending = false;
    }

    private void onForgotPasswordClick(View v) {
        showForgotPasswordView();

    }


    /**
     * Records an event built from the button label, then starts CreateAccountActivity with
     * CLEAR_TOP and NEW_TASK and finishes this screen, so back does not return here.
     */
    private void onCreateAccountClick(View v) {

        String buttonString = createAccountButton.getText().toString();

        String logReportShortDesc = getString(R.string.log_report_button_description,
                getString(R.string.log_sign_in), buttonString);

        new BugseeEventModel(getString(R.string.log_report_button_summary,
                getString(R.string.log_sign_in), buttonString), logReportShortDesc, null, null);

        Intent intent = new Intent(this, CreateAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void onSignInClick(View v) {

        trySignIn();
    }

    /**
     * Reached only from the failure path, when the server's message equals the invalid-session
     * string.
     */
    private void navigateToWelcome() {
        AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Both watchers hide the error text on any edit and recompute whether the sign-in button is
     * enabled. Because trySignIn refuses to run while the button is disabled, these watchers gate
     * every sign-in entry point.
     */
    private void addTextWatchers() {
        errorText.setVisibility(View.INVISIBLE);
        userIdEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable mEdit) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorText.setVisibility(View.INVISIBLE);
            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                try {
                    // Exceptions are caught and logged so a failed check never breaks typing in
                    // the field.
                    signInButton.setEnabled(hasValidCredentials());
                } catch (Exception e) {
                    Logger2.log("%s", e.getLocalizedMessage());
                }
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable mEdit) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorText.setVisibility(View.INVISIBLE);
            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                try {
                    signInButton.setEnabled(hasValidCredentials());
                } catch (Exception e) {
                    Logger2.log("%s", e.getLocalizedMessage());
                }
            }
        });
    }

    private void setEditorActionListeners() {
        if (userIdEditText != null) {
            userIdEditText.setOnEditorActionListener((x, y, z) -> onUserIdEditorAction(x, y, z));
        }
        if (passwordEditText != null) {
            passwordEditText.setOnEditorActionListener((x, y, z) -> onPasswordEditorAction(x, y, z));
        }
    }

    /**
     * Hides the action bar, hides the forgot-password placeholder and shows the scrollable form.
     */
    private void showSignInView() {
        if (getActionBarCompat() != null) {
            getActionBarCompat().hide();
        }
        findViewById(R.id.forgot_password_placeholder).setVisibility(View.GONE);
        findViewById(R.id.create_account_scroll_view).setVisibility(View.VISIBLE);
    }

    /**
     * Records the button press, styles the action bar, swaps the form for the placeholder, and
     * loads the recovery page into a new WebViewFragment.
     */
    private void showForgotPasswordView() {
        String buttonString = forgotPasswordButton.getText().toString();
        String logReportShortDesc = getString(R.string.log_report_button_description,
                getString(R.string.log_sign_in), buttonString);

        new BugseeEventModel(getString(R.string.log_report_button_summary,
                getString(R.string.log_sign_in), buttonString), logReportShortDesc, null, null);

        setLoadingVisible(true);

        headerText.setText(getString(R.string.forgot_password_title));
        findViewById(R.id.forgot_password_placeholder).setVisibility(View.VISIBLE);
        findViewById(R.id.create_account_scroll_view).setVisibility(View.GONE);

        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        // The path is appended to the base URL from getServerConfig, which is the cached
        // environment's URL or the built-in default.
        String url = getServerConfig().getUrl().concat("/smart911/retrieveLoginInfo.action");

        args.putString("ARGUMENT_URL", url);
        args.putBoolean("ARGUMENT_IS_FORGOT_PASSWORD", true);
        forgotPasswordFragment = WebViewFragment.newInstance(args);

        BugseeTracker.Companion.logFragment(forgotPasswordFragment, this);

        fragTransaction.replace(R.id.forgot_password_placeholder, forgotPasswordFragment, FORGOT_PASSWORD);
        // Adding the transaction to the back stack lets onBackPressed and resetToSignInView remove
        // the fragment with popBackStack.
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }

    /**
     * true creates the ActionBarStyler once and styles the bar white; false hides the bar. Nothing
     * happens when the activity has no action bar.
     */
    private void setLoadingVisible(boolean visible) {
        if (getActionBarCompat() != null) {
            if (visible) {
                if (progressHelper == null) {
                    progressHelper = new ActionBarStyler();
                }
                progressHelper.styleActionBar(this, getActionBarCompat(), Color.WHITE);
            } else {
                getActionBarCompat().hide();
            }
        }
    }

    private void showGenericError() {
        showDialogWithCancel(5,
                getString(R.string.generic_error_title),
                errorMessage,
                getResources().getString(R.string.action_ok),
                null);
    }

    /**
     * The listener runs when the dialog is dismissed; the failure path uses it to send an invalid
     * session to the welcome screen.
     */
    private void showErrorWithCallback(AlertDialogFragment.DismissListener callback) {
        showDialogWithListener(5,
                getString(R.string.generic_error_title),
                errorMessage,
                getResources().getString(R.string.action_ok),
                null,
                callback);
    }

    /**
     * Records the press, then either sends the request with the progress bar shown or, when a
     * field is empty after trimming, shows a local validation dialog.
     */
    private void submitSignIn() {

        String buttonString = signInButton.getText().toString();
        String logReportShortDesc = getString(R.string.log_report_button_description_short, buttonString);

        new BugseeEventModel(getString(R.string.log_report_button_summary_short,
                buttonString), logReportShortDesc, null, DateFormatter.Companion.format2("bugsee_reporting", null));

        if (hasValidCredentials()) {
            showProgress();

            // Kept final because the success callback reads the same username and password back
            // from it to build the stored encrypted credentials.
            final SignInRequest signInRequest = new SignInRequest();
            signInRequest.setUsername(getUsername());
            signInRequest.setPassword(getPassword());

            ApiManager.getInstance().signIn(new SignInObjectRequest(signInRequest), new ResponseCallback() {
                @Override
                public void onFailure(int statusCode, String statusMessage, ApiResponse responseObject, ApiError errorObject) {
                    // The field is set before the dialog so both the immediate dialog and the one
                    // deferred to onPostResume show this status message.
                    errorMessage = statusMessage;
                    try {
                        // If showing the dialog throws, pendingError defers it to the next
                        // onPostResume; hideProgress still runs in both cases.
                        showErrorWithCallback(() -> handleSessionError(statusMessage));
                    } catch (Exception e) {
                        pendingError = true;
                    }
                    hideProgress();
                }

                @Override
                public void onSuccess(ApiRequest requestObject, ApiResponse genericResponseObject, Object customResponseObject) {
                    handleSignInResponse(requestObject, genericResponseObject, (AccountObjectResponse) customResponseObject);
                }


                private void handleSessionError(String errorMessage) {
                    if (errorMessage.equals(getString(R.string.invalid_session_message))) {
                        navigateToWelcome();
                    }
                }

                public void handleSignInResponse(ApiRequest requestObject, ApiResponse genericResponseObject, AccountObjectResponse customResponseObject) {
                    // The account response's own success flag decides the outcome, even though the
                    // request itself reached onSuccess.
                    if (customResponseObject.getAccountResponse().isSuccess()) {
                        AppPrefs.setUserAnonymous(false);
                        AppPrefs.setUserLoggedOut(false);

                        AppPreferences.saveUserSettings(customResponseObject.getAccountResponse());
                        AppPreferences.putStringPref("view_map_url", customResponseObject.getAccountResponse().getViewMapUrl());
                        AppPreferences.putStringPref("view_map_content_url", customResponseObject.getAccountResponse().getViewMapContentUrl());

                        // Formats username and password with the creds_format string and encrypts
                        // the result with the server config's secret key; the ciphertext and the
                        // cipher's IV are stored as separate byte preferences.
                        byte[] encryptedCreds = CredentialsCipher.getInstance().encrypt(String.format(getString(R.string.creds_format), signInRequest.getUsername(), signInRequest.getPassword()), ServerConfig.getSecretKey());

                        if (encryptedCreds != null) {
                            AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_encryption", encryptedCreds);
                        }
                        // The IV is read from the cipher singleton after encrypt, and each
                        // preference is written only when its value is non-null.
                        if (CredentialsCipher.getInstance().getIv() != null) {
                            AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_iv", CredentialsCipher.getInstance().getIv());
                        }
                        Intent intent = new Intent(SignInActivity.this, PersonActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This extra tells PersonActivity which fragment to open first.
                        intent.putExtra("EXTRA_FRAGMENT_TO_LOAD", "com.ixvirio.mysmart911.person_association");
                        startActivity(intent);
                    } else {
                        // Prefers the account response's message, and falls back to the generic
                        // response message when that one is empty.
                        if (!StringUtils.isEmpty(customResponseObject.getAccountResponse().getMessage())) {
                            errorMessage = customResponseObject.getAccountResponse().getMessage();
                            try {
                                showGenericError();
                            } catch (Exception e) {
                                pendingError = true;
                            }
                        } else {
                            errorMessage = genericResponseObject.getMessage();
                            try {
                                showGenericError();
                            } catch (Exception e) {
                                pendingError = true;
                            }
                        }
                    }

                    // Runs after both the success and the failure branch, so the progress bar is
                    // hidden either way.
                    hideProgress();
                }
            });
        } else {
            hideProgress();
            showDialogWithCancel(5,
                    getResources().getString(R.string.login_error_title),
                    getResources().getString(R.string.invalid_credentials_local_validation_rules),
                    null,
                    getResources().getString(R.string.action_ok));
        }
    }

    /**
     * Shared entry point for the button and both editor actions; the keyboard is hidden first, and
     * nothing is sent while the button is disabled.
     */
    private void trySignIn() {
        // Hide the keyboard before signing in
        KeyboardUtils.hideKeyboard(this);
        if (signInButton != null && signInButton.isEnabled()) {
            submitSignIn();
        }
    }

    /**
     * Returns the environment cached under "environment_switch_key" when present. Otherwise, or if
     * reading the cache throws, it returns a new default config.
     */
    private SwitchQaServerModelData getServerConfig() {
        try {
            if (dataCache.isCached("Smart911App", "environment_switch_key")) {
                return ((SwitchQaServerModelData) dataCache.get("Smart911App", "environment_switch_key", new TypeToken<SwitchQaServerModelData>() {
                }.getType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SwitchQaServerModelData("https://www.service.example", "");
    }

    private String getPassword() {
        // Trimmed, so "  abc " yields "abc" and an all-space entry yields "" and fails
        // hasValidCredentials.
        return passwordEditText.getText() != null ? passwordEditText.getText().toString().trim() : "";
    }

    private String getUsername() {
        return userIdEditText.getText() != null ? userIdEditText.getText().toString().trim() : "";
    }

    /**
     * Must run before anything reads dataCache or fileManager; onCreate calls it before initViews.
     */
    private void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    /**
     * Looks up the views, sets the background and listeners, and calls initButtons last, because
     * that method uses fields assigned here.
     */
    private void initViews() {
        KeyboardUtils.hideKeyboard(this);
        backButton = findViewById(R.id.back_button);
        headerText = findViewById(R.id.headerTextView);
        progressBar = findViewById(R.id.progress_bar);

        final BitmapDrawable bg;
        // Example: a stored value of 2 gives welcome_background_2, while 0 or 7 give the default.
        switch (backgroundImageType) {
            case 1:
                bg = (BitmapDrawable) this.getResources().getDrawable(R.drawable.welcome_background_1);
                break;

            case 2:
                bg = (BitmapDrawable) this.getResources().getDrawable(R.drawable.welcome_background_2);
                break;

            default:
                bg = (BitmapDrawable) this.getResources().getDrawable(R.drawable.welcome_background_default);
                break;
        }
        RelativeLayout main = findViewById(R.id.sign_in_parent_view);
        main.setBackground(bg);
        // Touching the background hides the keyboard; returning false leaves the touch unconsumed.
        main.setOnTouchListener((x, y) -> onSignInParentTouch(x, y));

        // The back button is shown only when the user has logged out; otherwise it is hidden.
        if (AppPrefs.isUserLoggedOut()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(v -> onBackButtonClick(v));

        subHeaderText = findViewById(R.id.sub_header_textView);
        errorText = findViewById(R.id.error_textView);

        userIdLayout = findViewById(R.id.layout_user_id);

        passwordLayout = findViewById(R.id.layout_password);
        BugseeTracker.Companion.logView(passwordLayout);

        userIdEditText = findViewById(R.id.user_id_editText);
        BugseeTracker.Companion.logView(userIdEditText);

        passwordEditText = findViewById(R.id.password_editText);
        // The password field accepts at most 150 characters.
        EditTextKt.setMaxLength(passwordEditText, 150);

        addTextWatchers();
        signInButton = findViewById(R.id.sign_in_button);


        initButtons();
    }

    /**
     * Both trimmed values must be non-empty; for example, user "a" with password "  " gives false.
     */
    private boolean hasValidCredentials() {
        return getPassword().length() > 0 && getUsername().length() > 0;
    }

    private boolean onSignInParentTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(SignInActivity.this);
        return false;
    }

    /**
     * Null checks on the two buttons mean a repeat call does not look them up or attach their
     * listeners again; the remaining setup runs on every call.
     */
    public void initButtons() {
        setLoadingVisible(false);
        if (forgotPasswordButton == null) {
            forgotPasswordButton = findViewById(R.id.forgotPasswordButton);
            forgotPasswordButton.setVisibility(View.VISIBLE);
            forgotPasswordButton.setText(getString(R.string.forgot_password_button_text));
            forgotPasswordButton.setOnClickListener(v -> onForgotPasswordClick(v));
        }

        if (createAccountButton == null) {
            createAccountButton = findViewById(R.id.create_new_account_button);
            createAccountButton.setVisibility(View.VISIBLE);
            createAccountButton.setText(getString(R.string.sign_in_create_new_account_button_text));
            createAccountButton.setOnClickListener(v -> onCreateAccountClick(v));
        }

        if (userIdEditText != null) {
            userIdEditText.setContentDescription("User ID");
        }

        setEditorActionListeners();

        if (signInButton != null) {
            signInButton.setOnClickListener(v -> onSignInClick(v));
            signInButton.setText(getString(R.string.sign_in_button_text));
        }
        if (headerText != null) {
            headerText.setText(getString(R.string.sign_in_header_text));
        }
        // Not null-checked, so subHeaderText and both layouts must already be assigned by
        // initViews.
        subHeaderText.setText(R.string.sign_in_sub_header_text);

        userIdLayout.setHint(getString(R.string.sign_in_user_id_hint));
        passwordLayout.setHint(getString(R.string.sign_in_user_password_hint_text));
    }

    /**
     * Used by the password-change receiver to pop the web view and restore the header, action bar
     * and form visibility.
     */
    public void resetToSignInView() {
        getSupportFragmentManager().popBackStack();
        setLoadingVisible(false);
        headerText.setText(getString(R.string.sign_in_header_text));
        findViewById(R.id.forgot_password_placeholder).setVisibility(View.GONE);
        findViewById(R.id.create_account_scroll_view).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.hide();
    }

    /**
     * If the forgot-password placeholder is visible, it restores the form; if other back stack
     * entries exist, it pops one; otherwise it runs the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.forgot_password_placeholder).getVisibility() == View.VISIBLE) {
            setLoadingVisible(false);
            headerText.setText(getString(R.string.sign_in_header_text));
            findViewById(R.id.forgot_password_placeholder).setVisibility(View.GONE);
            findViewById(R.id.create_account_scroll_view).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // A second back press within four seconds exits
            if (exitPending) {
                finish();
            } else {
                this.exitPending = true;
                CustomToastMessage.displayCustomToastMessage(this, "Press back one more time " + "to exit", Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, false);
                // The handler is created on the calling thread's looper, here the main thread, and
                // clears exitPending after 4000 ms.
                new Handler().postDelayed(() -> resetExitPending(), 4000);
            }
        }
    }

    /**
     * Order matters: injection before initViews, the background type read before initViews chooses
     * a drawable, and showSignInView after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_sign_in);

        injectDependencies();

        new MySmart911Application();
        backgroundImageType = AppPreferences.getIntPref("com.ixvirio.mysmart911.background_image", 0);
        initViews();
        showSignInView();

        // Records SIGN_IN as the screen to show.
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.SIGN_IN.name());

        if (getActionBarCompat() != null) {

            getActionBarCompat().setDisplayHomeAsUpEnabled(true);
            getActionBarCompat().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the receiver is never left registered while
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(passwordChangeReceiver);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is cleared before showing, so a deferred error is shown only once.
        if (pendingError) {
            pendingError = false;
            showGenericError();
            hideProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(passwordChangeReceiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }

    public void showProgress() {
        progressBar.show();
    }

    @Override
    public void onConfirm2() {
        hideProgress();
    }

    @Override
    public void onDismiss2() {
        showProgress();
    }
}
