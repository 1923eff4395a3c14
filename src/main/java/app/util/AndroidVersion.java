/*
 * Maps named Android releases to their Build.VERSION_CODES API levels, declared in ascending
 * order, for checks that compare them with the running device's level.
 */
package app.util;

import android.os.Build;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AndroidVersion {
    LOLLIPOP(Build.VERSION_CODES.LOLLIPOP),
    MARSHMALLOW(Build.VERSION_CODES.M),
    NOUGAT(Build.VERSION_CODES.N),
    NOUGAT_MR1(Build.VERSION_CODES.N_MR1),
    OREO(Build.VERSION_CODES.O),
    OREO_MR1(Build.VERSION_CODES.O_MR1),
    PIE(Build.VERSION_CODES.P),
    TEN(Build.VERSION_CODES.Q),
    ELEVEN(Build.VERSION_CODES.R),
    TWELVE(Build.VERSION_CODES.S);

    private static final EnumEntries entries;
    /**
     * The platform API level that SdkVersionKt compares against Build.VERSION.SDK_INT.
     */
    private final int apiLevel;

    private AndroidVersion(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public final int getApiLevel() {
        return this.apiLevel;
    }

    static {
        // Filled once when the class loads, holding the constants in declaration order.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
