/*
 * Creates the two navigation actions that leave the verify-phone-number screen: one to join an
 * existing account with a user name and profile URL, and one to the resend-code screen with a
 * phone number. Callers use the Companion factory, which rejects null arguments and returns
 * private NavDirections classes. Each class fixes its action id in the constructor, builds a fresh
 * Bundle keyed by its parameter names whenever navigation asks, and bases equality and hashing on
 * its arguments only.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VerifyPhoneNumberFragmentDirections {
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);

    public static final class Factory {
        @NotNull
        public final NavDirections actionToJoinAccount(@NotNull String userName, @NotNull String userProfileUrl) {
            Intrinsics.checkNotNullParameter(userName, "userName");
            Intrinsics.checkNotNullParameter(userProfileUrl, "userProfileUrl");
            // Both strings are checked here and again in the action's constructor, so a null fails
            // before any navigation happens.
            return new ActionNavVerifyPhoneNumberToNavJoinAccount(userName, userProfileUrl);
        }

        @NotNull
        public final NavDirections actionToResendCode(@NotNull String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            // The number is stored exactly as given; VerifyPhoneNumberFragment strips it to digits
            // before calling.
            return new ActionNavVerifyPhoneNumberToNavResendConfirmationCode(phoneNumber);
        }

        private Factory() {
            super();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Action to the join-account screen, carrying two strings that must both be non-null.
     */
    private static final class ActionNavVerifyPhoneNumberToNavJoinAccount implements NavDirections {
        @NotNull
        private final String userName;
        @NotNull
        private final String userProfileUrl;
        private final int actionId;

        @NotNull
        @Override
        public Bundle getArguments() {
            // userName and userProfileUrl are the keys the join-account destination receives; the
            // constructor checks mean neither value is null.
            Bundle result = new Bundle();
            result.putString("userName", this.userName);
            result.putString("userProfileUrl", this.userProfileUrl);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionNavVerifyPhoneNumberToNavJoinAccount)) {
                return false;
            } else {
                ActionNavVerifyPhoneNumberToNavJoinAccount that = (ActionNavVerifyPhoneNumberToNavJoinAccount)other;
                if (!Intrinsics.areEqual(this.userName, that.userName)) {
                    return false;
                } else {
                    // The actions are equal only when both names and both profile URLs match. The
                    // action id needs no check because every instance of this class has the same
                    // one.
                    return Intrinsics.areEqual(this.userProfileUrl, that.userProfileUrl);
                }
            }
        }

        @Override
        public int hashCode() {
            String name = this.userName;
            int result = name.hashCode();
            // Example: userName "a" (hash 97) and userProfileUrl "b" (hash 98) give 97 * 31 + 98 =
            // 3105.
            return result * 31 + this.userProfileUrl.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionNavVerifyPhoneNumberToNavJoinAccount(userName=" + this.userName + ", userProfileUrl=" + this.userProfileUrl + ')';
        }

        public ActionNavVerifyPhoneNumberToNavJoinAccount(@NotNull String userName, @NotNull String userProfileUrl) {
            super();
            Intrinsics.checkNotNullParameter(userName, "userName");
            Intrinsics.checkNotNullParameter(userProfileUrl, "userProfileUrl");
            this.userName = userName;
            this.userProfileUrl = userProfileUrl;
            this.actionId = R.id.action_navVerifyPhoneNumber_to_navJoinAccount;
        }
    }

    private static final class ActionNavVerifyPhoneNumberToNavResendConfirmationCode implements NavDirections {
        @NotNull
        private final String phoneNumber;
        private final int actionId;

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Only phoneNumber is sent; the resend screen gets no wasCodeResent value from this
            // action.
            result.putString("phoneNumber", this.phoneNumber);
            return result;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionNavVerifyPhoneNumberToNavResendConfirmationCode)) {
                return false;
            } else {
                ActionNavVerifyPhoneNumberToNavResendConfirmationCode that = (ActionNavVerifyPhoneNumberToNavResendConfirmationCode)other;
                return Intrinsics.areEqual(this.phoneNumber, that.phoneNumber);
            }
        }

        @Override
        public int hashCode() {
            String number = this.phoneNumber;
            // The hash is just the phone number's, matching equals, which compares nothing else.
            return number.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionNavVerifyPhoneNumberToNavResendConfimationCode(phoneNumber=" + this.phoneNumber + ')';
        }

        public ActionNavVerifyPhoneNumberToNavResendConfirmationCode(@NotNull String phoneNumber) {
            super();
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
            this.actionId = R.id.action_navVerifyPhoneNumber_to_navResendConfimationCode;
        }
    }
}
