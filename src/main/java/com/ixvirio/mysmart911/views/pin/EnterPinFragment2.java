/*
 * Collects a PIN, accepts it only when its length equals the pin_max_characters integer resource,
 * and sends it through ApiManager.sendPin. The Enter button and the keyboard's Enter/Done action
 * apply the same length check and both call submitPin. submitPin calls onDismiss2 on the host
 * ActionCallback before the request, and onConfirm2 once a reply is handled while the fragment
 * still has a context. A successful status posts SafetyProfileEvent on the default EventBus; a
 * failure shows a dialog with the server message or a generic error. The forgot-PIN and frequency
 * buttons only post events, and a one-time layout listener chooses between hiding the keyboard on
 * scroll and detecting swipes.
 */
package com.ixvirio.mysmart911.views.pin;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.PinObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PinRequest;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;

import network.ApiError;

import app.ui2.ActionCallback;

import model.ForgotPinEvent;
import model.PinFrequencyEvent;
import model.SafetyProfileEvent;

import org.greenrobot.eventbus.EventBus;

import app.mvp.view.MessageDialogFragment;

import util.KeyboardUtils;
import util.StringUtils;
import util.SwipeGestureListener;

import logging.Logger2;

import java.util.Objects;

public class EnterPinFragment2 extends MessageDialogFragment {

    /**
     * Host activity, cast in onAttach; submitPin calls it before and after the network request.
     */
    private ActionCallback progressBarListener;
    private TextInputEditText pinEditText;
    private TextView errorTextView;
    /**
     * Created only when the scroll content fits the viewport, and touchListener is attached only
     * in that same branch, so onTouch never runs before this is set.
     */
    private GestureDetector gestureDetector;
    private NestedScrollView scrollView;
    private Button enterPinButton;
    private Button forgotPinButton;
    private Button pinFrequencyButton;

    /**
     * Calls performClick so click accessibility events still fire, then lets gestureDetector
     * decide whether the touch was a swipe.
     */
    private final View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    return gestureDetector.onTouchEvent(event);
                }
            };

    /**
     * Requires the host context to implement ActionCallback; otherwise it rethrows
     * ClassCastException naming the context, so a wrong host fails at attach time instead of at
     * the first submit.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            progressBarListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_enter_pin, container, false);

        // Disables Smart911LifecycleObserver alerts each time this view is created.
        Smart911LifecycleObserver.setCanShowAlert(false);

        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            scrollView = view.findViewById(R.id.enter_pin_scroll_view);
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener()

                    {
                        @Override
                        public void onGlobalLayout() {
                            // Content taller than the viewport hides the keyboard on scroll; otherwise swipes are detected
                            if ((scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight()) < 0) {
                                // Example: a 600 px tall scroll view holding a 900 px child gives
                                // 600 − 900 = −300, so this scroll branch runs; a 500 px child
                                // gives 100 and the swipe branch runs instead.
                                scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                                        -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
                            } else {
                                gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(getActivity()));
                                scrollView.setOnTouchListener(touchListener);
                            }
                            if (scrollView != null) {
                                // The listener is only needed for the first layout pass
                                if (scrollView.getViewTreeObserver().isAlive()) {
                                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }


                        }

                        // Hides the soft keyboard on any scroll change; the position arguments are
                        // not used.
                        private void onScrollChanged(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                            KeyboardUtils.hideKeyboard(getActivity());
                        }
                    });
            errorTextView = view.findViewById(R.id.error_textView);
            pinEditText = view.findViewById(R.id.enterPinEditText);
            pinEditText.setContentDescription(getString(R.string.accessibility_enter_pin));
            // Must run after pinEditText and errorTextView are looked up; the watcher also uses
            // enterPinButton, assigned a few lines later, before any text change can reach it.
            initTextWatcher();
            setupEditorActionListener();
            enterPinButton = view.findViewById(R.id.enterPinButton);
            enterPinButton.setOnClickListener(this::onEnterPinClicked);
            forgotPinButton = view.findViewById(R.id.forgotPinButton);
            forgotPinButton.setOnClickListener(EnterPinFragment2::onForgotPinClicked);
            pinFrequencyButton = view.findViewById(R.id.pinFrequencyButton);
            pinFrequencyButton.setOnClickListener(EnterPinFragment2::onPinFrequencyClicked);
        }

        return view;
    }

    /**
     * Reacts to a hardware Enter key-down or the IME Done action with the same length rule as the
     * button, and returns false in every case so the editor's default handling of the action still
     * runs.
     */
    private boolean handleEditorAction(TextView v, int action_id, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ||
                (action_id == EditorInfo.IME_ACTION_DONE)) {
            // requireNonNull throws NullPointerException if the field has no Editable.
            final String PIN = Objects.requireNonNull(pinEditText.getText()).toString();
            // Only an exact length is accepted: if pin_max_characters were 4, "123" or an empty
            // field would open the enter_pin_error dialog and "1234" would be submitted.
            if (PIN.length() == getResources().getInteger(R.integer.pin_max_characters)) {
                submitPin(pinEditText.getText().toString());
            } else {
                showDialog(5,
                        getString(R.string.generic_error_title),
                        getString(R.string.enter_pin_error),
                        getString(R.string.action_ok));
            }
        }
        return false;
    }

    /**
     * Button path with the same rule as handleEditorAction, so a PIN one digit short shows the
     * error dialog and sends no request.
     */
    private void onEnterPinClicked(final View view) {
        final String PIN = Objects.requireNonNull(pinEditText.getText()).toString();
        if (PIN.length() == getResources().getInteger(R.integer.pin_max_characters)) {
            submitPin(pinEditText.getText().toString());
        } else {
            showDialog(5,
                    getString(R.string.generic_error_title),
                    getString(R.string.enter_pin_error),
                    getString(R.string.action_ok));
        }
    }

    /**
     * Static because it uses no fragment state; the subscriber to ForgotPinEvent decides which
     * screen follows.
     */
    private static void onForgotPinClicked(final View view) {

        EventBus.getDefault().post(new ForgotPinEvent());
    }

    private static void onPinFrequencyClicked(final View view) {

        // Posts PinFrequencyEvent with false; how the flag is used is up to its subscriber.
        EventBus.getDefault().post(new PinFrequencyEvent(false));
    }

    /**
     * Starts with the error label hidden and hides it again whenever an edit begins; the button is
     * enabled as soon as the field holds one character, so length is checked only on submit.
     */
    private void initTextWatcher() {
        errorTextView.setVisibility(View.INVISIBLE);
        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Example: typing "1" enables the button; deleting back to empty disables it.
                    enterPinButton.setEnabled(s.toString().length() > 0);
                } catch (Exception ex) {
                    // Exceptions while toggling the button go to Logger2.log and are not rethrown.
                    Logger2.log("%s", ex.getLocalizedMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupEditorActionListener() {
        pinEditText.setOnEditorActionListener((v, action_id, event)
                -> handleEditorAction(v, action_id, event));
    }

    /**
     * Wraps the PIN in PinRequest inside PinObjectRequest and sends it. Both callbacks check
     * getContext() first, because the reply can arrive after the fragment is detached; when it is
     * null they throw a RuntimeException that their own catch records to Crashlytics, and
     * onConfirm2 is not called.
     */
    private void submitPin(final String pin) {
        // The keyboard is hidden only when the fragment is attached and isAdded() returns true.
        if (getActivity() != null && isAdded()) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
        progressBarListener.onDismiss2();
        PinRequest pinRequest = new PinRequest();
        pinRequest.setPin(pin);
        PinObjectRequest pinObjectRequest = new PinObjectRequest(pinRequest);
        ApiManager.getInstance().sendPin(pinObjectRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast assumes sendPin delivers a GenericObjectResponse on success.
                handleResponse((GenericObjectResponse) response);
            }

            @Override
            public void onError(ApiError error) {
                try {
                    if (getContext() != null) {
                        // A message of only spaces trims to empty and falls back to the internet
                        // connection error; a null error response or message throws and is only
                        // recorded to Crashlytics.
                        final String message = error.getErrorResponse().getMessage().trim();
                        if (message.length() > 0) {
                            showDialog(5,
                                    getString(R.string.generic_error_title),
                                    message,
                                    getString(R.string.action_ok));
                        } else {
                            showGenericError(getString(R.string.internet_connection_error));
                        }
                        // Runs after either dialog branch has been requested.
                        progressBarListener.onConfirm2();
                    } else {
                        throw new RuntimeException("Enter PIN Context Null");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            public void handleResponse(GenericObjectResponse response) {
                try {
                    if (getContext() != null) {
                        // On success only SafetyProfileEvent is posted and no dialog is shown, but
                        // onConfirm2 still runs below.
                        if (response.getStatus().isSuccess()) {
                            EventBus.getDefault().post(
                                    new SafetyProfileEvent());
                        } else {
                            // StringUtils.isBlank chooses between the server's status message and
                            // the generic internet connection error.
                            if (!StringUtils.isBlank(response.getStatus().getMessage())) {
                                showDialog(5,
                                        getString(R.string.generic_error_title),
                                        response.getStatus().getMessage(),
                                        getString(R.string.action_ok));
                            } else {
                                showGenericError(getString(R.string.internet_connection_error));
                            }

                        }
                        progressBarListener.onConfirm2();
                    } else {
                        throw new RuntimeException("Enter PIN Context Null");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });

    }

}
