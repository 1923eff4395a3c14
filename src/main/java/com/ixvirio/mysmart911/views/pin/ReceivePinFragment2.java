/*
 * Shows a recovered PIN handed in through the fragment arguments and posts SafetyProfileEvent when
 * its button is pressed. newInstance stores the PIN under "ARGUMENT_PIN"; onCreateView reads it
 * back, passes it through JSON.splitPhoneNumber and displays the result. A one-time layout check
 * picks keyboard hiding on scroll or swipe detection, as on the other PIN screens.
 */
package com.ixvirio.mysmart911.views.pin;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;

import model.SafetyProfileEvent;

import org.greenrobot.eventbus.EventBus;

import util.KeyboardUtils;
import util.SwipeGestureListener;

public class ReceivePinFragment2 extends Fragment {

    private TextView recoveredPinTextView;
    private Button receivePinButton;
    /**
     * Assigned only in the swipe branch of the layout listener, before touchListener is attached
     * to the scroll view.
     */
    private GestureDetector gestureDetector;
    private NestedScrollView scrollView;

    private final View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    return gestureDetector.onTouchEvent(event);
                }
            };

    /**
     * Static; posts the same SafetyProfileEvent that EnterPinFragment2 posts after a successful
     * PIN check.
     */
    private static void onReceivePinClicked(final View view) {
        EventBus.getDefault().post(
                new SafetyProfileEvent());
    }

    /**
     * Create the fragment through this factory: onCreateView reads "ARGUMENT_PIN" from
     * getArguments(), which throws NullPointerException if no arguments bundle was set.
     */
    public static ReceivePinFragment2 newInstance(final String pin) {

        ReceivePinFragment2 fragment = new ReceivePinFragment2();
        Bundle args = new Bundle();
        args.putString("ARGUMENT_PIN", pin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_receive_pin, container, false);
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        scrollView = view.findViewById(R.id.receive_pin_scroll_view);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()

                {
                    @Override
                    public void onGlobalLayout() {
                        // Content taller than the viewport hides the keyboard on scroll; otherwise swipes are detected
                        if ((scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight()) < 0) {
                            // A negative difference means the child is taller than the scroll
                            // view, e.g. 400 − 700 = −300, so scrolling hides the keyboard instead
                            // of detecting swipes.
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
        recoveredPinTextView = view.findViewById(R.id.receive_pin_recovered_value);
        receivePinButton = view.findViewById(R.id.receive_pin_button);
        receivePinButton.setOnClickListener(ReceivePinFragment2::onReceivePinClicked);

        // The key must match the one written by newInstance; a missing entry passes null to
        // JSON.splitPhoneNumber.
        final String recoveredPin = getArguments().getString("ARGUMENT_PIN");
        if(getActivity() != null) {
            // Asks the activity to rebuild its options menu when this screen's view is created.
            getActivity().invalidateOptionsMenu();
        }
        recoveredPinTextView.setText(JSON.splitPhoneNumber(recoveredPin));
        return view;
    }
}
