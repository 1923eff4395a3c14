/*
 * Collects a new PIN, checks it, and sends it to the server. On success it records that PIN setup
 * is done in the stored user settings, saves the chosen show-PIN option, and posts a
 * SafetyProfileEvent. The host activity must implement ActionCallback: onDismiss2 shows progress
 * before a request and onConfirm2 hides it afterwards. Dependencies are injected in onCreate, the
 * binding is built in onCreateView, and views are wired in onViewCreated, which reads that
 * binding. After the first layout, the fragment picks one way to dismiss the keyboard: on scroll
 * when the content overflows, or on swipe when it fits.
 */
package com.ixvirio.mysmart911.views.pin;

import app.di.AppComponent2;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import app.mvp.view.MessageDialogFragment;
import app.storage.AppPreferences;
import app.ui2.ActionCallback;

import app.databinding.CreatePinFragmentBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.PinObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PinRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;

import network.ApiError;

import javax.inject.Inject;

import model.SafetyProfileEvent;

import io.reactivex.rxjava3.core.CompletableObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import util.KeyboardUtils;
import util.StringUtils;
import util.SwipeGestureListener;

import rxbinding.RadioGroupObservables;

import logging.Logger2;

public class CreatePinFragment2 extends MessageDialogFragment {

    /**
     * Set by injectDependencies in onCreate and used only on a successful submit to store showPin,
     * so it is ready before any button can be pressed.
     */
    @Inject
    UseCase useCase;

    private TextInputEditText pinEditText;
    private Button createPinButton;
    private TextView errorTextView;
    private ActionCallback progressListener;
    private GestureDetector gestureDetector;

    private CreatePinFragmentBinding binding;
    /**
     * Starts true and only changes once the user changes the radio group; afterwards it mirrors
     * whether the "always" radio button is checked.
     */
    private boolean showPin = true;

    private NestedScrollView scrollView;
    /**
     * Installed only in the branch that first creates gestureDetector, so gestureDetector is set
     * whenever this listener runs.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Forwarding a11y event
            view.performClick();
            return gestureDetector.onTouchEvent(motionEvent);
        }
    };

    /**
     * Hides the keyboard and shows progress first. Every branch then calls onConfirm2 to hide it
     * again, except a reply that arrives once the context is gone.
     */
    private void submitPin(String pin) {

        KeyboardUtils.hideKeyboard(getActivity());
        progressListener.onDismiss2();
        PinRequest pinRequest = new PinRequest();
        pinRequest.setPin(pin);

        // Input with any non-digit, such as "12a4", never reaches the network and only shows the
        // enter_pin_error dialog.
        if (TextUtils.isDigitsOnly(pin)) {

            ApiManager.getInstance().submitPin(new PinObjectRequest(pinRequest), new ApiCallback<GenericObjectResponse>() {
                @Override
                public void onError(ApiError error) {
                    // A reply arriving while getContext() is null is dropped without calling onConfirm2.
                    if (getContext() == null) return;
                    showDialog(5, getString(R.string.generic_error_title),
                            error.getErrorResponse().getMessage(), getString(R.string.action_ok));
                    progressListener.onConfirm2();
                }

                @Override
                public void onSuccess(GenericObjectResponse response) {
                    if (getContext() == null) return;
                    if (response.getStatus().isSuccess()) {
                        AccountResponse updateAccountResponse = AppPreferences.getUserSettings();

                        // Missing settings or profile are created here, so a first setup with
                        // nothing stored still records the flag.
                        if (updateAccountResponse == null)
                            updateAccountResponse = new AccountResponse();

                        if (updateAccountResponse.getPersonProfile() == null)
                            updateAccountResponse.setPersonProfile(new PersonResponse());

                        // PinActivity.determineInitialFragment reads this flag to open the Enter
                        // PIN screen instead of Create PIN next time.
                        updateAccountResponse.getPersonProfile().setPinSetupDone(true);

                        // Save user setting to the local storage
                        AppPreferences.saveUserSettings(updateAccountResponse);

                        // Store the selected PIN frequency option
                        useCase.executeCompletable(showPin).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });

                        // PinActivity handles this event by finishing with menu_type "PIN".
                        EventBus.getDefault().post(new SafetyProfileEvent());
                    } else {
                        // A failed status shows the server's message if it has one, and otherwise
                        // a connection error.
                        if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                            showDialog(5, getString(R.string.generic_error_title),
                                    response.getStatus().getMessage(), getString(R.string.action_ok));
                        } else {
                            showGenericError(getString(R.string.internet_connection_error));
                        }
                    }

                    // Reached for both successful and failed statuses, so progress is hidden once
                    // the reply is handled.
                    progressListener.onConfirm2();
                }
            });
        } else {
            progressListener.onConfirm2();
            showDialog(5, getString(R.string.generic_error_title),
                    getString(R.string.enter_pin_error), getString(R.string.action_ok));
        }
    }

    private void injectDependencies() {
        AppComponent2
                .builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    /**
     * Fires on an Enter key-down or the IME Done action, and submits only when the text length
     * exactly equals pin_max_characters. Returning false leaves the event unconsumed.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if (pinEditText.getText().toString().length() == getResources().getInteger(R.integer.pin_max_characters))
                submitPin(pinEditText.getText().toString());
        }

        return false;
    }

    private void onCreatePinClicked(View view) {
        submitPin(pinEditText.getText().toString());
    }

    /**
     * The emitted checked id is ignored; the state is read straight from the "always" radio
     * button.
     */
    private void onShowPinChanged(Object checkId) {
        showPin = binding.pinFrequencyAlwaysRadioButton.isChecked();
    }

    /**
     * The error text starts hidden and is hidden again before every edit.
     */
    private void setupPinTextWatcher() {
        errorTextView.setVisibility(View.INVISIBLE);

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                errorTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The button is enabled only at exactly the maximum length: with a maximum of
                    // 4, "123" disables it and "1234" enables it.
                    if (s.toString().length() == getResources().getInteger(R.integer.pin_max_characters))
                        createPinButton.setEnabled(true);
                    else
                        createPinButton.setEnabled(false);

                } catch (Exception e) {
                    Logger2.log("%s", e.getLocalizedMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupEditorAction() {
        pinEditText.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Makes the root view reachable by accessibility services.
        if (view != null)
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        scrollView = view.findViewById(R.id.create_pin_scroll_view);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        // Heights are only known after layout, so the decision waits for the first global layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a scroll view 800 px tall holding a 1000 px child gives -200, so
                // scrolling hides the keyboard; a 600 px child gives 200 and uses the swipe
                // detector.
                if (scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight() < 0) {
                    // Content is taller than the scroll view: hide the keyboard on scroll instead of using a swipe gesture detector
                    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        KeyboardUtils.hideKeyboard(getActivity());
                    });
                } else {
                    gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(getActivity()));
                    scrollView.setOnTouchListener(touchListener);
                }
                // Remove the layout listener so it only runs once.
                if (scrollView.getViewTreeObserver().isAlive()) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        errorTextView = view.findViewById(R.id.error_textView);
        pinEditText = view.findViewById(R.id.createPinEditText);

        setupPinTextWatcher();
        setupEditorAction();

        createPinButton = view.findViewById(R.id.createPinButton);
        createPinButton.setOnClickListener(this::onCreatePinClicked);

        // skipInitialValue keeps the current selection from being emitted at subscribe time, so
        // showPin stays true until the user picks another option.
        RadioGroupObservables.checkedChanges(binding.pinFrequencyRadioGroup)
                .skipInitialValue()
                .subscribe(this::onShowPinChanged);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement ActionCallback fails here at attach time rather than
            // on the first submit.
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.inflate(R.layout.fragment_create_pin, container, false);
        // The binding's root is the view this fragment shows, and onViewCreated reads the radio
        // group from this binding.
        binding = CreatePinFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
