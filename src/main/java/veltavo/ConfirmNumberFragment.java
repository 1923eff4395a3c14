/*
 * Lets the user enter the confirmation code sent to their mobile number, sends it to the server
 * with the stored mobile number, device token and app id, and routes the result to the hosting
 * activity. onCreateView wires the input, the buttons and the sub-header, and makes the stored
 * mobile-number preference match the number passed in through setPhoneInfo. The keyboard's done or
 * enter action and the save button both lead to validateAndSubmit, which calls
 * submitConfirmationCode. The host must implement ActionCallback: onDismiss2 runs before the
 * request and onConfirm2 runs once the response has been handled. A successful confirmation is
 * announced as a local broadcast whose boolean extra names the next step, while resend, header and
 * progress updates go out on the default EventBus.
 */
package veltavo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.request.PhoneConfirmationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PhoneConfirmationRequest;
import com.ixvirio.mysmart911.util.networking_management.response.PhoneConfirmationObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PhoneConfirmationResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import analytics.BugseeTracker;
import app.storage.AppPreferences;
import app.mvp.view.MessageDialogFragment;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;
import util.KeyboardUtils;
import util.StringUtils;
import logging.Logger2;
import model.TokenValue;
import model.UrlValue;
import model.VisibleFlag;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

import java.util.Locale;

/**
 * View fields are assigned only in onCreateView, so every method that touches them assumes the
 * view has been created.
 */
public class ConfirmNumberFragment extends MessageDialogFragment {
    private TextView subHeaderText;
    private TextView errorText;
    private EditText phoneNumberInput;
    private Button saveButton;

    /**
     * Copy of the stored mobile-number preference, read in onCreateView and replaced there when
     * phoneNumber differs from it.
     */
    private String savedMobileNumber;
    /**
     * phoneNumber and subHeader come from setPhoneInfo; onCreateView rebuilds both from the stored
     * preference when subHeader is empty.
     */
    private String phoneNumber;
    private String subHeader;
    /**
     * Host activity cast in onAttach; it stays null until the fragment is attached.
     */
    private ActionCallback progressListener;

    /**
     * Empty input only reveals the error label; any other input hides it and submits the text
     * trimmed of surrounding spaces.
     */
    private void validateAndSubmit() {
        KeyboardUtils.hideKeyboard(getActivity());
        if (!StringUtils.isEmpty(phoneNumberInput.getText().toString())) {
            errorText.setVisibility(View.GONE);
            submitConfirmationCode(phoneNumberInput.getText().toString().trim());
        } else {
            errorText.setVisibility(View.VISIBLE);
        }
    }

    private void submitConfirmationCode(String code) {
        // getActivity() can be null when the fragment is detached, so the keyboard is hidden only
        // while it is attached.
        if (getActivity() != null && isAdded()) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
        // Paired with onConfirm2 in the onError and handleResponse paths, which call it only while
        // getContext() is non-null.
        progressListener.onDismiss2();
        // Both log texts combine the screen label with the save button's current caption, and they
        // are built before the request so both callbacks append to the same BugseeEventModel.
        String descriptionText = getString(R.string.log_report_button_description, getString(R.string.log_confirm_number), saveButton.getText().toString());
        String summaryText = getString(R.string.log_report_button_summary, getString(R.string.log_confirm_number), saveButton.getText().toString());
        String category = DateFormatter.Companion.format2("bugsee_reporting", null);
        BugseeEventModel bugseeEventModel = new BugseeEventModel(summaryText, descriptionText, null, category);

        PhoneConfirmationRequest phoneConfirmationRequest = new PhoneConfirmationRequest();
        // The number sent is the stored mobile-number preference passed through
        // StringUtils.digitsOnly, not the input field, which holds the code.
        phoneConfirmationRequest.setPhoneNumber(StringUtils.digitsOnly(AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "")));
        phoneConfirmationRequest.setConfirmCode(code);
        // FirebaseInstanceId.getToken() returns null until a token has been generated, so the
        // device token field can be null.
        phoneConfirmationRequest.setDeviceToken(FirebaseInstanceId.getInstance().getToken());
        phoneConfirmationRequest.setAppId(AppPreferences.getStringPref("com.ixvirio.mysmart911.app_id", ""));
        // onSuccess casts the payload to PhoneConfirmationObjectResponse, so a payload of another
        // type throws ClassCastException there.
        ApiManager.getInstance().confirmPhone(new PhoneConfirmationObjectRequest(phoneConfirmationRequest), new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object data) {
                handleResponse(request, response, (PhoneConfirmationObjectResponse) data);
            }

            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                // A failure carries no request, so null is passed on and onError works only from
                // the response and the error.
                onError(null, response, error);
            }

            public void onError(ApiRequest request, ApiResponse response, ApiError error) {
                // The UI is touched only while getContext() is non-null, but the event is logged either
                // way.
                if (getContext() != null) {
                    // The trimmed server message goes into the log; a non-empty message is shown
                    // in a dialog, and an empty one falls back to the generic connection error.
                    String errorMessage = error.getErrorResponse().getMessage().trim();
                    bugseeEventModel.getLogMessages().add(errorMessage);
                    if (errorMessage.length() > 0) {
                        showDialog(5, getString(R.string.generic_error_title),
                                errorMessage, getResources().getString(R.string.action_ok));
                    } else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }
                    // Reached only inside the context check, so a detached fragment never closes
                    // the progress state it opened.
                    progressListener.onConfirm2();
                }
                BugseeTracker.Companion.logEvent(bugseeEventModel);
            }

            public void handleResponse(ApiRequest request, ApiResponse response, PhoneConfirmationObjectResponse data) {
                if (getContext() != null) {
                    // The callback's default success handling runs before the payload is read.
                    super.onSuccess(request, response, data);
                    PhoneConfirmationResponse phoneConfirmationResponse = data.getPhoneConfirmationResponse();
                    if (phoneConfirmationResponse.isSuccess()) {
                        // On success the two map URLs are stored and the device-token update flag
                        // is set, then exactly one broadcast picks the next step. Invitee takes
                        // priority over create-new-account, and sign-in is the fallback; for
                        // example, invitee true and createNewAccount true sends only the
                        // join-account broadcast.
                        AppPreferences.putStringPref("view_map_url", phoneConfirmationResponse.getViewMapUrl());
                        AppPreferences.putStringPref("view_map_content_url", phoneConfirmationResponse.getViewMapContentUrl());
                        AppPreferences.putBooleanPref("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true);

                        if (phoneConfirmationResponse.getInvitee()) {
                            // The whole response object travels in the intent as a second extra.
                            broadcastJoinAccount("com.ixvirio.mysmart911.confirmation_join_account", phoneConfirmationResponse);
                        } else if (phoneConfirmationResponse.getCreateNewAccount()) {
                            broadcastAction("com.ixvirio.mysmart911.confirmation_create");
                        } else {
                            broadcastAction("com.ixvirio.mysmart911.confirmation_sign_in");
                        }
                    } else {
                        // A rejected code with a server message shows that message in a dialog;
                        // without one, the generic connection error is shown.
                        if (!StringUtils.isEmpty(phoneConfirmationResponse.getMessage())) {
                            showDialog(5, getString(R.string.generic_error_title),
                                    phoneConfirmationResponse.getMessage(), getResources().getString(R.string.action_ok));
                        } else {
                            showGenericError(getString(R.string.internet_connection_error));
                        }
                    }
                    // The server message is appended on both success and rejection, but unlike
                    // onError nothing is logged once getContext() is null.
                    bugseeEventModel.getLogMessages().add(phoneConfirmationResponse.getMessage());
                    BugseeTracker.Companion.logEvent(bugseeEventModel);
                    progressListener.onConfirm2();
                }
            }
        });
    }


    /**
     * A hardware Enter key-down and the IME done action both submit; returning false leaves the
     * event to the system's default handling.
     */
    private void setupEditorAction() {
        phoneNumberInput.setOnEditorActionListener((v, actionId, event1) -> {
            if ((event1 != null && (event1.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)
                    && event1.getAction() == android.view.KeyEvent.ACTION_DOWN)
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndSubmit();
            }

            return false;
        });
    }

    private void onSaveClick(View v) {
        validateAndSubmit();
    }

    // posts
    private static void postShowProgress() {
        // Static, so it holds no fragment reference; onCreateView queues it on a Handler so the
        // post happens after the view is returned.
        org.greenrobot.eventbus.EventBus.getDefault().post(new VisibleFlag(true));
    }

    /**
     * Posts the confirmation-code header as a TokenValue for whatever subscriber shows headers; it
     * is also queued from onCreateView.
     */
    private void postHeaderText() {
        String headerText = getString(R.string.confirmation_code_header_text_string);
        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenValue(headerText));
    }

    /***************************************************************************
     *
     * on events
     *
     ***************************************************************************/
    private void onResendClick(View v) {
        // Builds the same log texts as a submit, using the resend label in place of the save
        // caption.
        String buttonText = getString(R.string.log_resend);
        String descriptionText = getString(R.string.log_report_button_description, getString(R.string.log_confirm_number), buttonText);
        String summaryText = getString(R.string.log_report_button_summary, getString(R.string.log_confirm_number), buttonText);
        String category = null;
        BugseeEventModel bugseeEventModel = new BugseeEventModel(summaryText, descriptionText, null, category);

        // Records that the code was not received, then posts a UrlValue carrying "confirm_carrier"
        // on the default EventBus.
        AppPreferences.setConfCodeNotReceived(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new UrlValue("confirm_carrier"));
    }


    /**
     * The error label starts hidden and is hidden again before every edit, so it only stays
     * visible until the user types.
     */
    private void setupTextWatcher() {
        errorText.setVisibility(View.GONE);
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorText.setVisibility(View.GONE);

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Any text enables save and an empty field disables it; both cases write false
                    // to the confirmation-completed preference.
                    if (s.toString().length() > 0) {
                        saveButton.setEnabled(true);
                        setConfirmationCompleted(false, true);
                    } else {
                        saveButton.setEnabled(false);
                        setConfirmationCompleted(false, false);
                    }

                } catch (Exception e) {
                    // Exceptions are logged rather than rethrown, so a failure here never
                    // interrupts typing.
                    Logger2.log("%s", e.getLocalizedMessage());
                }
            }


        });
    }

    /**
     * Every broadcast shares one intent action, and the specific action travels as a boolean extra
     * keyed by its own name. Nothing is sent once getContext() is null.
     */
    private void broadcastAction(String action) {
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtra(action, true);
        if(getContext()!=null){
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Same single intent action as broadcastAction, with the response attached under the
     * join-account user key.
     */
    private void broadcastJoinAccount(String action, PhoneConfirmationResponse user) {
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtra(action, true);
        intent.putExtra("com.ixvirio.mysmart911.confirmation_join_account_user", user);
        if(getContext()!=null){
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * A host that does not implement ActionCallback fails here with a ClassCastException that
     * names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    /**
     * Only read in onCreateView, so it must be called before the view is created to have any
     * effect.
     */
    public void setPhoneInfo(String mobileNumber, String subHeader) {
        this.phoneNumber = mobileNumber;
        this.subHeader = subHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_setup_confirm_number, container, false);
        if(view != null){
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        subHeaderText = view.findViewById(R.id.sub_header_textView);
        errorText = view.findViewById(R.id.error_textView);
        phoneNumberInput = view.findViewById(R.id.editPhoneNumber);
        // The watcher reads saveButton only when the text changes, which is why saveButton can be
        // looked up after the watcher is registered.
        setupTextWatcher();
        setupEditorAction();
        saveButton = view.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this::onSaveClick);
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.CONFIRM_PHONE_NUMBER.name());
        savedMobileNumber = AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");
        // Handler posts run on the current looper after onCreateView returns.
        new Handler().post(ConfirmNumberFragment::postShowProgress);
        Button resendCodeButton = view.findViewById(R.id.resend_code_button);
        phoneNumberInput.setHint(R.string.confirmation_code_hint);
        BugseeTracker.Companion.logView(phoneNumberInput);
        new Handler().post(this::postHeaderText);
        // With no sub-header supplied, the stored mobile number is formatted into the sub-header
        // template, and it also becomes phoneNumber.
        if (StringUtils.isEmpty(subHeader)) {
            phoneNumber = AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");
            subHeader = String.format(getResources().getString(R.string.confirmation_code_sub_header_text_string), phoneNumber);
        }
        // The sub-header is rendered as HTML; a null value shows empty text.
        subHeaderText.setText(subHeader != null ? StringUtils.fromHtml(subHeader) : "");
        BugseeTracker.Companion.logView(subHeaderText);
        // A number passed in through setPhoneInfo replaces the stored preference, so the next
        // submit sends it. For example, stored 5550001111 and passed 5552223333 leaves 5552223333
        // in the preference and in savedMobileNumber.
        if (!savedMobileNumber.equals(phoneNumber)) {
            AppPreferences.putStringPref("com.ixvirio.mysmart911.mobile_number", phoneNumber);
            savedMobileNumber = phoneNumber;
        }
        errorText.setText(getString(R.string.confirmation_code_invalid_confirmation_code));
        saveButton.setText(getString(R.string.continue_text));
        resendCodeButton.setOnClickListener(this::onResendClick);

        // When the didn't-get-code flag is set, the help text is shown with a link, and
        // LinkMovementMethod makes that link clickable.
        if (AppPreferences.getBooleanPref("com.ixvirio.mysmart911.didnt_get_conf_code", false)) {
            TextView infoText = view.findViewById(R.id.infoText);
            infoText.setVisibility(View.VISIBLE);
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = TextUtils.concat(getString(R.string.NoConfCodeText), "\n", Html.fromHtml("<a href=\"mailto:help@support.example\">help@support.example</a>"));
            infoText.setText(text);
        }

        return view;
    }


    /**
     * Writes usedCode under the confirmation-completed preference.
     */
    public void setConfirmationCompleted(boolean usedCode, boolean completed) {
        AppPreferences.putBooleanPref("com.ixvirio.mysmart911.confirmation_completed", usedCode);
    }


}
