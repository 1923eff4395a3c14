/*
 * Builds the navigation actions that leave the account settings screen: two carry a user name to
 * the change-password or remove-account destination, and one goes back to settings with no
 * arguments. The static methods forward to the shared Companion instance, and that instance
 * creates a new NavDirections object on every call. Each action that takes an argument puts its
 * user name under the "userName" key of a fresh Bundle, so the receiving destination must read
 * that same key. Two actions of the same class are equal when their user names match, because each
 * class has a fixed action id.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AccountSettingsNavDirections {
    /**
     * A single instance is created when the class loads, and the static wrappers below all
     * delegate to it.
     */
    public static final AccountSettingsActions Companion = new AccountSettingsActions((DefaultConstructorMarker) null);

    // The static forms of the Companion's actions, as Kotlin callers name them.
    public static NavDirections changePasswordAction(String str) {
        return Companion.changePasswordAction(str);
    }

    public static NavDirections removeAccountAction(String str) {
        return Companion.removeAccountAction(str);
    }

    public static NavDirections backToSettingsAction() {
        return Companion.backToSettingsAction();
    }

    /**
     * Action to the change-password destination. The id is fixed in the constructor, so instances
     * differ only by user name.
     */
    private static final class ToChangePasswordAction implements NavDirections {
        private final int actionId;
        private final String userName;

        public ToChangePasswordAction(String str) {
            this.userName = str;
            this.actionId = R.id.action_navAccountSettings_to_navChangePassword;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that changes the returned Bundle
            // does not affect later calls.
            Bundle bundle = new Bundle();
            bundle.putString("userName", this.userName);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality depends only on the user name, and Intrinsics.areEqual treats two null
            // names as equal.
            if (!(obj instanceof ToChangePasswordAction) || !Intrinsics.areEqual((Object) this.userName, (Object) ((ToChangePasswordAction) obj).userName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the user name alone, which matches what equals compares.
            return this.userName.hashCode();
        }

        @Override
        public String toString() {
            return "ActionNavAccountSettingsToNavChangePassword(userName=" + this.userName + ")";
        }
    }

    /**
     * Same shape as ToChangePasswordAction, but it targets the remove-account destination and uses
     * its own name in toString.
     */
    private static final class ToRemoveAccountAction implements NavDirections {
        private final int actionId;
        private final String userName;

        public ToRemoveAccountAction(String str) {
            this.userName = str;
            this.actionId = R.id.action_navAccountSettings_to_navRemoveAccount;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("userName", this.userName);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToRemoveAccountAction) || !Intrinsics.areEqual((Object) this.userName, (Object) ((ToRemoveAccountAction) obj).userName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.userName.hashCode();
        }

        @Override
        public String toString() {
            return "ActionNavAccountSettingsToNavRemoveAccount(userName=" + this.userName + ")";
        }
    }

    /**
     * Holds the action factories. The public constructor that takes the marker only delegates to
     * the private one, and the Companion field above creates its instance through it.
     */
    public static final class AccountSettingsActions {
        private AccountSettingsActions() {
        }

        public AccountSettingsActions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections changePasswordAction(String str) {
            return new ToChangePasswordAction(str);
        }

        public final NavDirections removeAccountAction(String str) {
            return new ToRemoveAccountAction(str);
        }

        public final NavDirections backToSettingsAction() {
            // This route carries no arguments, so ActionOnlyNavDirections with the action id is
            // enough.
            return new ActionOnlyNavDirections(R.id.action_navAccountSettings_to_navSettings);
        }
    }
}
