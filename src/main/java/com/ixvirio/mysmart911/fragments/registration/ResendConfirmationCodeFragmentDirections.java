/*
 * Creates the navigation action from the resend-confirmation-code screen back to the
 * confirmation-code screen, carrying the phone number and a resent flag. Companion.createAction
 * rejects a null phone number and wraps both values in a private NavDirections whose action id is
 * fixed at construction. The argument keys and the equality and hashing rules match those of the
 * phone-number screen's action, so both routes hand their destination the same two arguments.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ResendConfirmationCodeFragmentDirections {
    /**
     * The only factory instance; unlike the phone-number directions it has no default-argument
     * entry point, so callers pass wasCodeResent explicitly.
     */
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);

    public static final class Factory {
        @NotNull
        public final NavDirections createAction(@NotNull String phoneNumber, boolean wasCodeResent) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            return new ActionNavResendConfirmationCodeToNavConfirmationCode(phoneNumber, wasCodeResent);
        }

        private Factory() {
            super();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionNavResendConfirmationCodeToNavConfirmationCode implements NavDirections {
        @NotNull
        private final String phoneNumber;
        private final boolean wasCodeResent;
        private final int actionId;

        @NotNull
        @Override
        public Bundle getArguments() {
            // The Bundle is rebuilt on every call; the phoneNumber and wasCodeResent keys must
            // stay in step with what the destination reads.
            Bundle result = new Bundle();
            result.putString("phoneNumber", this.phoneNumber);
            result.putBoolean("wasCodeResent", this.wasCodeResent);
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
            } else if (!(other instanceof ActionNavResendConfirmationCodeToNavConfirmationCode)) {
                return false;
            } else {
                ActionNavResendConfirmationCodeToNavConfirmationCode that = (ActionNavResendConfirmationCodeToNavConfirmationCode)other;
                if (!Intrinsics.areEqual(this.phoneNumber, that.phoneNumber)) {
                    return false;
                } else {
                    return this.wasCodeResent == that.wasCodeResent;
                }
            }
        }

        @Override
        public int hashCode() {
            String number = this.phoneNumber;
            // Uses the same scheme as the other action: the phone number's hash times 31, plus
            // 1231 for true or 1237 for false. Two actions that differ only in the flag therefore
            // never collide.
            return number.hashCode() * 31 + Boolean.hashCode(this.wasCodeResent);
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionNavResendConfimationCodeToNavConfirmationCode(phoneNumber=" + this.phoneNumber + ", wasCodeResent=" + this.wasCodeResent + ')';
        }

        public ActionNavResendConfirmationCodeToNavConfirmationCode(@NotNull String phoneNumber, boolean wasCodeResent) {
            super();
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
            this.wasCodeResent = wasCodeResent;
            this.actionId = R.id.action_navResendConfimationCode_to_navConfirmationCode;
        }
    }
}
