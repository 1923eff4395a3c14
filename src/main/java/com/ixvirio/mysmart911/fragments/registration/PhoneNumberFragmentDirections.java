/*
 * Creates the navigation action from the phone-number screen to the verify-phone-number screen,
 * carrying the phone number and whether the code was resent. Callers go through
 * Companion.createAction, which rejects a null number and returns a private NavDirections that
 * packs both values into a Bundle when navigation asks for arguments. Equality and hashing cover
 * only the two arguments, since every instance has the same action id.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhoneNumberFragmentDirections {
    public static final Factory Companion = new Factory((DefaultConstructorMarker)null);

    public static final class Factory {
        @NotNull
        public final NavDirections createAction(@NotNull String phoneNumber, boolean wasCodeResent) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            return new ActionNavPhoneNumberToNavVerifyPhoneNumber(phoneNumber, wasCodeResent);
        }

        /**
         * Default-argument entry point: bit value 2 in mask stands for the second parameter, so
         * any mask with that bit set, such as 2 or 3, forces wasCodeResent to false whatever was
         * passed. Other bits are ignored and marker is unused.
         */
        public static NavDirections createAction$default(Factory factory, String phoneNumber, boolean wasCodeResent, int mask, Object marker) {
            if ((mask & 2) != 0) {
                wasCodeResent = false;
            }

            return factory.createAction(phoneNumber, wasCodeResent);
        }

        private Factory() {
            super();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionNavPhoneNumberToNavVerifyPhoneNumber implements NavDirections {
        @NotNull
        private final String phoneNumber;
        private final boolean wasCodeResent;
        private final int actionId;

        @NotNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, keyed by the parameter names, so a receiving
            // screen must read phoneNumber and wasCodeResent under these exact strings.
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
            } else if (!(other instanceof ActionNavPhoneNumberToNavVerifyPhoneNumber)) {
                return false;
            } else {
                ActionNavPhoneNumberToNavVerifyPhoneNumber that = (ActionNavPhoneNumberToNavVerifyPhoneNumber)other;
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
            // Example: phoneNumber "1" hashes to 49 and Boolean.hashCode(true) is 1231, giving 49
            // * 31 + 1231 = 2750; with false it is 1519 + 1237 = 2756.
            return number.hashCode() * 31 + Boolean.hashCode(this.wasCodeResent);
        }

        @NotNull
        @Override
        public String toString() {
            return "ActionNavPhoneNumberToNavVerifyPhoneNumber(phoneNumber=" + this.phoneNumber + ", wasCodeResent=" + this.wasCodeResent + ')';
        }

        public ActionNavPhoneNumberToNavVerifyPhoneNumber(@NotNull String phoneNumber, boolean wasCodeResent) {
            super();
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
            this.wasCodeResent = wasCodeResent;
            this.actionId = R.id.action_navPhoneNumber_to_navVerifyPhoneNumber;
        }
    }
}
