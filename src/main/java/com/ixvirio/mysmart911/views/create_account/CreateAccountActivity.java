/*
 * Registration screen where the user enters first and last name, email, user ID and password, and
 * accepts the terms. Every keystroke and checkbox change recomputes whether Save is enabled
 * through the loose isSaveEnabled check. Tapping Save runs the per-field error styling and the
 * stricter isFormComplete check before createAccount sends the request. On success the account
 * settings and encrypted credentials go into AppPreferences, and the flow moves on to
 * AddAddressActivity. On failure a dialog is shown and Save is re-enabled from the current input.
 * onCreate must inject dependencies before initViews, because setupFieldHints reads the injected
 * cache.
 */
package com.ixvirio.mysmart911.views.create_account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.util.messaging.CustomToastMessage;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.CredentialsCipher;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.CreateAccountObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.CreateAccountRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.util.text.SpanStringNoUnderline;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;
import com.ixvirio.mysmart911.views.MySmart911Activity;
import com.ixvirio.mysmart911.views.create_account.address.AddAddressActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;

import javax.inject.Inject;

import app.ui3.ActionBarStyler;
import analytics.BugseeTracker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.di.AppComponent2;
import helpers.InputValidator;
import util.KeyboardUtils;
import util.StringUtils;
import util.SwipeGestureListener;
import app.ui.input.EditTextKt;
import logging.Logger2;
import network.ApiError;
import app.storage.AppPreferences;
import app.ui.input.AndroidUtilsKt;
import app.ui2.ActionCallback;
import app.ui2.AlertDialogFragment;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;
import app.ui2.DrawableResources;
import app.ui2.AddressConstants;
import app.validation.EmailValidator;
import validation.PasswordValidator;

/**
 * Implements ActionCallback so the progress-bar hooks onConfirm2 and onDismiss2 can be driven from
 * inside the request callbacks.
 */
public class CreateAccountActivity extends MySmart911Activity implements ActionCallback {
    @Inject
    DataCache cache;
    /**
     * Only setProgressVisible(true) creates this styler; initViews calls
     * setProgressVisible(false), which hides the action bar instead.
     */
    private ActionBarStyler loadingDialog;
    /**
     * Flag for the double-press exit: the first back press with an empty fragment back stack sets
     * it, and resetBackPressed clears it 4000 ms later.
     */
    private boolean backPressedOnce = false;
    private Button existingAccountButton;
    private TextView termsTextView;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private TableRow emailTableRow;
    private EditText emailEditText;
    private TextView emailErrorTextView;
    private TableRow userIdTableRow;
    private EditText userIdEditText;
    private TextView userIdErrorTextView;
    /**
     * Loaded from a resource array in initViews; updateUserIdError reads indices 0 and 1 only when
     * the array holds more than one entry.
     */
    private String[] userIdErrorMessages;
    /**
     * Picks which user ID message updateUserIdError shows: true selects the second entry and is
     * reset to false on use, false selects the first.
     */
    private boolean userIdErrorToggled;
    private TextView passwordErrorTextView;
    private EditText passwordEditText;
    /**
     * One validator instance is kept and reused by every isPasswordValid call.
     */
    private PasswordValidator passwordValidator = new PasswordValidator();
    private View passwordFieldBorder;
    private TableRow passwordTableRow;
    private CheckBox termsCheckBox;
    private TextView termsErrorTextView;
    /**
     * Neutral colour resolved once in initViews and used to restore the checkbox tint and the
     * password border after an error is cleared.
     */
    private int hintColor;
    private Button saveButton;
    private ContentLoadingProgressBar progressBar;
    private GestureDetector gestureDetector;
    /**
     * Index read from preferences in initViews: 1 and 2 choose specific backgrounds, and any other
     * value (0 when unset) chooses the default. It is also forwarded to SignInActivity.
     */
    private int backgroundImage;
    /**
     * Attached to the scroll view only when its content fits without scrolling. gestureDetector is
     * created in the same layout callback just before this listener is attached, so it is set
     * whenever onTouch runs.
     */
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // performClick keeps click handling and accessibility events working for a view that
            // has a custom touch listener.
            v.performClick();
            return gestureDetector.onTouchEvent(event);
        }
    };
    /**
     * Receives only intents matching the filter built in onResume, and only logs their extras;
     * intents without extras are ignored.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Logger2.debug("Bundle received %s", bundle);
            }
        }
    };
    /**
     * Hides the progress bar; both createAccount callbacks call this once a response or error has
     * been handled.
     */
    @Override
    public void onConfirm2() {
        progressBar.hide();
    }
    /**
     * Shows the progress bar; createAccount calls this before the request is sent.
     */
    @Override
    public void onDismiss2() {progressBar.show();}

    /**
     * Back first pops any fragment on the back stack. Otherwise two presses within 4000 ms are
     * needed to leave: a press at 0 s shows the toast, and a press at 3 s finishes. A press at 5 s
     * would show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (backPressedOnce) {
                finish();
                return;
            }
            backPressedOnce = true;
            CustomToastMessage.displayCustomToastMessage(this,getString(R.string.press_back_one_more_time),
                    Toast.LENGTH_SHORT,Gravity.BOTTOM,0,false);
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread here, so resetBackPressed runs on the UI thread.
            new Handler().postDelayed(this::resetBackPressed,4000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fade animations are set before super.onCreate so the entering transition uses them.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // Injection has to precede initViews, because setupFieldHints reads the cache.
        injectDependencies();
        initViews();

        AppPrefs.setScreenToShow(AddressConstants.ScreenId.CREATE_ACCOUNT.name());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));

        }
        FirebaseCrashlytics.getInstance().log("Account Creation Started");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled above is routed through onBackPressed, so it follows the same
        // double-press rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here, paired with registering in onResume, keeps the receiver active only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }


    /**
     * Builds the diagnostic event, shows progress, and disables Save. It then sends the trimmed
     * field values as a CreateAccountRequest wrapped in CreateAccountObjectRequest. Every outcome
     * hides the progress, logs the event, and either leaves the screen or re-enables Save.
     */
    private void createAccount(String logTitle,String logTimestamp) {
        BugseeEventModel bugseeEvent = buildBugseeEvent(logTitle,logTimestamp);
        KeyboardUtils.hideKeyboard(this);
        onDismiss2();
        // Save stays disabled while the request is in flight so repeated taps cannot send
        // duplicate requests; both callbacks re-enable it.
        saveButton.setEnabled(false);
        final CreateAccountRequest request = new CreateAccountRequest();
        request.setEmail(getEmail());
        request.setPassword(getPassword());
        request.setFirstName(getFirstName());
        request.setLastName(getLastName());
        request.setUserId(getUserIdText());
        request.setAcceptTNC(isTermsAccepted());
        ApiManager.getInstance().createAccount(new CreateAccountObjectRequest(request), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast relies on ApiManager delivering an AccountObjectResponse for this call.
                AccountObjectResponse accountObjectResponse = (AccountObjectResponse) response;
                handleResponse(accountObjectResponse);
            }

            public void handleResponse(AccountObjectResponse response) {
                // The success flag comes from the nested account response, so a delivered response
                // can still be a refusal that takes the else branch.
                if (response.getAccountResponse().isSuccess()) {
                    AppPreferences.saveUserSettings(response.getAccountResponse());
                    // The user ID and password are formatted through a resource template and
                    // encrypted with the key from ServerConfig. The ciphertext and the IV are
                    // stored under separate preference keys, and each is written only when
                    // non-null.
                    byte[] encoded = CredentialsCipher.getInstance().encrypt(String.format(getString(R.string.creds_format), request.getUserId(), request.getPassword()), ServerConfig.getSecretKey());
                    if (encoded != null) {
                        AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_encryption", encoded);
                    }
                    // The IV is read from the same singleton cipher right after encrypt, so it is
                    // the one used for the ciphertext stored just above.
                    if (CredentialsCipher.getInstance().getIv() != null) {
                        AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_iv", CredentialsCipher.getInstance().getIv());
                    }
                    Intent intent = new Intent(CreateAccountActivity.this,AddAddressActivity.class);
                    // NEW_TASK with CLEAR_TOP, followed by finish, leaves this screen out of the
                    // back stack once the address step opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Save is re-enabled from the current input rather than unconditionally, so a
                    // form that no longer passes isSaveEnabled stays disabled.
                    saveButton.setEnabled(isSaveEnabled());
                    if (!StringUtils.isEmpty(response.getAccountResponse().getMessage())) {
                        // A refusal that carries a message shows it under the server title, or
                        // under the generic title when the title is empty. A refusal without a
                        // message falls back to the connection error text.
                        showDialog(5, !StringUtils.isEmpty(response.getAccountResponse().getTitle())?
                                            response.getAccountResponse().getTitle():getString(R.string.generic_error_title),
                                        response.getAccountResponse().getMessage(),
                                        getResources().getString(R.string.action_ok));
                    } else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }
                    bugseeEvent.getLogMessages().add(response.getAccountResponse().getMessage());
                }
                // Progress is hidden on both branches, and the diagnostic event is logged after
                // any refusal message has been appended to it.
                onConfirm2();
                BugseeTracker.Companion.logEvent(bugseeEvent);
            }

            @Override
            public void onError(ApiError error) {
                // The server message is trimmed before the emptiness test. A message of only
                // spaces, such as "   ", becomes empty and shows the generic connection error
                // instead of a blank dialog.
                String errorMessage = error.getErrorResponse().getMessage().trim();
                bugseeEvent.getLogMessages().add(errorMessage);
                if (errorMessage.length() > 0) {
                    showDialog(5,
                            getString(R.string.generic_error_title),
                            errorMessage,
                            getResources().getString(R.string.action_ok));
                } else {
                    showGenericError(getString(R.string.internet_connection_error));
                }
                BugseeTracker.Companion.logEvent(bugseeEvent);
                onConfirm2();
                saveButton.setEnabled(isSaveEnabled());
            }
        });
    }

    /**
     * Returns the environment model cached under the "Smart911App" group, or a default model built
     * from a fixed base URL with an empty second argument. The default is used both when nothing
     * is cached and when reading the cache throws.
     */
    private SwitchQaServerModelData getSwitchServerModel() {
        SwitchQaServerModelData data;
        try {
            if (cache.isCached("Smart911App", "environment_switch_key")) {
                data = (SwitchQaServerModelData) cache.get("Smart911App", "environment_switch_key",
                        new TypeToken<SwitchQaServerModelData>() {}.getType());
            } else {
                data = new SwitchQaServerModelData("https://www.emergency-profile.example","");
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = new SwitchQaServerModelData("https://www.emergency-profile.example","");
        }
        return data;
    }

    /**
     * The same logTitle fills both the short summary and the description resources; the third
     * constructor argument is passed as null.
     */
    private BugseeEventModel buildBugseeEvent(String logTitle,String logTimestamp) {
        return new BugseeEventModel(
                getString(R.string.log_report_button_summary_short,logTitle),
                getString(R.string.log_report_button_description_short,logTitle),null,logTimestamp);
    }

    /**
     * These getters all return the trimmed field text, or an empty string when getText is null, so
     * callers never receive null.
     */
    private String getEmail() {
        String email = "";
        if (emailEditText.getText() != null) {
            email = emailEditText.getText().toString().trim();
        }
        return email;
    }

    private String getFirstName() {
        String firstName = "";
        if (firstNameEditText.getText() != null) {
            firstName = firstNameEditText.getText().toString().trim();
        }
        return firstName;
    }

    private String getLastName() {
        String lastName = "";
        if (lastNameEditText.getText() != null) {
            lastName = lastNameEditText.getText().toString().trim();
        }
        return lastName;
    }

    /**
     * Trimming drops leading and trailing whitespace from the password. stripSpaces already
     * removes every plain space while typing, so the value sent matches what the user sees.
     */
    private String getPassword() {
        String password = "";
        if (passwordEditText.getText() != null) {
            password = passwordEditText.getText().toString().trim();
        }
        return password;
    }

    private String getUserIdText() {
        String userId = "";
        if (userIdEditText.getText() != null) {
            userId = userIdEditText.getText().toString().trim();
        }
        return userId;
    }

    /**
     * Builds the activity component on top of the application-wide component and injects the
     * annotated fields, currently only cache.
     */
    private void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    /**
     * Looks up every view, then attaches the text watchers, touch and click handlers, background,
     * scroll behaviour and hints. Views are found before any listener that touches them is
     * registered.
     */
    private void initViews() {
        KeyboardUtils.hideKeyboard(this);
        // With false, this hides the support action bar whenever one exists.
        setProgressVisible(false);
        backgroundImage = AppPreferences.getIntPref("com.ixvirio.mysmart911.background_image",0);
        hintColor = ContextCompat.getColor(this, R.color.KColorEditTextHint);
        userIdErrorToggled = false;
        saveButton = findViewById(R.id.saveButton);
        existingAccountButton = findViewById(R.id.existing_account_button);
        termsTextView = findViewById(R.id.terms_textView);
        firstNameEditText = findViewById(R.id.first_name_editText);
        lastNameEditText = findViewById(R.id.last_name_editText);
        emailEditText = findViewById(R.id.email_editText);
        userIdEditText = findViewById(R.id.user_id_editText);
        progressBar = findViewById(R.id.progress_bar);
        // Name
        firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in either name field recomputes whether Save is enabled.
                saveButton.setEnabled(isSaveEnabled());
            }
        });
        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveButton.setEnabled(isSaveEnabled());
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        // Email
        emailTableRow = findViewById(R.id.email_tableRow);
        emailErrorTextView = findViewById(R.id.email_error_textView);
        emailErrorTextView.setText(getString(R.string.error_email_invalid));
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveButton.setEnabled(isSaveEnabled());
                // The error styling is cleared only while the message is visible. Both the last
                // name and email borders are restored, because updateEmailError strips both when
                // it flags an error.
                if (emailErrorTextView != null && emailErrorTextView.getVisibility() == View.VISIBLE) {
                    lastNameEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
                    emailEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
                    emailTableRow.setBackground(null);
                    emailErrorTextView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // stripSpaces calls setText, which fires this watcher again; the second pass finds
                // no spaces and stops.
                stripSpaces(emailEditText,s);
            }
        });
        // Called once the email and user ID fields are found; it changes nothing unless the email
        // has text and the user ID is empty.
        prefillUserId();
        // Userid
        userIdTableRow = findViewById(R.id.user_id_tableRow);
        userIdErrorTextView = findViewById(R.id.user_id_error_textView);
        userIdErrorMessages = getResources().getStringArray(R.array.user_id_error_array);
        // The touch handler returns false, so after the prefill the field still gets normal focus
        // and cursor handling.
        userIdEditText.setOnTouchListener(this::onUserIdTouched);
        userIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveButton.setEnabled(isSaveEnabled());
                if (userIdErrorTextView != null && userIdErrorTextView.getVisibility() == View.VISIBLE) {
                    userIdEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
                    userIdTableRow.setBackground(null);
                    userIdErrorTextView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                stripSpaces(userIdEditText,s);
            }
        });
        // Password
        passwordFieldBorder = findViewById(R.id.user_field_border);
        passwordTableRow = findViewById(R.id.password_tableRow);
        passwordErrorTextView = findViewById(R.id.password_error_textView);
        passwordErrorTextView.setText(getString(R.string.error_password_invalid));
        passwordEditText = findViewById(R.id.user_data);
        // The password input is capped at 150 characters.
        EditTextKt.setMaxLength(passwordEditText, 150);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* not used */
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                saveButton.setEnabled(isSaveEnabled());
                if (passwordErrorTextView != null && passwordErrorTextView.getVisibility() == View.VISIBLE) {
                    // Clearing the error restores the neutral border colour that
                    // updatePasswordError replaced with transparent.
                    passwordFieldBorder.setBackgroundColor(hintColor);
                    passwordTableRow.setBackground(null);
                    passwordErrorTextView.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                stripSpaces(passwordEditText,s);
            }
        });
        ImageButton infoButton = findViewById(R.id.user_imageButton);
        // The info button and the existing-account button are optional in the layout, so each is
        // wired only when found.
        if (infoButton != null) {
            infoButton.setVisibility(View.VISIBLE);
            infoButton.setContentDescription(getString(R.string.description_password_info_button));
            infoButton.setOnClickListener(this::showPasswordRules);
        }
        if (existingAccountButton != null) {
            existingAccountButton.setOnClickListener(this::onSignInClicked);
        }
        // Terms
        termsErrorTextView = findViewById(R.id.terms_error_textView);
        termsErrorTextView.setText(getString(R.string.error_accept_terms));
        termsCheckBox = findViewById(R.id.terms_checkBox);
        if (termsCheckBox != null) {
            // The checkbox starts with the neutral tint; updateTermsError switches it to red when
            // the terms are not accepted.
            AndroidUtilsKt.tintCheckBox(this,termsCheckBox, true, hintColor);
            termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckedChanged);
        }
        // Parent
        final BitmapDrawable drawable;
        // For example, a stored value of 2 selects welcome_background_2, while 0 or 7 selects the
        // default. The cast assumes each of these drawables is a bitmap.
        switch (backgroundImage) {
            case 1: {
                drawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.welcome_background_1);
                break;
            }
            case 2: {
                drawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.welcome_background_2);
                break;
            }
            default: {
                drawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.welcome_background_default);
                break;
            }
        }
        final View parentView = findViewById(R.id.parent_view);
        parentView.setBackground(drawable);
        // Tapping anywhere on the background dismisses the keyboard.
        parentView.setOnClickListener(this::onParentClicked);
        // Scroll view
        final NestedScrollView scrollView = findViewById(R.id.scrollView);
        BugseeTracker.Companion.logView(scrollView);
        ViewTreeObserver vto1 = scrollView.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Scrollable content hides the keyboard on scroll; otherwise touches go to the gesture detector
                final int diff = scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight();
                if (diff < 0) {
                    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            KeyboardUtils.hideKeyboard(CreateAccountActivity.this);
                        }
                    });

                } else {
                    gestureDetector = new GestureDetector(CreateAccountActivity.this, new SwipeGestureListener(CreateAccountActivity.this));
                    scrollView.setOnTouchListener(scrollTouchListener);
                }
                // The listener removes itself after the first layout pass so the choice is made
                // only once. The isAlive check avoids the IllegalStateException a dead observer
                // throws.
                if (scrollView.getViewTreeObserver().isAlive()) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Save button
        saveButton.setOnClickListener(this::onSaveClicked);
        // Hints are set last because they need every field and the terms view to be already looked
        // up.
        setupFieldHints();
    }

    /**
     * Returns false when the checkbox is missing from the layout.
     */
    private boolean isTermsAccepted() {
        boolean accepted = false;
        if (termsCheckBox != null) {
            accepted = termsCheckBox.isChecked();
        }
        return accepted;
    }

    /**
     * An empty email is reported invalid without calling EmailValidator.
     */
    private boolean isEmailValid() {
        final String email = getEmail();
        boolean valid = false;
        if (!StringUtils.isEmpty(email)) {
            valid = new EmailValidator().validate(email);
        }
        return valid;
    }

    private boolean isPasswordValid() {
        String password = getPassword();
        return !StringUtils.isEmpty(password) && passwordValidator.validate(password);
    }

    /**
     * The rule lives in InputValidator.isValid, which receives the trimmed user ID and the value
     * 6.
     */
    private boolean isUserIdValid() {
        return InputValidator.isValid(getUserIdText(), 6);
    }

    /**
     * This runs for every touch event on the field, including down, move and up, but prefillUserId
     * acts only while the user ID is still empty.
     */
    private boolean onUserIdTouched(View v, MotionEvent event) {
        // Prefill with email, if possible!
        prefillUserId();
        return false;
    }

    /**
     * Shows the password rules as a list dialog of type 1 after hiding the keyboard so the dialog
     * is not covered.
     */
    private void showPasswordRules(View v) {
        KeyboardUtils.hideKeyboard(this);
        showAlertDialog(1, getString(R.string.password_rules_list_alert_header),
                getResources().getStringArray(R.array.password_rules_list), getResources().getString(R.string.action_ok));
    }

    /**
     * Opens sign-in with the same background index so both screens match; this activity is not
     * finished here.
     */
    private void onSignInClicked(View v) {
        DateFormatter.Companion.format2("bugsee_reporting",null);
        KeyboardUtils.hideKeyboard(CreateAccountActivity.this);
        final Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.ixvirio.mysmart911.background_image", backgroundImage);
        startActivity(intent);
    }

    /**
     * Any change of the checkbox, whether checking or unchecking, hides a visible terms error and
     * restores the neutral tint. The red state returns only on the next Save tap.
     */
    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        saveButton.setEnabled(isSaveEnabled());
        if (termsErrorTextView != null && termsErrorTextView.getVisibility() == View.VISIBLE) {
            termsErrorTextView.setVisibility(View.GONE);
            AndroidUtilsKt.tintCheckBox(CreateAccountActivity.this,termsCheckBox, true, hintColor);
        }
    }

    private void onParentClicked(View v) {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * The timestamp is captured at tap time. All four error updates run before the completeness
     * check, so every invalid field is flagged at once. The first and last name fields have no
     * error display.
     */
    private void onSaveClicked(View v) {
        String logTimestamp = DateFormatter.Companion.format2("bugsee_reporting",null);
        updateUserIdError();
        updatePasswordError();
        updateEmailError();
        updateTermsError();
        if (isFormComplete()) {
            createAccount(saveButton.getText().toString(),logTimestamp);
        } else {
            // Reset status
            saveButton.setEnabled(isSaveEnabled());
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Shows the error text with a red tint when the box is unchecked or missing, and otherwise
     * hides the error and restores the neutral tint.
     */
    private void updateTermsError() {
        if (isTermsAccepted()) {
            termsErrorTextView.setVisibility(View.GONE);
            AndroidUtilsKt.tintCheckBox(CreateAccountActivity.this,termsCheckBox, true, hintColor);
        } else {
            termsErrorTextView.setVisibility(View.VISIBLE);
            AndroidUtilsKt.tintCheckBox(CreateAccountActivity.this,termsCheckBox, true, Color.RED);
        }
    }

    /**
     * On error, the last name and email borders are removed and a red outline is drawn around the
     * whole email row; the valid branch restores both borders.
     */
    private void updateEmailError() {
        if (!isEmailValid()) {
            emailEditText.setBackground(null);
            lastNameEditText.setBackground(null);
            emailTableRow.setBackground(DrawableResources.redOutlineDrawable(this));
            emailErrorTextView.setVisibility(View.VISIBLE);
        } else {
            lastNameEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
            emailEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
            emailTableRow.setBackground(null);
            emailErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * On error, the password border becomes transparent and the row gets a red outline; when
     * valid, the border returns to hintColor.
     */
    private void updatePasswordError() {
        if (!isPasswordValid()) {
            passwordFieldBorder.setBackgroundColor(Color.TRANSPARENT);
            passwordTableRow.setBackground(DrawableResources.redOutlineDrawable(this));
            passwordErrorTextView.setVisibility(View.VISIBLE);
        } else {
            passwordFieldBorder.setBackgroundColor(hintColor);
            passwordTableRow.setBackground(null);
            passwordErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * For example, with three configured messages and the flag false, message 0 is shown. With
     * only one configured message, the text is left unchanged and keeps its layout value.
     */
    private void updateUserIdError() {
        if (!isUserIdValid()) {
            userIdEditText.setBackground(null);
            userIdTableRow.setBackground(DrawableResources.redOutlineDrawable(this));
            userIdErrorTextView.setVisibility(View.VISIBLE);
            if (userIdErrorMessages.length > 1) {
                if (userIdErrorToggled) {
                    userIdErrorToggled = false;
                    userIdErrorTextView.setText(userIdErrorMessages[1]);
                } else {
                    userIdErrorTextView.setText(userIdErrorMessages[0]);
                }
            }
        } else {
            userIdEditText.setBackground(DrawableResources.editTextBorderDrawable(CreateAccountActivity.this));
            userIdTableRow.setBackground(null);
            userIdErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a no-underline span over each URLSpan's range in place and returns the same object. The
     * URLSpans stay attached, so the links remain clickable.
     */
    private Spannable removeUnderlines(Spannable span) {
        URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
        for (final URLSpan next : spans) {
            int start = span.getSpanStart(next);
            int end = span.getSpanEnd(next);
            span.setSpan(new SpanStringNoUnderline(),start,end,0);
        }
        return span;
    }

    private void prefillUserId() {
        if (userIdEditText != null) {
            boolean emailLongerThanId = (getEmail().length() > 0 && getUserIdText().length() <= 0);
            if (emailLongerThanId) {
                userIdEditText.setText(getEmail());
            }
        }
    }

    /**
     * Removes only plain space characters, so tabs and other whitespace stay. For example, "ab c"
     * becomes "abc" with the cursor at 3. Text already free of spaces is not reset, which ends the
     * watcher recursion.
     */
    private void stripSpaces(EditText editText, Editable s) {
        if (s.toString().length() > 0) {
            String stripped = s.toString().replaceAll(" ","");
            if (!s.toString().equals(stripped)) {
                editText.setText(stripped);
                editText.setSelection(stripped.length());
            }
        }
    }

    private void setupFieldHints() {
        // Formatting Color.RED as hex gives the eight ARGB digits "FFFF0000", and dropping the
        // first two leaves "FF0000" for the HTML colour attributes.
        String hintColorHex = String.format("%X", Color.RED).substring(2);
        firstNameEditText.setHint(StringUtils.requiredHint(getString(R.string.first_name_hint),hintColorHex));
        lastNameEditText.setHint(StringUtils.requiredHint(getString(R.string.last_name_hint),hintColorHex));
        emailEditText.setHint(getString(R.string.email_hint));
        userIdEditText.setHint(StringUtils.requiredHint(getString(R.string.create_account_user_id_hint),hintColorHex));
        passwordEditText.setHint(StringUtils.requiredHint(getString(R.string.create_password_hint),hintColorHex));
        // The terms link is built from the environment base URL plus the terms page path, and the
        // colour is inserted twice. The Spanned result of fromHtml is copied into a Spannable so
        // removeUnderlines can add spans to it.
        Spannable termsSpan = Spannable.Factory.getInstance().newSpannable(
                Html.fromHtml(String.format(getString(R.string.accept_terms_text),
                        getSwitchServerModel().getUrl().concat("/terms-of-useContent.html"),
                        hintColorHex,hintColorHex)));
        Spannable spannable = removeUnderlines(termsSpan);
        termsTextView.setText(spannable);
        // LinkMovementMethod makes the URL spans respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Setup input types
        firstNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        lastNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * The strict check used on Save: both names non-empty, a validated email and user ID, a
     * password passing the validator, and the terms accepted.
     */
    private boolean isFormComplete() {
        return  !StringUtils.isEmpty(getFirstName())
                && !StringUtils.isEmpty(getLastName())
                && isEmailValid()
                && isUserIdValid()
                && isPasswordValid()
                && isTermsAccepted();
    }

    /**
     * This check is looser than isFormComplete: the email is not checked, and the password only
     * needs 8 characters. For example, a form with email "abc" enables Save, and the tap then
     * shows the email error.
     */
    private boolean isSaveEnabled() {
        return  !StringUtils.isEmpty(getFirstName())
                && !StringUtils.isEmpty(getLastName())
                && !StringUtils.isEmpty(getUserIdText())
                && !StringUtils.isEmpty(getPassword())
                && getPassword().length() >= 8
                && isTermsAccepted();
    }

    /**
     * Does nothing when getSupportActionBar() returns null. The styler is created on first use and reused
     * afterwards.
     */
    private void setProgressVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                if (loadingDialog == null) {
                    loadingDialog = new ActionBarStyler();
                }
                loadingDialog.styleActionBar(this, getSupportActionBar(), Color.WHITE);
            } else {
                // Passing false hides the whole action bar rather than undoing any earlier
                // styling.
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * Any fragment already tagged "dialog" is removed before the new list dialog is shown under
     * the same tag. Removal uses commitAllowingStateLoss, and an IllegalStateException from
     * showing after the state is saved is logged rather than thrown.
     */
    private void showAlertDialog(int type, String header, String[] messages, String buttonLabel) {
        try {
            if (getSupportFragmentManager() != null) {
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                    trans.remove(prev);
                    trans.commitAllowingStateLoss();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                AlertDialogFragment fragment = AlertDialogFragment.newListInstance(type, header, messages, buttonLabel);
                fragment.show(transaction, "dialog");
            }
        } catch (IllegalStateException exception) {
            Logger2.log("%s", exception.getLocalizedMessage());
        }
    }
}
