/*
 * Builds the two navigation actions that leave the create-account screen, to sign-in and to
 * add-address, through the shared Companion instance. Neither action carries arguments, so each is
 * only an action id wrapped in ActionOnlyNavDirections.
 */
package com.ixvirio.mysmart911.fragments.registration;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class CreateAccountFragmentDirections {
    /**
     * The single factory instance is created when the class loads; the marker argument is ignored
     * and only routes to the private constructor.
     */
    public static final ActionsFactory Companion = new ActionsFactory((DefaultConstructorMarker)null);

    public static final class ActionsFactory {
        @NotNull
        public final NavDirections toSignInAction() {
            return new ActionOnlyNavDirections(R.id.action_navCreateAccount_to_navSignIn);
        }

        @NotNull
        public final NavDirections toAddAddressAction() {
            return new ActionOnlyNavDirections(R.id.action_navCreateAccount_to_navAddAddress);
        }

        public ActionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ActionsFactory() {
            super();
        }
    }
}
