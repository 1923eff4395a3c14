/*
 * Carries a required phone number and an optional resent flag for a navigation destination, and
 * rebuilds them from a Bundle. fromBundle delegates to the Companion's createFromBundle. That
 * method requires a non-null phoneNumber and defaults wasCodeResent to false. Equality and hashing
 * cover both fields.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VerifyPhoneNumberFragmentArgs implements NavArgs {

    public static final Companion Companion = new Companion(null);

    private final String phoneNumber;
    private final boolean wasCodeResent;

    public VerifyPhoneNumberFragmentArgs(String phoneNumber, boolean wasCodeResent) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
        this.wasCodeResent = wasCodeResent;
    }

    public static final VerifyPhoneNumberFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final boolean getWasCodeResent() {
        return wasCodeResent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerifyPhoneNumberFragmentArgs)) return false;
        VerifyPhoneNumberFragmentArgs verifyPhoneNumberfragmentArgs = (VerifyPhoneNumberFragmentArgs) other;
        if (!Intrinsics.areEqual(phoneNumber, verifyPhoneNumberfragmentArgs.phoneNumber)) return false;
        // Both the phone number text and the flag must match, so the same number with and without
        // a resend counts as different arguments.
        return wasCodeResent == verifyPhoneNumberfragmentArgs.wasCodeResent;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; phone number "a" (97) with true
        // gives 97 * 31 + 1231 = 4238.
        return phoneNumber.hashCode() * 31 + Boolean.hashCode(wasCodeResent);
    }

    @Override
    public String toString() {
        return "VerifyPhoneNumberFragmentArgs(phoneNumber=" + phoneNumber + ", wasCodeResent=" + wasCodeResent + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final VerifyPhoneNumberFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading, the same way the other argument classes do it.
            bundle.setClassLoader(VerifyPhoneNumberFragmentArgs.class.getClassLoader());

            // phoneNumber has no default, so a missing key or a null value throws
            // IllegalArgumentException.
            if (!bundle.containsKey("phoneNumber")) {
                throw new IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue");
            }
            String phoneNumber = bundle.getString("phoneNumber");
            if (phoneNumber == null) {
                throw new IllegalArgumentException(
                        "Argument \"phoneNumber\" is marked as non-null but was passed a null value."
                );
            }

            // The flag is optional: an absent key yields false, and a present key yields its
            // stored value.
            boolean wasCodeResent = !bundle.containsKey("wasCodeResent")
                    ? false
                    : bundle.getBoolean("wasCodeResent");

            return new VerifyPhoneNumberFragmentArgs(phoneNumber, wasCodeResent);
        }
    }
}
