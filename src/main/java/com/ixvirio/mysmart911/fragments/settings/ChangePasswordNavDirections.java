/*
 * Gives the change-password screen one navigation action back to account settings, reached through
 * the Companion instance. Each call returns a new argument-free ActionOnlyNavDirections.
 */
package com.ixvirio.mysmart911.fragments.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ChangePasswordNavDirections {
    public static final ChangePasswordActions Companion = new ChangePasswordActions((DefaultConstructorMarker) null);

    public static final class ChangePasswordActions {
        private ChangePasswordActions() {
        }

        /**
         * Only delegates to the private constructor, and the Companion field uses it.
         */
        public ChangePasswordActions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections accountSettingsAction() {
            return new ActionOnlyNavDirections(R.id.action_navChangePassword_to_navAccountSettings);
        }
    }
}
