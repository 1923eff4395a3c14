/*
 * Asks for the account password to recover a PIN, sends it with ApiManager.recoverPin and, on
 * success, posts RecoverPinSubmitEvent carrying the returned value. The text watcher, the Recover
 * button and the keyboard Enter/Done action all read the password through getPasswordText, so the
 * button's enabled state and the submit check agree on trimmed text. submitRecovery calls
 * onDismiss2 on the host ActionCallback before the request and onConfirm2 after a reply handled
 * while the fragment has a context. The forgot-password button only posts ForgotPasswordEvent, and
 * a one-time layout check picks keyboard hiding on scroll or swipe detection.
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
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.PinRecoveryObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PinRecoveryRequest;
import com.ixvirio.mysmart911.util.networking_management.response.PinRecoveryObjectResponse;

import network.ApiError;

import app.ui.input.EditTextKt;

import app.ui2.ActionCallback;

import model.ForgotPasswordEvent;
import model.RecoverPinSubmitEvent;

import org.greenrobot.eventbus.EventBus;

import app.mvp.view.MessageDialogFragment;

import util.KeyboardUtils;
import util.StringUtils;
import util.SwipeGestureListener;

import logging.Logger2;

public class RecoverPinFragment2 extends MessageDialogFragment {

    /**
     * Host activity, cast in onAttach and called before and after each recovery request.
     */
    private ActionCallback progressBarListener;
    private TextInputEditText passwordEditText;
    private TextView errorTextView;
    private Button recoverPinButton;
    private Button forgotPasswordButton;
    private NestedScrollView scrollView;
    /**
     * Assigned only when the scroll content fits the viewport; touchListener reads it and is
     * attached in that same branch.
     */
    private GestureDetector gestureDetector;

    private View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    return gestureDetector.onTouchEvent(event);
                }
            };

    /**
     * Fails at attach with a ClassCastException naming the context when the host does not
     * implement ActionCallback.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_recover_pin, container, false);
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        scrollView = view.findViewById(R.id.recoverPinScrollView);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()

                {
                    @Override
                    public void onGlobalLayout() {
                        // Content taller than the viewport hides the keyboard on scroll; otherwise swipes are detected
                        if ((scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight()) < 0) {
                            // Example: a 500 px scroll view with an 800 px child gives −300, so
                            // scrolling hides the keyboard; a 300 px child gives 200 and swipes
                            // are detected.
                            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                                    -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
                        } else {
                            gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(getActivity()));
                            scrollView.setOnTouchListener(touchListener);
                        }
                        // The listener is only needed for the first layout pass
                        if (scrollView.getViewTreeObserver().isAlive()) {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                    }

                    private void onScrollChanged(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                        KeyboardUtils.hideKeyboard(getActivity());
                    }
                });
        errorTextView = view.findViewById(R.id.error_textView);
        passwordEditText = view.findViewById(R.id.enterPasswordEditText);
        passwordEditText.setContentDescription("");
        // Caps input at 150 characters through the EditTextKt helper; getPasswordText trims the
        // capped text.
        EditTextKt.setMaxLength(passwordEditText, 150);
        initTextWatcher();
        setupEditorActionListener();
        recoverPinButton = view.findViewById(R.id.recoverPinButton);
        recoverPinButton.setOnClickListener(this::onRecoverPinClicked);
        forgotPasswordButton = view.findViewById(R.id.forgotPasswordButton);
        forgotPasswordButton.setOnClickListener((RecoverPinFragment2::onForgotPasswordClicked));
        return view;
    }

    /**
     * Example: "  abc " yields "abc" and "   " yields "", which every caller treats as no
     * password; a null Editable also yields "".
     */
    private String getPasswordText() {
        if (passwordEditText.getText() != null) {
            return passwordEditText.getText().toString().trim();//trims leading/trailing whitespace characters
        } else {
            return "";
        }
    }


    /**
     * Handles a hardware Enter key-down or the IME Done action with the same non-empty check as
     * the button, and returns false so the editor's default handling still runs.
     */
    private boolean handleEditorAction(TextView v, int action_id, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) ||
                (action_id == EditorInfo.IME_ACTION_DONE)) {
            String recoveryPassword = getPasswordText();
            // Any non-blank password passes here; whether it is correct is decided by the server
            // response.
            if (recoveryPassword.length() > 0) {
                submitRecovery(recoveryPassword);
            } else {
                showDialog(5,
                        getString(R.string.generic_error_title),
                        getString(R.string.recover_pin_error),
                        getString(R.string.action_ok));
            }
        }
        return false;
    }

    private void onRecoverPinClicked(final View view) {
        String recoveryPassword = getPasswordText();
        if (recoveryPassword.length() > 0) {
            submitRecovery(recoveryPassword);
        } else {
            showDialog(5,
                    getString(R.string.generic_error_title),
                    getString(R.string.recover_pin_error),
                    getString(R.string.action_ok));
        }
    }

    /**
     * Static because it uses no fragment state; the ForgotPasswordEvent subscriber handles the
     * next step.
     */
    private static void onForgotPasswordClicked(final View view) {
        EventBus.getDefault().post(
                new ForgotPasswordEvent());
    }

    /**
     * Hides the error label at start and whenever an edit begins, and enables the Recover button
     * only while the trimmed text is non-empty, so a field of only spaces leaves it disabled.
     */
    private void initTextWatcher() {
        errorTextView.setVisibility(View.INVISIBLE);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    recoverPinButton.setEnabled(getPasswordText().length() > 0);
                } catch (Exception ex) {
                    // Exceptions while toggling the button are logged and not rethrown.
                    Logger2.log("%s", ex.getLocalizedMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupEditorActionListener() {
        passwordEditText.setOnEditorActionListener((v, action_id, event) -> handleEditorAction(v, action_id, event));
    }

    /**
     * Hides the keyboard, calls onDismiss2, wraps the password in PinRecoveryRequest inside
     * PinRecoveryObjectRequest and sends it. Both callbacks do nothing when getContext() is null,
     * so a reply arriving after detach shows no dialog and does not call onConfirm2.
     */
    private void submitRecovery(final String recoveryPassword) {
        KeyboardUtils.hideKeyboard(getActivity());
        progressBarListener.onDismiss2();
        PinRecoveryRequest pinRecoveryRequest = new PinRecoveryRequest();
        pinRecoveryRequest.setPassword(recoveryPassword);
        PinRecoveryObjectRequest pinRecoveryObjectRequest = new PinRecoveryObjectRequest(pinRecoveryRequest);
        ApiManager.getInstance().recoverPin(pinRecoveryObjectRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((PinRecoveryObjectResponse) response);
            }

            @Override
            public void onError(ApiError error) {
                if (getContext() != null) {
                    // The server's error message goes to the dialog as is, with no fallback text
                    // chosen here.
                    showDialog(5,
                            getString(R.string.generic_error_title),
                            error.getErrorResponse().getMessage(),
                            getString(R.string.action_ok));
                    progressBarListener.onConfirm2();
                }
            }

            public void handleResponse(PinRecoveryObjectResponse response) {
                if (getContext() != null) {
                    // The recovery response's getValue() is forwarded in RecoverPinSubmitEvent;
                    // its subscriber decides what is done with it.
                    if (response.getPinRecoveryResponse().isSuccess()) {
                        EventBus.getDefault().post(
                                new RecoverPinSubmitEvent(
                                        response.getPinRecoveryResponse().getValue()));
                    } else {
                        // A blank server message falls back to the local recover_pin_error text.
                        if (!StringUtils.isBlank(response.getPinRecoveryResponse().getMessage())) {
                            showDialog(5,
                                    getString(R.string.generic_error_title),
                                    response.getPinRecoveryResponse().getMessage(),
                                    getString(R.string.action_ok));
                        } else {
                            showDialog(5,
                                    getString(R.string.generic_error_title),
                                    getString(R.string.recover_pin_error),
                                    getString(R.string.action_ok));
                        }
                    }
                    // Runs after the success event and after either failure dialog.
                    progressBarListener.onConfirm2();
                }
            }
        });

    }
}
