/*
 * Runs when the welcome screen's overlay animation ends and moves registration to the phone-number
 * step by sending the presenter a new state whose route is ENTER_PHONE_NUMBER.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.animation.Animator;

import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RouteToPhoneNumberListener extends Lambda implements Function1 {

    final WelcomeFragment fragment;

    RouteToPhoneNumberListener(WelcomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animator animator) {
        RegistrationStateModel state = new RegistrationStateModel(null, 1, null);
        state.setRoute("ENTER_PHONE_NUMBER");

        fragment.getPresenter().updateRegistrationState(state);
    }

    /**
     * Function1 entry point: the argument is cast to Animator, so any other type throws
     * ClassCastException; Unit is returned.
     */
    @Override
    public Object invoke(Object animator) {
        this.onAnimationEnd((Animator) animator);
        return Unit.INSTANCE;
    }
}
