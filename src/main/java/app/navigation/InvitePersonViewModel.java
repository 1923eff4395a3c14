/*
 * Holds one non-null name argument and builds it from a Bundle through Companion.fromBundle. Two
 * instances are equal when their names are equal.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of InvitePersonFragment: one required name string (the person invited),
 * with no default value. Written from its callers, in the form of the other *Args classes here.
 */
public final class InvitePersonViewModel implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String name;

    public InvitePersonViewModel(String name) {
        // A null name is rejected here as well, so getName and hashCode can rely on a non-null
        // value.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public static final InvitePersonViewModel fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof InvitePersonViewModel) && Intrinsics.areEqual(this.name, ((InvitePersonViewModel) other).name);
    }

    public int hashCode() {
        // No null check is needed because the constructor forbids null.
        return this.name.hashCode();
    }

    public String toString() {
        return "InvitePersonViewModel(name=" + this.name + ")";
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final InvitePersonViewModel fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(InvitePersonViewModel.class.getClassLoader());
            // A missing key and a key holding null fail with different messages: the first throws
            // the message below, the second the one after the null check.
            if (bundle.containsKey("name")) {
                String name = bundle.getString("name");
                if (name != null) {
                    return new InvitePersonViewModel(name);
                }
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
    }
}
