package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.StringResourceValueReader;

public abstract class ResourceLookup {

    /**
     * Returns null when the resource cannot be found.
     */
    public static String getResourceString(Context context, final String key) {
        try {
            return new StringResourceValueReader(context).getString(key);
        } catch (Resources.NotFoundException nfe) {
            return null;
        }
    }

    /**
     * Returns the entry of values at the index of the first key equal to value
     * (null matches null), or null if there is none.
     */
    public static String mapValue(final String value, final String[] keys, final String[] values) {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(values);

        String mapped = null;
        // Stops at the shorter array, so keys past the end of values are never matched, and an
        // empty array gives null.
        for (int i = 0, count = Math.min(keys.length, values.length); i < count; ++i) {
            String key = keys[i];
            // The first match wins, so a later duplicate key never maps.
            if ((value == null && key == null) || (value == null ? false : value.equals(key))) {
                mapped = values[i];
                break;
            }
        }
        return mapped;
    }
}
