/*
 * Holds a location type string and a long time interval as a value pair. A second constructor
 * fills either one from a default when its mask bit is set.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationRequestSettings {
    private final String locationType;
    private final long timeInterval;

    /**
     * Rejects a null locationType; any timeInterval, zero or negative included, is stored as is.
     */
    public LocationRequestSettings(String locationType, long timeInterval) {
        Intrinsics.checkNotNullParameter(locationType, "locationType");
        this.locationType = locationType;
        this.timeInterval = timeInterval;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public LocationRequestSettings(String locationType, long timeInterval, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 supplies "PASSIVE_LOCATION" and bit 2 supplies 30L. Mask 3 yields
        // ("PASSIVE_LOCATION", 30), while mask 2 keeps the given type. With bit 1 set, a null
        // locationType argument is replaced before the check.
        this((mask & 1) != 0 ? "PASSIVE_LOCATION" : locationType, (mask & 2) != 0 ? 30L : timeInterval);
    }

    public final String getLocationType() {
        return this.locationType;
    }

    public final long getTimeInterval() {
        return this.timeInterval;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationRequestSettings)) {
            return false;
        }
        LocationRequestSettings locationRequestSettings = (LocationRequestSettings) o;
        if (!Intrinsics.areEqual(this.locationType, locationRequestSettings.locationType)) {
            return false;
        }
        if (this.timeInterval != locationRequestSettings.timeInterval) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode mixes the high and low 32 bits. For an interval of 30 it is 30, giving
        // locationType.hashCode() * 31 + 30.
        return (this.locationType.hashCode() * 31) + Long.hashCode(this.timeInterval);
    }

    public String toString() {
        return "LocationRequestSettings(locationType=" + this.locationType + ", timeInterval=" + this.timeInterval + ")";
    }
}
