/*
 * Settings screen that shows or hides its rows as an injected QaSettingsPresenter calls back
 * through the HomeView methods, and turns row taps into presenter calls, navigation or dialogs.
 * onCreate injects and attaches the presenter, and onStart hands it this view and asks for the
 * hibernation state. onStop takes the view back, and onDestroyView detaches the presenter before
 * the binding is dropped. Each row listener disables its row on a tap and posts an EnableView 300
 * ms later. Two bus handlers, live only while BaseFragment has the fragment registered, open the
 * QA server list and move to registration.
 */
package com.ixvirio.mysmart911.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.permissions.UnusedAppRestrictionsIntents;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavDirections;

import app.di3.InstanceProvider;
import app.rxbus.Subscribe;
import app.rxbus.Tag;
import app.databinding.FragmentSettingsBinding;
import app.di.AppComponent2;
import app.permissions.ConfirmDialogViewModel;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.viewmodel.RXViewModel;
import app.ui.input.EnableView;
import app.ui.input.NavControllerKt;
import app.ui.input.PackageManagerKt;
import app.di2.SettingsUseCaseModule;
import accountsettings.BasePresenter;
import accountsettings.QaSettingsPresenter;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import app.mvp.view.BaseView;
import app.mvp.view.HomeView;
import text.html.HtmlUtils;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment implements HomeView {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and nulled at the end of onDestroyView. getBinding throws a
     * NullPointerException if it is read outside that window, for example from a delayed callback
     * after the view is gone.
     */
    private FragmentSettingsBinding binding;

    /**
     * Filled by the injector in onCreate. Read it only through getPresenter, which throws while
     * the field is still unset.
     */
    public QaSettingsPresenter presenter;

    /**
     * Created in the constructor because AndroidX requires registerForActivityResult to be called
     * before the fragment is created; registering later, such as inside a click handler, throws.
     */
    private final ActivityResultLauncher<Intent> unusedAppRestrictionsLauncher;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SettingsFragment() {
        // The callback ignores the returned result. Any change is picked up only by a later
        // checkHibernationPermission call, such as the one in onStart.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            public final void onActivityResult(ActivityResult obj) {
                SettingsFragment.unusedAppRestrictionsLauncher$lambda$0(obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.unusedAppRestrictionsLauncher = launcher;
    }

    /**
     * Installed on the hibernation button in onViewCreated. Events of every other type from that
     * view are swallowed and never reach the accessibility services.
     */
    private final void setupAccessibilityDelegate(View view) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            // Passes on only accessibility-focus events
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(event, "event");
                if (event.getEventType() == 32768) {
                    super.sendAccessibilityEventUnchecked(host, event);
                }
            }
        });
    }

    private static final void unusedAppRestrictionsLauncher$lambda$0(ActivityResult activityResult) {
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because the field is null then.
     */
    private final FragmentSettingsBinding getBinding() {
        FragmentSettingsBinding fragmentSettingsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSettingsBinding);
        return fragmentSettingsBinding;
    }

    /**
     * Builds a fresh component graph from the application-wide component on each call and fills
     * the presenter field. onCreate must run this before attaching the presenter, or getPresenter
     * throws.
     */
    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    /**
     * Opens the system page for this app's unused-app restrictions. Does nothing at all when getContext()
     * or its package manager is null.
     */
    private final void launchUnusedAppRestrictionsIntent() {
        Context credid = getContext();
        if (credid != null) {
            PackageManager packageManager = credid.getPackageManager();
            if (packageManager != null) {
                Intrinsics.checkNotNull(packageManager);
                String credidPackageName = credid.getPackageName();
                Intrinsics.checkNotNullExpressionValue(credidPackageName, "getPackageName(...)");
                // Looks up this app's own PackageInfo with no flags and hands its package name to
                // the intent factory.
                PackageInfo credidPack = PackageManagerKt.getPackageInfoCompat(packageManager, credidPackageName, 0);
                Intent credidIntent = UnusedAppRestrictionsIntents.createManageUnusedAppRestrictionsIntent(credid, credidPack.packageName);
                Intrinsics.checkNotNullExpressionValue(credidIntent, "createManageUnusedAppRestrictionsIntent(...)");
                // Launched through the launcher registered in the constructor, whose callback
                // discards the outcome.
                this.unusedAppRestrictionsLauncher.launch(credidIntent);
            }
        }
    }

    /**
     * Builds a confirmation dialog whose title varies by caller, while the body is always the
     * hibernation instructions. The context check avoids getString throwing once the fragment is
     * detached.
     */
    private final void showConfirmDialog(String title) {
        if (getContext() != null) {
            String string = getString(R.string.hibernationInstructionBody);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String okStr = getString(R.string.action_ok);
            Intrinsics.checkNotNullExpressionValue(okStr, "getString(...)");
            ConfirmDialogViewModel dialogVM = new ConfirmDialogViewModel(title, string, null, okStr, "", null, false, 100, null);
            ConfirmDialogFragment.Companion.newInstance(dialogVM).show(getParentFragmentManager(), "ConfirmDialogFragment");
        }
    }

    @Override
    public void onStart() {
        // super.onStart first registers this fragment on the bus, so the QA handlers below can
        // fire from this point on.
        super.onStart();
        // The view is attached before the hibernation check, and onStop clears it, so the presenter
        // holds this view only between the two calls.
        getPresenter().setView(this);
        // onHomeReady draws the normal hibernation state, and onSettingsOpened draws the abnormal
        // one with the disable button.
        getPresenter().checkHibernationPermission();
    }

    @Override
    public void onStop() {
        // super.onStop unregisters from the bus and may set BaseFragment's background mark before
        // the presenter loses its view.
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super.onViewCreated installs the back-press action that sets the skip mark. A back press
        // before onStop therefore prevents the navMain redirect on the next onResume.
        super.onViewCreated(view, savedInstanceState);
        Button hibernationButton = getBinding().hibernationButton;
        Intrinsics.checkNotNullExpressionValue(hibernationButton, "hibernationButton");
        // The button exists from inflation, so its delegate is set once here, even though only
        // onSettingsOpened makes the button visible.
        setupAccessibilityDelegate(hibernationButton);
        // These checks run after onCreate attached this fragment to the presenter but before
        // onStart calls setView.
        getPresenter().switchQaServer(false);
        getPresenter().checkProfileUpdatePermission();
        getPresenter().checkInAppReview();
        // The location row is the only row wired here unconditionally. Every other row gets its
        // listener only when the callback that shows it runs.
        final View locationSettingsLayout = getBinding().locationSettingsLayout;
        Intrinsics.checkNotNullExpressionValue(locationSettingsLayout, "locationSettingsLayout");
        final EnableView enableView = new EnableView(locationSettingsLayout);
        // Tap guard shared by every row. The first tap disables the row and posts an EnableView
        // for 300 ms later. For example, a second tap 100 ms after the first finds the row
        // disabled and does nothing, so the presenter gets one handleSettingsRow call.
        locationSettingsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                if (locationSettingsLayout.isEnabled()) {
                    locationSettingsLayout.setEnabled(false);
                    locationSettingsLayout.postDelayed(enableView, 300);
                    Intrinsics.checkNotNull(clickedView);
                    getPresenter().handleSettingsRow("LOCATION_ALERTS");
                }
            }
        });
    }

    @Override
    public void onNewsLoaded() {
        // INVISIBLE rather than GONE keeps the progress view's space in the layout.
        // onLogoutRequested makes it visible again.
        getBinding().settingsProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOpenMenu() {
        // Hides the pin frequency row; onRefresh shows it again and wires its tap.
        getBinding().pinFrequencySettingsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Each call installs a new listener and EnableView, replacing any earlier listener, so
        // calling it twice still leaves one handler.
        ConstraintLayout navigationLayout = getBinding().pinFrequencySettingsLayout;
        navigationLayout.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNull(navigationLayout);
        final EnableView enableView = new EnableView(navigationLayout);
        navigationLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                if (navigationLayout.isEnabled()) {
                    navigationLayout.setEnabled(false);
                    navigationLayout.postDelayed(enableView, 300);
                    Intrinsics.checkNotNull(clickedView);
                    Context context = navigationLayout.getContext();
                    // With a null context, such as after detach, the tap does no navigation, but
                    // the row still stays disabled until the EnableView runs.
                    if (context != null) {
                        Intrinsics.checkNotNull(context);
                        // Passes "navSettings" as the route string and names navSettings as the
                        // expected current destination, the same guard the other navigation
                        // callbacks use.
                        NavDirections navDir = SettingsDirections.Companion.toPinFrequency("navSettings");
                        NavControllerKt.navigateActionIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(SettingsFragment.this), navDir, R.id.navSettings);
                    }
                }
            }
        });
    }

    @Override
    public void onSearchClosed() {
        // Navigates to subscription-based alerts, with navSettings as the expected current
        // destination.
        NavDirections navDir = SettingsDirections.Companion.toSubscriptionBasedAlerts();
        NavControllerKt.navigateActionIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(this), navDir, R.id.navSettings);
    }

    @Override
    public void onSearchOpened() {
        // Hides the QA row; switchQaServer is the only method here that shows it again.
        getBinding().qaSettingsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBanner() {
        // Shows the subscription row together with its separator. onFeedEmpty hides the same pair,
        // so the two always change together.
        FragmentSettingsBinding binding = getBinding();
        binding.separatorSubscriptionBasedAlerts.setVisibility(View.VISIBLE);
        View subscriptionAlertsLayout = binding.subscriptionSettingsLayout;
        subscriptionAlertsLayout.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNull(subscriptionAlertsLayout);
        final EnableView enableView = new EnableView(subscriptionAlertsLayout);
        subscriptionAlertsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                if (subscriptionAlertsLayout.isEnabled()) {
                    subscriptionAlertsLayout.setEnabled(false);
                    subscriptionAlertsLayout.postDelayed(enableView, 300);
                    Intrinsics.checkNotNull(clickedView);
                    // The row key SUBSCRIPTION_ALERTS tells the presenter which row was tapped, as
                    // LOCATION_ALERTS and ACCOUNT_SETTINGS do for their rows.
                    getPresenter().handleSettingsRow("SUBSCRIPTION_ALERTS");
                }
            }
        });
    }

    @Override
    public void onCardClicked() {
        // Posts IN_APP_REVIEW_SHOW on the bus with a default-built RXViewModel as its payload.
        InstanceProvider.getInstance().post("IN_APP_REVIEW_SHOW", new RXViewModel(null, false, 0, null, 15, null));
    }

    @Override
    public void onFeedEmpty() {
        FragmentSettingsBinding binding = getBinding();
        binding.subscriptionSettingsLayout.setVisibility(View.GONE);
        binding.separatorSubscriptionBasedAlerts.setVisibility(View.GONE);
    }

    @Override
    public void switchQaServer(SwitchQaServerModelData switchQaServerModel) {
        Intrinsics.checkNotNullParameter(switchQaServerModel, "switchQaServerModel");
        // The server name is placed into a formatted string resource, and the result is rendered
        // as HTML, so markup in the resource appears styled rather than as text.
        getBinding().qaSettingsMessage.setText(HtmlUtils.fromHtmlCompat(requireContext().getString(R.string.qa_settings_message, new Object[]{switchQaServerModel.getName()})));
        View qaSettingsLayout = getBinding().qaSettingsLayout;
        qaSettingsLayout.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNull(qaSettingsLayout);
        final EnableView enableView = new EnableView(qaSettingsLayout);
        // A tap opens the QA login dialog; the QA_LOGIN_SUCCESS handler further down is what opens
        // the server list.
        qaSettingsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                if (qaSettingsLayout.isEnabled()) {
                    qaSettingsLayout.setEnabled(false);
                    qaSettingsLayout.postDelayed(enableView, 300);
                    Intrinsics.checkNotNull(clickedView);
                    new QaLoginDialogFragment().show(getParentFragmentManager(), "QaLoginDialogFragment");
                }
            }
        });
    }

    @Override
    public void onTabSelected() {
        // Shows the account row and routes its tap to the presenter as ACCOUNT_SETTINGS;
        // onProfileOpened hides it again.
        View accountSettingsLayout = getBinding().accountSettingsLayout;
        accountSettingsLayout.setVisibility(View.VISIBLE);
        Intrinsics.checkNotNull(accountSettingsLayout);
        final EnableView enableView = new EnableView(accountSettingsLayout);
        accountSettingsLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                if (accountSettingsLayout.isEnabled()) {
                    accountSettingsLayout.setEnabled(false);
                    accountSettingsLayout.postDelayed(enableView, 300);
                    Intrinsics.checkNotNull(clickedView);
                    getPresenter().handleSettingsRow("ACCOUNT_SETTINGS");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate clears BaseFragment's background mark. Injection must come before
        // attaching, since getPresenter throws while the field is unset.
        super.onCreate(savedInstanceState);
        injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public void onBack() {
        // Navigates to location-based alerts through the same guarded helper, with navSettings as
        // the expected current destination.
        NavDirections navDir = SettingsDirections.Companion.toLocationBasedAlerts();
        NavControllerKt.navigateActionIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(this), navDir, R.id.navSettings);
    }

    @Override
    public void onHelp() {
        // Navigates to account settings the same way, guarded by navSettings being current.
        NavDirections navDir = SettingsDirections.Companion.toAccountSettings();
        NavControllerKt.navigateActionIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(this), navDir, R.id.navSettings);
    }

    @Override
    public void onHomeReady() {
        // Skipped when detached, because getString and requireContext throw without a context.
        if (getContext() != null) {
            getBinding().hibernationLayout.setVisibility(View.VISIBLE);
            getBinding().hibernationMessage.setText(requireContext().getString(R.string.hibernation_state_normal));
            View disableHibernationInfo = getBinding().disableHibernationInfo;
            Intrinsics.checkNotNullExpressionValue(disableHibernationInfo, "disableHibernationInfo");
            final EnableView enableView = new EnableView(disableHibernationInfo);
            disableHibernationInfo.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clickedView) {
                    if (disableHibernationInfo.isEnabled()) {
                        disableHibernationInfo.setEnabled(false);
                        disableHibernationInfo.postDelayed(enableView, 300);
                        Intrinsics.checkNotNull(clickedView);
                        // The info dialog in the normal state is titled action_info;
                        // onSettingsOpened uses bypass_hibernation_title for the same row.
                        String string = SettingsFragment.this.getString(R.string.action_info);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SettingsFragment.this.showConfirmDialog(string);
                    }
                }
            });
            // Hiding and disabling the button makes any listener left from an earlier
            // onSettingsOpened call fail its isEnabled check, so it cannot open the system page.
            View disableHibernationButton = getBinding().hibernationButton;
            disableHibernationButton.setVisibility(View.GONE);
            disableHibernationButton.setEnabled(false);
        }
    }

    @Override
    public void onLogoutRequested() {
        getBinding().settingsProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProfileOpened() {
        getBinding().accountSettingsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSettingsOpened() {
        if (getContext() != null) {
            // Abnormal state: the same info row with a different dialog title, plus a visible,
            // enabled disable button.
            getBinding().hibernationLayout.setVisibility(View.VISIBLE);
            getBinding().hibernationMessage.setText(getString(R.string.hibernation_state_abnormal));
            View disableHibernationInfo = getBinding().disableHibernationInfo;
            Intrinsics.checkNotNullExpressionValue(disableHibernationInfo, "disableHibernationInfo");
            final EnableView enableView = new EnableView(disableHibernationInfo);
            disableHibernationInfo.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clickedView) {
                    if (disableHibernationInfo.isEnabled()) {
                        disableHibernationInfo.setEnabled(false);
                        disableHibernationInfo.postDelayed(enableView, 300);
                        Intrinsics.checkNotNull(clickedView);
                        String string = SettingsFragment.this.getString(R.string.bypass_hibernation_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SettingsFragment.this.showConfirmDialog(string);
                    }
                }
            });
            View disableHibernationButton = getBinding().hibernationButton;
            // Re-enabling here undoes the disable from onHomeReady, so the state on screen follows
            // whichever of the two callbacks ran last.
            disableHibernationButton.setVisibility(View.VISIBLE);
            disableHibernationButton.setEnabled(true);
            Intrinsics.checkNotNull(disableHibernationButton);
            final EnableView enableView2 = new EnableView(disableHibernationButton);
            disableHibernationButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clickedView) {
                    if (disableHibernationButton.isEnabled()) {
                        disableHibernationButton.setEnabled(false);
                        disableHibernationButton.postDelayed(enableView2, 300);
                        Intrinsics.checkNotNull(clickedView);
                        // Opens the system page for unused-app restrictions; the launcher's result
                        // callback ignores what comes back.
                        SettingsFragment.this.launchUnusedAppRestrictionsIntent();
                    }
                }
            });
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with attachToParent false because the fragment manager attaches the returned
        // root itself. The inflater carries the theme forced by BaseFragment's
        // onGetLayoutInflater.
        this.binding = FragmentSettingsBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and the disposables cleared before the binding is nulled.
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable for the next view; BaseFragment clears it again in onDestroy.
        getPresenter().detach();
        getDisposables().clear();
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Subscribed on the bus, so it is reachable only while this fragment is registered, between the
     * base onStart and onStop.
     */
    @Subscribe(tags = {@Tag("QA_LOGIN_SUCCESS")})
    public final void onLoadQaServerList(SwitchQaServerModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Hands the received model to the server list dialog, which is shown on the parent
        // fragment manager.
        new QaServerListDialogFragment(model).show(getParentFragmentManager(), "QaServerListDialogFragment");
    }

    @Subscribe(tags = {@Tag("QA_SERVER_LIST_SUCCESS")})
    public final void onQaSwitchServer(Object response) {
        // The response content is never read; only the event's arrival triggers the move to
        // registration.
        Intrinsics.checkNotNullParameter(response, "response");
        // Navigates only while getContext() is non-null, from navSettings as the expected current
        // destination to navRegistration.
        if (getContext() != null) {
            NavControllerKt.navigateToIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(this), R.id.navSettings, R.id.navRegistration);
        }
    }

    @Override
    public void renderShowLoading(int loadingState) {
        // Loading states go to BaseView's default handling instead of being drawn here.
        BaseView.BaseViewDefaults.noopDefault(this, loadingState);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
        // The title comes from the resource id in the view model, and the message text is used as
        // given.
        String string = getString(errorMessageViewModel.getErrorMessageTitleId());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String errorMessage = errorMessageViewModel.getErrorMessage();
        companion.newInstance(new ConfirmDialogViewModel(string, errorMessage, null, null, "", null, false, 108, null))
                .show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    public final QaSettingsPresenter getPresenter() {
        QaSettingsPresenter qaSettingsPresenter = this.presenter;
        // Behaves as a late-initialised property: an unset field throws
        // UninitializedPropertyAccessException, so the return of null after it is never reached.
        if (qaSettingsPresenter != null) {
            return qaSettingsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }
}
