/*
 * Collects the user's mobile number, checks it, and registers it with the server along with OS,
 * app, carrier, timezone and language details. onCreateView prefills the field from the stored
 * preference and adds a PhoneTextWatcher plus a watcher that enables save at ten or more digits
 * and flags more than ten. The save button or the done/enter action calls validateAndSubmit, which
 * calls registerPhoneNumber. The host must implement ActionCallback: onDismiss2 runs before the
 * request, and onConfirm2 runs in the finally block of each callback. On success the typed number
 * is stored and sent in a local broadcast so the host can move on, and progress and header updates
 * are posted on the default EventBus after the view is created.
 */
package veltavo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequestObject;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import analytics.BugseeTracker;
import app.mvp.view.MessageDialogFragment;
import app.storage.AppPreferences;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;
import app.ui2.DrawableResources;
import app.ui2.PhoneTextWatcher;
import app.util.DeviceInfo;
import util.EmailValidator;
import util.KeyboardUtils;
import util.StringUtils;
import logging.Logger2;
import model.TokenValue;
import model.VisibleFlag;
import network.ApiError;

public class PhoneNumberFragment2 extends MessageDialogFragment {
    private TextView subHeaderText;
    private TextView errorText;
    private EditText phoneNumberInput;
    private Button saveButton;

    /**
     * Stored mobile-number preference, used to prefill the input when the view is created.
     */
    private String savedMobileNumber;
    /**
     * Host activity cast in onAttach; it stays null until the fragment is attached.
     */
    private ActionCallback progressListener;

    /***************************************************************************
     *
     * on events
     *
     ***************************************************************************/

    /**
     * validates the phone number and registers it if valid, or shows an error message if not
     */
    private void validateAndSubmit() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Input with no digits only shows the error label. Digits that fail
        // EmailValidator.isValidPhoneNumber add a red outline, and valid input gets a white
        // outline and is registered as trimmed text that still includes any formatting.
        if (StringUtils.digitsOnly(phoneNumberInput.getText().toString()).length() > 0) {
            if (EmailValidator.isValidPhoneNumber(phoneNumberInput.getText().toString())) {
                errorText.setVisibility(View.GONE);
                phoneNumberInput.setBackground(DrawableResources.whiteOutlineDrawable(getContext()));
                registerPhoneNumber(phoneNumberInput.getText().toString().trim());
            } else {
                errorText.setVisibility(View.VISIBLE);
                phoneNumberInput.setBackground(DrawableResources.redOutlineDrawable(getContext()));
            }
        } else {
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A hardware Enter key-down and the IME done action both submit; returning false leaves the
     * event to the system's default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmit();
        }

        return false;
    }

    private void onSaveClick(View v) {
        validateAndSubmit();
    }

    /***************************************************************************
     *
     * event things
     *
     ***************************************************************************/
    private void postShowProgress() {
        // Skipped once getContext() is null, so a delayed post after detaching does nothing.
        if (getContext() != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VisibleFlag(true));
        }
    }

    /**
     * posts the header text
     */
    private void postWhatIsMobileNumber() {
        if (getContext() != null) {
            String headerText = getString(R.string.create_user_account_what_is_mobile_number);
            org.greenrobot.eventbus.EventBus.getDefault().post(new TokenValue(headerText));
        }

    }

    /***************************************************************************
     *
     * setup functions
     *
     ***************************************************************************/
    private void setupTextWatcher() {
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // More than ten digits shows the red outline and the error. The visibility
                    // checks mean the background changes only when the state flips, not on every
                    // keystroke; for example, 555-123-45678 has eleven digits and shows the error.
                    if (StringUtils.digitsOnly(phoneNumberInput.getText().toString()).length() > 10) {
                        if (errorText != null && errorText.getVisibility() == View.GONE) {
                            phoneNumberInput.setBackground(DrawableResources.redOutlineDrawable(getContext()));
                            errorText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (errorText != null && errorText.getVisibility() == View.VISIBLE) {
                            phoneNumberInput.setBackground(DrawableResources.whiteOutlineDrawable(getContext()));
                            errorText.setVisibility(View.GONE);
                        }
                    }
                    // Save is enabled from ten digits upward, so nine digits keep it disabled and
                    // eleven enable it while the error is also visible.
                    if (StringUtils.digitsOnly(phoneNumberInput.getText().toString()).length() >= 10) {
                        saveButton.setEnabled(true);
                    } else {
                        saveButton.setEnabled(false);
                    }

                } catch (Exception e) {
                    // Exceptions are logged rather than rethrown, so a failure here never
                    // interrupts typing.
                    Logger2.log("%s", e.getLocalizedMessage());
                }
            }
        });
    }

    private void setupEditorAction() {
        // Delegates to onEditorAction so the lambda and the method share one rule.
        phoneNumberInput.setOnEditorActionListener((v, actionId, event1) -> onEditorAction(v, actionId, event1));
    }


    /***************************************************************************
     *
     * "the construction business methods"
     *
     ***************************************************************************/


    /**
     * @param mobileNumber Rest calls and responses are sent to the service via async requests on the api manager.
     *                     The api manager takes in an interface of ApiCallback that notifies whether your request was successful or not.
     */
    private void registerPhoneNumber(final String mobileNumber) {
        // Without getContext() nothing is sent and the progress state is untouched.
        if (getContext() == null) {
            return;
        }

        // For an anonymous user every preference is cleared before registering, and only the
        // welcome-flow flag is written back as true; the mobile-number preference is rewritten on
        // success.
        if (AppPrefs.isUserAnonymous()) {
            AppPreferences.clearAll();
            AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
        }
        String networkOperator = DeviceInfo.getNetworkOperator(getContext());
        // An empty operator name is replaced by an empty string.
        if (StringUtils.isEmpty(networkOperator)) networkOperator = "";


        String descriptionText = getString(R.string.log_report_button_description, getString(R.string.log_enter_number), saveButton.getText().toString());
        String summaryText = getString(R.string.log_report_button_summary, getString(R.string.log_enter_number), saveButton.getText().toString());
        String category = DateFormatter.Companion.format2("bugsee_reporting", null);
        BugseeEventModel bugseeEventModel = new BugseeEventModel(summaryText, descriptionText, null, category);
        // Paired with onConfirm2 in both callbacks, which runs even if an exception is thrown.
        progressListener.onDismiss2();
        RegisterPhoneNumberRequest registerPhoneNumberRequest = new RegisterPhoneNumberRequest();
        registerPhoneNumberRequest.setOsVersion(DeviceInfo.getOsRelease());
        registerPhoneNumberRequest.setOsType(DeviceInfo.getPlatformName());
        registerPhoneNumberRequest.setAppVersionNumber(DeviceInfo.getAppVersion(getContext()));
        registerPhoneNumberRequest.setAppId(DeviceInfo.getAppId());
        // Only digits are sent, even though the typed text may contain formatting.
        registerPhoneNumberRequest.setPhoneNumber(StringUtils.digitsOnly(mobileNumber));
        registerPhoneNumberRequest.setCarrier(networkOperator);
        registerPhoneNumberRequest.setTimezone(DeviceInfo.getTimeZoneId());
        registerPhoneNumberRequest.setLanguage(DeviceInfo.getLanguage2());
        // onSuccess casts the payload to GenericObjectResponse, so a payload of another type
        // throws ClassCastException there.
        ApiManager.getInstance().registerPhoneNumber(new RegisterPhoneNumberRequestObject(registerPhoneNumberRequest), new ApiCallback() {
                    @Override
                    public void onError(ApiError error) {
                        try {

                            // A detached fragment throws, and the exception is caught below and
                            // recorded in Crashlytics, so no dialog is shown but onConfirm2 still
                            // runs.
                            if (getContext() == null) {
                                throw new RuntimeException("Phone Enter Mobile Number Context Null");
                            }
                            // Every link in the chain is null-checked, so a missing error,
                            // response or message yields an empty string and the generic
                            // connection error.
                            String errorMessage = (error != null && error.getErrorResponse() != null && error.getErrorResponse().getMessage() != null)
                                    ? error.getErrorResponse().getMessage().trim() : "";
                            if (errorMessage.length() > 0) {
                                showDialog(5, getString(R.string.generic_error_title),
                                        errorMessage, getResources().getString(R.string.action_ok));
                            } else {
                                showGenericError(getString(R.string.internet_connection_error));
                            }
                        } catch (Exception e) {
                            // Recorded in Crashlytics instead of propagating, so a failed dialog
                            // or lookup never crashes the callback thread.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } finally {
                            progressListener.onConfirm2();
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((GenericObjectResponse) response);
                    }

                    public void handleResponse(GenericObjectResponse response) {
                        try {

                            if (getContext() == null) {
                                throw new RuntimeException("Phone Enter Mobile Number Context Null");
                            }

                            // Success needs a non-null status reporting success. The stored number
                            // is the input text as typed, formatting included, and this is the
                            // value onCreateView later prefills.
                            if (response.getStatus() != null && response.getStatus().isSuccess()) {
                                AppPreferences.putStringPref("com.ixvirio.mysmart911.mobile_number", phoneNumberInput.getText().toString());
                                Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
                                intent.putExtra("com.ixvirio.mysmart911.mobile_number_captured", phoneNumberInput.getText().toString());
                                if (getContext() != null) {
                                    // The broadcast is sent only while getContext() is still non-null.
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                }
                            } else {
                                // A failed registration with a status message shows that message
                                // in a dialog; otherwise the generic connection error is shown.
                                if (response.getStatus() != null && !StringUtils.isEmpty(response.getStatus().getMessage())) {
                                    showDialog(5, getString(R.string.generic_error_title),
                                            response.getStatus().getMessage(), getResources().getString(R.string.action_ok));
                                } else {
                                    showGenericError(getString(R.string.internet_connection_error));
                                }
                            }

                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } finally {
                            // Runs after either outcome, even if an exception is thrown.
                            progressListener.onConfirm2();
                        }


                    }

                }
        );
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ActionCallback fails here with a ClassCastException
            // that names the context.
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_setup_mobile_number, container, false);
        if(view != null){
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        if (view != null) {
            // Read before the input is set up so it can prefill the field below.
            savedMobileNumber = AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");
            subHeaderText = view.findViewById(R.id.sub_header_textView);
            errorText = view.findViewById(R.id.error_textView);
            phoneNumberInput = view.findViewById(R.id.editPhoneNumber);
            BugseeTracker.Companion.logView(phoneNumberInput);
            // The PhoneTextWatcher is registered before the fragment's own watcher.
            phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(phoneNumberInput));
            setupTextWatcher();
            setupEditorAction();
            saveButton = view.findViewById(R.id.saveButton);
            saveButton.setText(getString(R.string.continue_text));
            saveButton.setOnClickListener(this::onSaveClick);
            subHeaderText.setText(getString(R.string.app_limited_availability_warning));
            errorText.setText(getString(R.string.create_user_account_invalid_mobile_number));
            phoneNumberInput.setHint(R.string.enter_mobile_number);
            // setText fires both watchers; because saveButton is assigned above, a stored number
            // of ten or more digits enables save straight away.
            if (savedMobileNumber != null && savedMobileNumber.length() > 0) {
                phoneNumberInput.setText(savedMobileNumber);
            }
            if (StringUtils.isEmpty(savedMobileNumber)) {
                savedMobileNumber = AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");
            }
        }

        // The screen id is recorded even when getContext() is null.
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.ENTER_PHONE_NUMBER.name());

        // A detached fragment returns the view without queuing the progress and header posts.
        if (getContext() == null) {
            return view;
        }

        // Both posts run after onCreateView returns, and each is skipped if getContext() is null by then.
        new Handler().post(this::postShowProgress);
        new Handler().post(this::postWhatIsMobileNumber);

        return view;
    }

}
