/*
 * Carries the one required GeoAddressModel argument for a navigation destination and rebuilds it
 * from a Bundle. fromBundle hands the bundle to the Companion's createFromBundle. That method
 * checks the key and the value before it calls the constructor. The constructor also rejects null,
 * so every instance holds a non-null geoAddress.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfirmAddressLocationFragmentArgs implements NavArgs {

    /**
     * The shared factory that fromBundle delegates to; the public constructor ignores its marker
     * argument.
     */
    public static final Companion Companion = new Companion(null);

    private final GeoAddressModel geoAddress;

    public ConfirmAddressLocationFragmentArgs(GeoAddressModel geoAddress) {
        Intrinsics.checkNotNullParameter(geoAddress, "geoAddress");
        this.geoAddress = geoAddress;
    }

    public static final ConfirmAddressLocationFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    public final GeoAddressModel getGeoAddress() {
        return geoAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfirmAddressLocationFragmentArgs)) return false;
        ConfirmAddressLocationFragmentArgs confirmAddressLocationFragmentArgs = (ConfirmAddressLocationFragmentArgs) other;
        // Equality depends only on geoAddress, so two args built from equal models are
        // interchangeable.
        if (!Intrinsics.areEqual(geoAddress, confirmAddressLocationFragmentArgs.geoAddress)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only geoAddress; the field is never null, so this call cannot
        // throw.
        return geoAddress.hashCode();
    }

    @Override
    public String toString() {
        return "ConfirmAddressLocationFragmentArgs(geoAddress=" + geoAddress + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final ConfirmAddressLocationFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The loader is set before any read so the bundle can unmarshal the GeoAddressModel
            // class.
            bundle.setClassLoader(ConfirmAddressLocationFragmentArgs.class.getClassLoader());

            // A missing key and a key holding null fail with separate IllegalArgumentException
            // messages; no default value exists.
            if (!bundle.containsKey("geoAddress")) {
                throw new IllegalArgumentException("Required argument \"geoAddress\" is missing and does not have an android:defaultValue");
            }
            GeoAddressModel geoAddress;
            // Both tests look at the class, not the value, so each call takes the same branch; a
            // GeoAddressModel that is neither Parcelable nor Serializable makes every bundle fail
            // with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(GeoAddressModel.class) || Serializable.class.isAssignableFrom(GeoAddressModel.class)) {
                geoAddress = (GeoAddressModel) bundle.get("geoAddress");
                if (geoAddress == null) {
                    throw new IllegalArgumentException(
                            "Argument \"geoAddress\" is marked as non-null but was passed a null value."
                    );
                }
            } else {
                throw new UnsupportedOperationException(
                        GeoAddressModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
                );
            }

            return new ConfirmAddressLocationFragmentArgs(geoAddress);
        }
    }
}
