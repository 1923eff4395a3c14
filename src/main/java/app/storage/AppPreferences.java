/*
 * Keeps app settings in one private SharedPreferences file through static getters and setters
 * keyed by string. init must run first to open the file. Until then, the guarded getters return
 * their defaults and the guarded setters do nothing. Byte arrays are stored as Base64 strings, and
 * account settings and the last sent location are stored as Gson JSON under fixed keys. Writes use
 * apply(), so memory updates at once and the disk write happens in the background.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.ixvirio.mysmart911.util.networking_management.request.UserLocationRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;

import logging.Logger2;

public abstract class AppPreferences {
    /**
     * Shared by every method and null until init runs.
     */
    private static SharedPreferences prefs;

    /** Opens the app's preferences file; the Application calls it once at start. */
    public static void init(Context context) {
        // The package name plus "_preferences" is the file Android's default shared preferences
        // use, so values written through either path are visible to both.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().clear().apply();
        }
    }

    public static Integer getIntPref(final String key, final int defaultValue) {
        if (AppPreferences.prefs != null) {
            return AppPreferences.prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static String getStringPref(final String key, final String defaultValue) {
        if (AppPreferences.prefs != null) {
            return AppPreferences.prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBooleanPref(final String key, final boolean defaultValue) {
        if (AppPreferences.prefs != null) {
            return AppPreferences.prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * An empty default is passed as an empty string instead of being encoded. Flag 0 is
     * Base64.DEFAULT, the flag putBytesPref encodes with, so stored values round-trip.
     * defaultValue must not be null, because its length is read.
     */
    public static byte[] getBytesPref(final String key, final byte[] defaultValue) {
        return Base64.decode(getStringPref(key, (defaultValue.length == 0) ? "" : Base64.encodeToString(defaultValue, 0)), 0);
    }

    /**
     * Reads prefs without a null check, so init must have run. Stored JSON wins. With nothing
     * stored, or only whitespace, an anonymous user gets a new AccountResponse around a
     * PersonResponse built from false, and anyone else gets null.
     */
    public static AccountResponse getUserSettings() {
        String saved = prefs.getString("KEY_USER_SETTINGS", null);

        if (saved != null && saved.trim().length() > 0) {
            AccountResponse result;

            try {
                result = new GsonBuilder().create().fromJson(saved, AccountResponse.class);
            } catch (IncompatibleClassChangeError icce) {
                Logger2.logMessage("Ignoring error:\n%s", icce.getMessage());
                result = null;
            }

            return result;
        } else if (prefs.getBoolean("KEY_USER_IS_ANONYMOUS", false) == true) {
            Boolean value = false;
            return new AccountResponse(new PersonResponse(value));
        } else {
            return null;
        }
    }

    /**
     * Also unguarded, so init must have run. Returns null when nothing was saved, otherwise the
     * JSON written by saveLastSentLocation decoded back into a UserLocationRequest.
     */
    public static UserLocationRequest getLastSentLocation() {
        String lastSent = prefs.getString("com.ixvirio.mysmart911.last_sent_location", null);

        if (lastSent != null) {
            return new GsonBuilder().create().fromJson(lastSent, UserLocationRequest.class);
        } else {
            return null;
        }
    }

    public static void removePref(final String key) {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().remove(key).apply();
        }
    }

    public static void putIntPref(final String key, final int value) {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putInt(key, value).apply();
        }
    }

    public static void putLongPref(final String key, final long value) {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putLong(key, value).apply();
        }
    }

    public static void putStringPref(final String key, final String value) {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putString(key, value).apply();
        }
    }

    public static void putBooleanPref(final String key, final boolean value) {
        if (AppPreferences.prefs != null) {
           AppPreferences.prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void putBytesPref(final String key, final byte[] value) {
        // Uses Base64.DEFAULT so getBytesPref can decode the value. Storage then follows
        // putStringPref, including doing nothing before init.
        putStringPref(key, Base64.encodeToString(value, 0));
    }

    public static void saveUserSettings(AccountResponse response) {
        // The object is serialized even when prefs is null, and the JSON is then discarded.
        // getUserSettings reads this key back.
        String toSave = new GsonBuilder().create().toJson(response);

        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putString("KEY_USER_SETTINGS", toSave).apply();
        }
    }

    public static void setConfCodeNotReceived(boolean notReceived) {
        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putBoolean("com.ixvirio.mysmart911.didnt_get_conf_code", notReceived).apply();
        }
    }

    public static void saveLastSentLocation(UserLocationRequest lastSent) {
        String toSave = new GsonBuilder().create().toJson(lastSent);

        if (AppPreferences.prefs != null) {
            AppPreferences.prefs.edit().putString("com.ixvirio.mysmart911.last_sent_location", toSave).apply();
        }
    }
}
