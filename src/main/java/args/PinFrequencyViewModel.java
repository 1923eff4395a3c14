package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of PinFrequencyFragment: the optional "route" string that says where to go after the PIN dialog
 * (null when opened from settings).
 * Written from its callers, in the form of the other *Args classes.
 */
public final class PinFrequencyViewModel implements NavArgs {
    private final String route;

    public PinFrequencyViewModel(String route) {
        this.route = route;
    }

    public static final PinFrequencyViewModel fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PinFrequencyViewModel.class.getClassLoader());
        // Optional, nullable, default null (main_navigation).
        return new PinFrequencyViewModel(bundle.containsKey("route") ? bundle.getString("route") : null);
    }

    public final String getRoute() {
        return this.route;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PinFrequencyViewModel) && Intrinsics.areEqual(this.route, ((PinFrequencyViewModel) other).route);
    }

    public int hashCode() {
        String route = this.route;
        return route == null ? 0 : route.hashCode();
    }

    public String toString() {
        return "PinFrequencyViewModel(route=" + this.route + ")";
    }
}
