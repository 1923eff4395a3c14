/*
 * Lets the user confirm a phone number and pick a mobile carrier, then registers both with the
 * server. onCreateView wires the views, prefills the number from preferences and calls
 * loadCarriers. loadCarriers fills the spinner with a blank entry plus the fetched carriers and
 * preselects one that matches the device's operator name. Save, the IME Done action or Enter lead
 * to submitPhoneNumber, which checks the carrier and the number before registerPhoneNumber sends
 * the request; success is announced by a local broadcast. The host must implement ActionCallback:
 * onDismiss2 is called before each request and onConfirm2 when its callback finishes normally.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.mvp.view.MessageDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequestObject;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierListObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import app.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import model.TokenValue;
import model.VisibleFlag;

import network.ApiError;

import app.storage.AppPreferences;

import app.ui2.ActionCallback;
import app.ui2.DateFormatter;
import app.ui2.PhoneTextWatcher;

import util.EmailValidator;
import util.KeyboardUtils;
import util.StringUtils;

public class PhoneConfirmCarrierFragment extends MessageDialogFragment {
    private EditText phoneNumberEdit;
    private Spinner carrierSpinner;
    private ActionCallback progressListener;
    /**
     * Id given to the blank first spinner entry, which stands for no carrier chosen.
     */
    private String noCarrierId = "-1";
    private TextView errorText;
    /**
     * Index 0 holds the invalid-number message and index 1 the missing-carrier message. It is null
     * until setErrorMessages runs, and every use checks for that.
     */
    private String[] errorMessages;
    private Button saveButton;

    /**
     * Checks the carrier first and then the number; only a pair that passes both reaches
     * registerPhoneNumber.
     */
    private void submitPhoneNumber() {
        //hide keyboard
        KeyboardUtils.hideKeyboard(getActivity());

        // A missing selection and the blank entry (empty name) both count as no carrier, and the
        // method stops here without checking the number.
        if (carrierSpinner.getSelectedItem() == null
                || StringUtils.isEmpty(((CarrierResponse) carrierSpinner.getSelectedItem()).getName())) {
            saveButton.setEnabled(false);
            errorText.setVisibility(View.VISIBLE);
            if (errorMessages != null) {
                errorText.setText(errorMessages[1]);
            }
            return;
        }
        if (!EmailValidator.isValidPhoneNumber(phoneNumberEdit.getText().toString())) {
            //phone number is invalid
            if (errorMessages != null) {
                errorText.setText(errorMessages[0]);
            }
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);
            // The number is stripped to digits here and again inside registerPhoneNumber; the
            // selected carrier object is passed as is.
            registerPhoneNumber(
                    StringUtils.digitsOnly(phoneNumberEdit.getText().toString()),
                    (CarrierResponse) carrierSpinner.getSelectedItem()
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for a host that does not implement ActionCallback. Rethrowing keeps the
        // failure at attach time, with the host's description in the message.
        try {
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    /**
     * Returns without showing progress when getContext() is null. Otherwise the progress shown here is
     * hidden by the callbacks below.
     */
    private void loadCarriers() {

        if (getContext() == null) {
            return;
        }
        // Paired with onConfirm2 in both callbacks below.
        progressListener.onDismiss2();

        ApiManager.getInstance().getCarriers(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCarrierList((CarrierListObjectResponse) response);
            }

            public void handleCarrierList(CarrierListObjectResponse response) {
                try {
                    // Throwing here lands in the catch, which records the exception to Crashlytics
                    // instead of touching views of a detached fragment.
                    if (getContext() == null) {
                        throw new RuntimeException("Phone Confirm carrier Context Null");
                    }

                    CarrierSpinnerAdapter adapter = (CarrierSpinnerAdapter) carrierSpinner.getAdapter();
                    // clear empties only the base list; the addAll below replaces the adapter's
                    // own array.
                    adapter.clear();
                    //Added a blank carrier id to default the spinner to not select a carrier
                    List<CarrierResponse> carriers = new ArrayList<>();
                    // Keeping this entry at index 0 makes the spinner start on an empty name,
                    // which submitPhoneNumber and the item listener treat as no carrier.
                    carriers.add(new CarrierResponse(noCarrierId, ""));
                    carriers.addAll(response.getCarrierListResponse().getCarrierList());
                    adapter.addAll(carriers);
                    adapter.notifyDataSetChanged();

                    //Select the carrier automatically based on the device's carrier name
                    String deviceCarrierName = DeviceInfo.getNetworkOperator(getActivity());
                    if (deviceCarrierName != null) {
                        deviceCarrierName = deviceCarrierName.trim().toLowerCase();
                        //Try finding the carrier and set the spinner to that carrier
                        for (int i = 0; i < carriers.size(); i++) {
                            String carrierTextLower = carriers.get(i).getName().trim().toLowerCase();
                            if (!StringUtils.isEmpty(deviceCarrierName)) {
                                if (deviceCarrierName.equals(carrierTextLower)
                                        || deviceCarrierName.startsWith(carrierTextLower)
                                        || carrierTextLower.startsWith(deviceCarrierName)
                                ) {
                                    carrierSpinner.setSelection(i);
                                }
                            }
                        }
                    }

                    // Recomputes the error text and save button after the preselection. A valid
                    // number with a selected item hides the error and enables save; an invalid
                    // number shows message 0 and disables save.
                    if (EmailValidator.isValidPhoneNumber(phoneNumberEdit.getText().toString())) {
                        //phone number is valid
                        if (carrierSpinner.getSelectedItem() != null) {
                            errorText.setVisibility(View.GONE);
                            saveButton.setEnabled(true);
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                            if (errorMessages != null) {
                                errorText.setText(errorMessages[1]);
                            }
                        }
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        if (errorMessages != null) {
                            errorText.setText(errorMessages[0]);
                        }
                        saveButton.setEnabled(false);
                    }
                    // Reached only when nothing above threw.
                    progressListener.onConfirm2();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onError(ApiError error) {
                try {
                    if (getContext() == null) {
                        throw new RuntimeException("Phone Confirm carrier Context Null");
                    }

                    // The dialog shows the server error's message. getString and getResources need
                    // an attached fragment, which is why the context check comes first.
                    showDialog(
                            5,
                            getString(R.string.generic_error_title),
                            error.getErrorResponse().getMessage(),
                            getResources().getString(R.string.action_ok)
                    );
                    progressListener.onConfirm2();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * onCreateView loads these from the confirm_carrier_error array; callers may replace them.
     */
    public void setErrorMessages(String[] errorMessages) {
        this.errorMessages = errorMessages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup and listener below sits inside the null check, so a null inflation returns
        // null with nothing wired.
        View view = inflater.inflate(R.layout.fragment_phone_setup_confirm_carrier, container, false);
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            errorText = view.findViewById(R.id.error_textView);
            //Edit text and validation
            phoneNumberEdit = view.findViewById(R.id.editPhoneNumber);
            // PhoneTextWatcher receives the field itself, and the empty watcher from
            // addPhoneTextWatcher is added after it.
            phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher(phoneNumberEdit));
            addPhoneTextWatcher();
            setEditorActionListener();
            saveButton = view.findViewById(R.id.saveButton);
            saveButton.setOnClickListener(this::onSaveClicked);

            //spinner setup
            carrierSpinner = view.findViewById(R.id.confirm_carrier_spinner);
            // Starts with an empty array, so the spinner shows nothing until loadCarriers' success
            // replaces it.
            ArrayAdapter<CarrierResponse> adapter = new CarrierSpinnerAdapter(getContext(),
                    R.layout.fragment_spinner_row_item,
                    new CarrierResponse[0]);

            adapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
            carrierSpinner.setAdapter(adapter);
            // Re-evaluates the save button whenever the selection changes; unlike
            // submitPhoneNumber, it never sets the error message text.
            carrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    //hide keyboard
                    KeyboardUtils.hideKeyboard(getActivity());
                    CarrierResponse carrier = (CarrierResponse) adapterView.getAdapter().getItem(i);
                    //none carrier selected state
                    if (carrier == null || StringUtils.isEmpty(carrier.getName())) {
                        saveButton.setEnabled(false);
                    } else {
                        // Only checks that the field is non-empty; full validity is tested in
                        // submitPhoneNumber. The visible error keeps whichever message was last
                        // set.
                        if (phoneNumberEdit.getText().toString().length() > 0) {
                            errorText.setVisibility(View.GONE);
                            saveButton.setEnabled(true);
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                            saveButton.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            carrierSpinner.setOnTouchListener(this::onSpinnerTouch);

            // Defaults to an empty string when nothing is stored, which leaves the field empty.
            String phoneForConfirmation = AppPreferences.getStringPref("com.ixvirio.mysmart911.mobile_number", "");

            // Event bus posts are deferred to the next main loop pass
            new Handler().post(() -> hideProgress());

            // Set before loadCarriers so that its callbacks can show the messages.
            setErrorMessages(getResources().getStringArray(R.array.confirm_carrier_error));
            new Handler().post(() -> showCarrierHeader());

            // Setting the text runs both watchers added above.
            phoneNumberEdit.setText(phoneForConfirmation);
            saveButton.setText(getString(R.string.confirm_text));
            loadCarriers();
        }
        return view;
    }


    /**
     * All three callbacks are empty, so this watcher reacts to no edit.
     */
    private void addPhoneTextWatcher() {
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setEditorActionListener() {
        phoneNumberEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on a hardware Enter key-down or on the IME Done action, so a key's up event
            // does not submit a second time. Returning false leaves the event unconsumed, so the
            // editor's default handling still runs.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                submitPhoneNumber();
            }
            return false;
        });
    }

    private void onSaveClicked(final View v) {
        submitPhoneNumber();
    }

    /**
     * Returning true consumes every touch, so the spinner's own touch handling never runs. A click
     * is performed on ACTION_UP to open it, and the keyboard is hidden on every event, moves
     * included.
     */
    private boolean onSpinnerTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            v.performClick();
        }
        KeyboardUtils.hideKeyboard(getActivity());
        return true;
    }

    /**
     * Run through a Handler from onCreateView; subscribers to VisibleFlag on the default bus
     * receive false.
     */
    private static void hideProgress() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new VisibleFlag(false));
    }

    /**
     * Run through a Handler, so getString runs after onCreateView has returned; subscribers
     * receive the header text as a TokenValue.
     */
    private void showCarrierHeader() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new TokenValue(getString(R.string.confirmation_carrier_header_text_string)));
    }


    /**
     * Returns without any request when detached. Otherwise it builds log text labelled with the
     * button's current text, calls onDismiss2 and sends the registration.
     */
    private void registerPhoneNumber(String phoneNumber, CarrierResponse carrier) {
        if (getContext() == null) {
            return;
        }
        // The log strings use the button label at the time of the press, which onCreateView sets
        // to the confirm text.
        String buttonText = saveButton.getText().toString();
        String description = getString(
                R.string.log_report_button_description,
                getString(R.string.log_confirm_carrier),
                buttonText
        );
        String summary = getString(
                R.string.log_report_button_summary,
                getString(R.string.log_confirm_carrier),
                buttonText
        );
        String report_logs = DateFormatter.Companion.format2("bugsee_reporting", null);

        // The event model is built from the summary, the description and the formatted report tag.
        new BugseeEventModel(summary,
                description, null, report_logs);

        progressListener.onDismiss2();

        RegisterPhoneNumberRequest registerPhoneNumberRequest = new RegisterPhoneNumberRequest();
        registerPhoneNumberRequest.setOsVersion(DeviceInfo.getOsRelease());
        registerPhoneNumberRequest.setOsType(DeviceInfo.getPlatformName());
        registerPhoneNumberRequest.setAppVersionNumber(DeviceInfo.getAppVersion(getContext()));
        registerPhoneNumberRequest.setAppId(DeviceInfo.getAppId());
        registerPhoneNumberRequest.setPhoneNumber(StringUtils.digitsOnly(phoneNumber));
        // The request carries only the carrier's name, not its id.
        registerPhoneNumberRequest.setCarrier(carrier.getName());
        registerPhoneNumberRequest.setTimezone(DeviceInfo.getTimeZoneId());
        registerPhoneNumberRequest.setLanguage(DeviceInfo.getLanguage2());

        ApiManager.getInstance().registerPhoneNumber(new RegisterPhoneNumberRequestObject(registerPhoneNumberRequest),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleGenericResponse((GenericObjectResponse) response);
                    }

                    public void handleGenericResponse(GenericObjectResponse response) {
                        try {
                            if (getContext() == null) {
                                throw new RuntimeException("Phone Confirm carrier Context Null");
                            }
                            if (response.getStatus().isSuccess()) {
                                final Intent verifyPhoneNumberIntent = new Intent("com.ixvirio.mysmart911.basic_intent");
                                // The extra holds the number as it appears in the field,
                                // formatting included, not the digits-only form sent to the
                                // server.
                                verifyPhoneNumberIntent.putExtra("com.ixvirio.mysmart911.mobile_number_captured", phoneNumberEdit.getText().toString());
                                if (getContext() != null) {
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(verifyPhoneNumberIntent);
                                }
                            } else if(!StringUtils.isEmpty(response.getStatus().getMessage())) {
                                showDialog(
                                        5,
                                        getString(R.string.generic_error_title),
                                        response.getStatus().getMessage(),
                                        getResources().getString(R.string.action_ok)
                                );
                            } else {
                                showGenericError(getString(R.string.internet_connection_error));
                            }
                            // Runs after any of the three outcomes, unless an exception sent
                            // control to the catch.
                            progressListener.onConfirm2();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        try {
                            // The same detach guard as in the success path, so a failure after
                            // detaching is recorded rather than shown.
                            if (getContext() == null) {
                                throw new RuntimeException("Phone Confirm carrier Context Null");
                            }
                            showDialog(
                                    5,
                                    getString(R.string.generic_error_title),
                                    error.getErrorResponse().getMessage(),
                                    getResources().getString(R.string.action_ok)
                            );
                            progressListener.onConfirm2();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
        );
    }
}
