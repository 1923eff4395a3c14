/*
 * Wraps the single required userPin argument for the receive-PIN screen. fromBundle goes through
 * the Companion, which refuses a missing key or a null value, and the resulting immutable object
 * compares, hashes and prints by that one string.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceivePinFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String userPin;

    public ReceivePinFragmentArgs(String userPin) {
        Intrinsics.checkNotNullParameter(userPin, "userPin");
        this.userPin = userPin;
    }

    public static final ReceivePinFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getUserPin() {
        return this.userPin;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to another ReceivePinFragmentArgs holding an equal userPin; null or any other
        // type gives false.
        if ((other instanceof ReceivePinFragmentArgs) && Intrinsics.areEqual(this.userPin, ((ReceivePinFragmentArgs) other).userPin)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Just the userPin's hash, consistent with equals comparing only that field.
        return this.userPin.hashCode();
    }

    public String toString() {
        return "ReceivePinFragmentArgs(userPin=" + this.userPin + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final ReceivePinFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(ReceivePinFragmentArgs.class.getClassLoader());
            // Key presence is tested first, so a missing key and a null value produce different
            // messages; unlike the other argument classes there is no default at all.
            if (bundle.containsKey("userPin")) {
                String userPin = bundle.getString("userPin");
                if (userPin != null) {
                    return new ReceivePinFragmentArgs(userPin);
                }
                throw new IllegalArgumentException("Argument \"userPin\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"userPin\" is missing and does not have an android:defaultValue");
        }
    }
}
