/*
 * Shows the onboarding pager and the two ways to start registration. Skipping asks the injected
 * RegistrationStatePresenter to register anonymously; getting started plays a zoom animation over
 * the current page and then routes to the phone-number step. The presenter is injected and
 * attached in onCreate and holds this view only between onStart and onStop. The fragment
 * implements RegistrationStateView, whose methods show loading, errors, the QA server banner or a
 * new destination. The host must implement OnWelcomeFragmentListener, which onAttach enforces and
 * onContinue forwards to.
 */
package com.ixvirio.mysmart911.fragments.registration;

import app.navigation.OnboardingPagerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import app.ui2.AnimationEndListener;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;
import com.ixvirio.mysmart911.R;

import app.databinding.WelcomeBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.permissions.ConfirmDialogViewModel;

import app.di2.AuthenticationModule;

import org.jetbrains.annotations.NotNull;

import app.presenters.RegistrationStatePresenter;

import views.RegistrationStateView;

public final class WelcomeFragment extends BaseFragment implements RegistrationStateView {

    @Inject
    public RegistrationStatePresenter presenter;

    @Nullable
    private OnWelcomeFragmentListener listener = null;

    @Nullable
    private WelcomeBinding binding = null;

    // Overlay image for each onboarding page, indexed by page position
    private ArrayList imageResources = CollectionsKt.arrayListOf(new Integer[]{R.drawable.welcome_home, R.drawable.welcome_cell_phone, R.drawable.welcome_assistance});

    /**
     * Throws if binding is null, that is, before onCreateView has run.
     */
    private WelcomeBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();

        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Called with false each time the view is created, before any listeners are set.
        getPresenter().handleQaServerSwitch(false);

        getBinding().skipRegistrationButton.setOnClickListener(it -> getPresenter().registerAnonymous());

        getBinding().getStartedButton.setOnClickListener(it -> {
            // Hides the pager and replaces it with the overlay, which then gets the image for the
            // page currently selected.
            getBinding().viewPager.setVisibility(View.GONE);
            getBinding().animationOverlay.setVisibility(View.VISIBLE);
            ImageView imageView = getBinding().animationOverlay;

            // The current pager position indexes imageResources, so that list needs an entry for
            // every page the adapter supplies, or get throws IndexOutOfBoundsException. For
            // example, position 1 shows welcome_cell_phone.
            Object intResource = imageResources.get(getBinding().viewPager.getCurrentItem());
            imageView.setImageResource(((Number) intResource).intValue());

            ImageView animationOverlayImageView = getBinding().animationOverlay;
            // The route change is left to the animation listener rather than made in the click
            // itself.
            animateOverlay(animationOverlayImageView, new AnimationEndListener(new RouteToPhoneNumberListener(WelcomeFragment.this)));
        });

        getBinding().viewPager.setAdapter(new OnboardingPagerAdapter(this));
        // Tabs need no text or icon
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> { }).attach();
    }

    @Override
    public void hideQaBanner() {
        getBinding().selectEnvironmentLayout.setVisibility(View.GONE);
    }

    /**
     * Grows the view on both axes from 0 to 1.3 times its size while fading it from full to 0.3
     * opacity. All three animators last 200 ms and start together: playTogether links the two
     * scale animators, and play(alpha) adds the fade with no ordering. The set, and with it the
     * listener's end callback, therefore finishes after about 200 ms.
     */
    public final void animateOverlay(@NotNull View view, @NotNull Animator.AnimatorListener animationListener) {
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.3f);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.3f);
        y.setDuration(200);
        x.setDuration(200);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1F, 0.3F);
        alpha.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(y, x);
        animatorSet.play(alpha);

        animatorSet.addListener(animationListener);
        animatorSet.start();
    }

    public final RegistrationStatePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void navigateToDestination(int destinationId) {
        NavHostFragment.findNavController(WelcomeFragment.this).navigate(destinationId);
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(new AuthenticationModule()).inject(this);
    }

    @Override
    public void showQaServerName(@NonNull SwitchQaServerModelData switchQaServerDataUseCase) {
        Intrinsics.checkNotNullParameter(switchQaServerDataUseCase, "switchQaServerDataUseCase");
        getBinding().selectEnvironmentLayout.setVisibility(View.VISIBLE);
        getBinding().qaSelectedServerText.setText(switchQaServerDataUseCase.getName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        if (context instanceof OnWelcomeFragmentListener) {
            listener = (OnWelcomeFragmentListener) context;
        } else {
            // Attaching to a host that lacks the listener interface fails at once with
            // RuntimeException, rather than later at onContinue.
            throw new RuntimeException(context + " must implement OnWelcomeFragmentLister");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectDependencies();
        // Injection must come before attach, since presenter is null until injectDependencies
        // fills it.
        getPresenter().attach(this, getDisposables());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = WelcomeBinding.inflate(inflater, container, false);

        return getBinding().getRoot();
    }

    @Override
    public void renderHideLoading() {
        // Unlike the verify screen, loading here only toggles the overlay and leaves the buttons
        // as they are.
        getBinding().loadingView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int messageStringRes) {
        // messageStringRes is ignored.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(@NotNull ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");

        String errorMessageTitle = getString(errorMessageViewModel.getErrorMessageTitleId());
        String errorMessage = errorMessageViewModel.getErrorMessage();

        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(errorMessageTitle, errorMessage, null, null, "", null, false, 108, null);
        // Uses the same dialog setup as the verify screen: the title comes from the string
        // resource id and the message is used as given. The dialog is shown on the parent fragment
        // manager with the tag ConfirmDialogErrorMessage.
        ConfirmDialogFragment.Companion.newInstance(confirmDialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void onContinue() {
        // Does nothing when no listener is set.
        if (listener != null) {
            listener.onContinue();
        }
    }

    /**
     * Contract the hosting context must implement; onAttach stores the host and onContinue relays
     * to it.
     */
    public interface OnWelcomeFragmentListener {
        void onContinue();
    }
}
