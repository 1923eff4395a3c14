/*
 * Shows a two-option radio group for how often the PIN is asked, and routes every user action
 * through the injected presenter. onCreate injects the fields and attaches the presenter, onStart
 * and onStop set and clear the presenter's view, and onResume asks it to load the stored
 * frequency. setPinFrequency shows that value and installs the listener that calls checkUserState.
 * The PinView callbacks open the create or verify dialogs, pop back, or post a bus route. A
 * "PINDIALOG_OK" bus event passes the result back to updatePinFrequency together with the current
 * radio state.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import args.PinFrequencyViewModel;

import app.di3.InstanceProvider;
import app.rxbus.Subscribe;
import app.rxbus.Tag;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.PinFrequencyBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import model.PinFrequencyEvent;

import app.ui.input.EnableRadioGroup;
import app.ui.input.FragmentKt;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.permissions.ConfirmDialogViewModel;

import navigation.NavigationEvent;

import app.dialogs.PinDialogFragment;
import app.dialogs.PinDialogFragment2;

import accountsettings.BasePresenter;
import accountsettings.PinFrequencyPresenter;

import app.mvp.view.BaseView;
import app.mvp.view.PinView;

public final class PinFrequencyFragment extends BaseFragment implements PinView {

    @Inject
    public PinFrequencyPresenter presenter;

    private PinFrequencyBinding binding;

    /**
     * Built lazily, so the nav arguments are read on the first getViewModel call.
     * ArgumentsProducer throws IllegalStateException if the fragment was opened without an
     * arguments bundle.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PinFrequencyViewModel.class), new ArgumentsProducer(this));

    private final PinFrequencyViewModel getViewModel() {
        return (PinFrequencyViewModel) this.viewModel.getValue();
    }

    private final PinFrequencyBinding getBinding() {
        return this.binding;
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the radios are reloaded each time the screen returns to the
        // foreground, not only on first display.
        this.getPresenter().loadPinFrequency();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop, so the presenter holds this fragment as its view only while the
        // fragment is started.
        this.getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back-press handler: it marks the leave as a back press first, then navigates to the route
        // taken from the nav arguments.
        class PinDialogOkAction extends Lambda implements Function0 {
            PinDialogOkAction() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                // The static flag is set before navigate, so it is already in place when the route
                // change leaves this screen.
                BaseFragment.Companion.setSkipBackgroundMark(true);
                getPresenter().navigate(getViewModel().getRoute());
                return Boolean.TRUE;
            }
        }
        FragmentKt.addBackPressedCallback(this, new PinDialogOkAction());
    }

    public final PinFrequencyPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onPinEntered() {
        // Pops this screen once the PIN has been entered, returning to the previous destination.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Opens the create-PIN dialog in the parent fragment manager under the tag "createPin".
     */
    @Override
    public void onPinCleared() {
        (new PinDialogFragment()).show(this.getParentFragmentManager(), "createPin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectDependencies();
        // Must follow injectDependencies, because the presenter field stays null until injection
        // fills it.
        BasePresenter.PresenterDefaults.attachDefault(this.getPresenter(), this, null, 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container. getBinding returns null
        // before this point, so setPinFrequency, onPause and the bus handler all depend on this
        // having run.
        this.binding = PinFrequencyBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onPinSubmitted() {
        (new PinDialogFragment2()).show(this.getParentFragmentManager(), "verifyPin");
    }

    @Subscribe(tags = {@Tag("PINDIALOG_OK")})
    public final void onHandleEvent(PinFrequencyEvent event) {
        // The new frequency is read from the "always" radio button at the moment the event
        // arrives, not from the value last loaded.
        this.getPresenter().updatePinFrequency(event, this.getBinding().alwaysRadioButton.isChecked());
    }

    @Override
    public void renderShowLoading(int messageResId) {
        BaseView.BaseViewDefaults.noopDefault(this, messageResId);
    }

    @Override
    public void setPinFrequency(boolean always) {
        // The listener is removed before the programmatic setChecked calls, so showing the stored
        // value does not call checkUserState.
        this.getBinding().frequencyGroup.setOnCheckedChangeListener(null);
        this.getBinding().alwaysRadioButton.setChecked(always);
        // Both buttons are set explicitly, so exactly one is checked whatever the group held
        // before.
        this.getBinding().sometimesRadioButton.setChecked(!always);
        final RadioGroup radioGroup = this.getBinding().frequencyGroup;
        final EnableRadioGroup enableRunnable = new EnableRadioGroup(radioGroup);
        // Disable the group briefly so quick repeated changes trigger a single update
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes made while the group is disabled are dropped. The runnable posted 10 ms
                // later is the only thing in this method that touches the group again.
                if (radioGroup.isEnabled()) {
                    radioGroup.setEnabled(false);
                    radioGroup.postDelayed(enableRunnable, 10L);
                    getPresenter().checkUserState();
                }
            }
        });
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // When getContext() is null, the error is dropped without showing any dialog.
        if (this.getContext() != null) {
            ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
            // The dialog is built without a title, carrying only the error message text.
            ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(null, errorMessageViewModel.getErrorMessage(), null, null, "", null, false, 109, null);
            companion.newInstance(dialogViewModel).show(this.getParentFragmentManager(), "ConfirmDialogErrorMessage");
        }

    }

    /**
     * With the listener removed, radio changes made while paused never reach the presenter. It is
     * reinstalled only when setPinFrequency runs again.
     */
    @Override
    public void onPause() {
        // The listener holds a reference to this fragment, so it is cleared before super.onPause().
        this.getBinding().frequencyGroup.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public void onPinLocked() {
        // Instead of using the nav controller, a locked PIN posts a NAVIGATION_ROUTE event on the
        // bus to send the user to navProfile.
        InstanceProvider.getInstance().post("NAVIGATION_ROUTE", new NavigationEvent("navProfile"));
    }

    // Supplies the fragment's arguments to the navigation args
    private static final class ArgumentsProducer extends Lambda implements Function0 {
        private final Fragment fragment;

        ArgumentsProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Bundle invoke() {
            Bundle bundle = this.fragment.getArguments();
            if (bundle == null) {
                throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
            }
            return bundle;
        }
    }
}
