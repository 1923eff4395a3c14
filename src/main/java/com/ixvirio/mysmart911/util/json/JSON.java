/*
 * Static helpers that format phone numbers, label zoom levels, build address summaries and load
 * country and continent lists from raw JSON resources with Gson. The address builders get a
 * continent name in two steps: they look up the address's country code in the country list, then
 * that country's continent code in the continent list. Callers load both lists with readCountries
 * and readContinents and pass them back in. The string builders share one static StringBuilder and
 * reset its length at the start of each call.
 */
package com.ixvirio.mysmart911.util.json;

import android.content.Context;
import android.location.Address;
import android.os.Environment;
import android.text.SpannableStringBuilder;

import app.util.PermissionUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.request.UserLocationRequest;

import network.ApiError;
import network.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import logging.Logger2;

public class JSON {

    /**
     * Groups the log file names as constants, read as FileType.FILE_NAME and
     * FileType.SUMMARY_NAME.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
        String FILE_NAME = "location.txt";
        String SUMMARY_NAME = "summary.txt";
    }

    private static Gson GSON = new GsonBuilder().create();

    /**
     * Shared scratch buffer for the formatting methods; each resets the length to zero first, so a
     * returned string never carries text from an earlier call.
     */
    private static StringBuilder builder = new StringBuilder();

    public static void locationFailure(UserLocationRequest newLoc, ApiResponse response, ApiError error, int nextCount, String msg) {
    }

    public static void locationToast(String name) {
    }

    public static void locationToast(UserLocationRequest oldLoc, UserLocationRequest newLoc, int nextCount, float distance, long timeDiff, long accuracy, boolean silent, boolean sent) {
    }

    public static void writeJson(String name, Object model) {
    }

    public static void clearLog() {
    }

    public static void writeLog(String value) {
    }

    public static void startSummaryLog() {
    }

    public static void writeSummaryLog(String value) {
    }

    public static void writeSummaryLog(UserLocationRequest lastSentLocation, String userId, boolean anonymous, String orgId) {
    }

    public static void deviceStatus() {
    }

    /**
     * Returns the named file in the public Downloads directory only if storage write permission is
     * granted and the file exists and is readable; in every other case it returns null, so callers
     * must check for null.
     */
    public static File getLocationLogFile(String fileName) {
        if (!PermissionUtils.isWriteStorageGranted()) {
            return null;
        }

        // Get the public downloads directory.
        String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName;

        File file = new File(filePath);
        if (file.exists() && file.canRead())
            return file;

        return null;
    }

    public static SpannableStringBuilder getLocationLog(String fileName) {

        return null;
    }

    /**
     * Formats by length only: ten characters become (AAA) BBB-CCCC, e.g. 5551234567 gives (555)
     * 123-4567; seven become X-XXX-XXX, e.g. 5551234 gives 5-551-234. Any other length is returned
     * unchanged, null or empty gives an empty string, and characters are not checked to be digits.
     */
    public static String formatAmericanPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0)
            return "";

        builder.setLength(0);
        if (phoneNumber.length() == 10) {
            builder.append("(");
            builder.append(phoneNumber.substring(0, 3));
            builder.append(") ");
            builder.append(phoneNumber.substring(3, 6));
            builder.append("-");
            builder.append(phoneNumber.substring(6, 10));
            return builder.toString();
        }

        if (phoneNumber.length() == 7) {
            builder.append(phoneNumber.substring(0, 1));
            builder.append("-");
            builder.append(phoneNumber.substring(1, 4));
            builder.append("-");
            builder.append(phoneNumber.substring(4, 7));
            return builder.toString();
        }

        return phoneNumber;
    }

    /**
     * Puts a space after each character of the number part and keeps any suffix from the first "
     * (" as it is; e.g. "911 (Home)" gives "9 1 1  (Home)", with two spaces because the suffix
     * keeps its own leading space. Null or empty input gives an empty string.
     */
    public static String splitPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() == 0)
            return "";

        int index = phoneNumber.indexOf(" (");
        String childName = "";
        if (index > -1) {
            childName = phoneNumber.substring(index);
            phoneNumber = phoneNumber.substring(0, index);
        }

        builder.setLength(0);
        for (int i = 0, count = phoneNumber.length(); i < count; ++i) {
            builder.append(phoneNumber.charAt(i));
            builder.append(" ");
        }
        builder.append(childName);
        return builder.toString();
    }

    /**
     * Maps a map zoom to a label using bands five wide with the lower bound included: 1 up to 5 is
     * World, 5 up to 10 continent, 10 up to 15 cities and 15 up to 20 streets, and 20 or more is
     * Buildings. Anything below 1, including NaN, fails every test and gives Nothing.
     */
    public static String getZoomLevelExplanation(float zoom) {
        if (zoom >= 1.0f && zoom < 5.0f) {
            return "World";
        } else if (zoom >= 5.0f && zoom < 10.0f) {
            return "Landmass/continent";
        } else if (zoom >= 10.0f && zoom < 15.0f) {
            return "Cities";
        } else if (zoom >= 15.0f && zoom < 20.0f) {
            return "Streets";
        } else if (zoom >= 20.0f) {
            return "Buildings";
        }
        return "Nothing";
    }

    /**
     * Builds one line from locality, country and continent, adding each part only when it is
     * non-empty; locality and country are each followed by the fixed ", , , , , , " separator.
     * E.g. Paris, France and Europe give "Paris, , , , , , country France, , , , , , continent
     * Europe". A null address gives an empty string.
     */
    public static String buildShortAddressString(Address address,
                                                 List<ContinentData> cachedContinents,
                                                 List<CountryData> cachedCountries) {

        if (address == null)
            return "";

        builder.setLength(0);

        // The lookup returns an empty string when the country code or a list is null or nothing
        // matches, so the continent part is then left out.
        String continent = getContinent4Country(address.getCountryCode(), cachedContinents, cachedCountries);
        if (address.getLocality() != null && address.getLocality().length() > 0) {
            builder.append(address.getLocality());
            builder.append(", , , , , , ");
        }

        if (address.getCountryName() != null && address.getCountryName().length() > 0) {
            builder.append("country ");
            builder.append(address.getCountryName());
            builder.append(", , , , , , ");
        }

        if (continent.length() > 0) {
            builder.append("continent ");
            builder.append(continent);
        }

        return builder.toString();
    }

    /**
     * Multi-line version whose detail grows with zoom: locality from 12, sub-admin area from 10
     * and admin area from 8, while country and continent appear at any zoom. Sub-admin and admin
     * areas are skipped when they equal the locality, so the same name is not printed twice. The
     * address must be non-null here, because its country code is read before any check.
     */
    public static String buildAddressString(Address address,
                                            List<ContinentData> cachedContinents,
                                            List<CountryData> cachedCountries, float zoom) {

        builder.setLength(0);

        String continent = getContinent4Country(address.getCountryCode(), cachedContinents, cachedCountries);
        builder.append("Address: ");
        builder.append("\n");

        if (address.getLocality() != null && address.getLocality().length() > 0 && zoom >= 12.0f) {
            builder.append(address.getLocality());
            builder.append("\n");
        }

        if (address.getSubAdminArea() != null && address.getSubAdminArea().length() > 0 && !address.getSubAdminArea().equals(address.getLocality()) && zoom >= 10.0f) {
            builder.append(address.getSubAdminArea());
            builder.append("\n");
        }

        if (address.getAdminArea() != null && address.getAdminArea().length() > 0 && !address.getAdminArea().equals(address.getLocality()) && zoom >= 8.0f) {
            builder.append(address.getAdminArea());
            builder.append("\n");
        }

        if (address.getCountryName() != null && address.getCountryName().length() > 0) {
            builder.append("country ");
            builder.append(address.getCountryName());
            builder.append("\n");
        }

        if (continent.length() > 0) {
            builder.append("continent ");
            builder.append(continent);
        }
        return builder.toString();
    }

    /**
     * Reads the countries raw resource as text and parses it. A syntax error, an IO error, or a
     * null from Gson on an empty resource (which makes the field access throw) all end in the
     * catch, so callers get null rather than an exception.
     */
    public static List<CountryData> readCountries(Context context) {

        try {

            InputStream is = context.getResources().openRawResource(R.raw.countries);
            String data = readTextFile(is);

            is.close();

            Gson g = new Gson();
            Countries myCountries = g.fromJson(data, Countries.class);

            return myCountries.countries;

        } catch (JsonSyntaxException | NullPointerException | IOException e) {

            return null;
        }
    }

    /**
     * Same steps as readCountries for the continents resource, with the same null result on
     * failure.
     */
    public static List<ContinentData> readContinents(Context context) {

        try {
            InputStream is = context.getResources().openRawResource(R.raw.continents);
            String data = readTextFile(is);

            is.close();

            Gson g = new Gson();
            Continents myContinents = g.fromJson(data, Continents.class);

            return myContinents.continents;

        } catch (JsonSyntaxException | NullPointerException | IOException e) {

            return null;
        }
    }

    /**
     * Two-step lookup: takes the continent_code of the first country whose code equals
     * countryCode, then returns the name of the continent with that code; e.g. a country entry FR
     * with continent EU leads to the EU entry's name. When nothing matches, the result is an empty
     * string.
     */
    public static String getContinent4Country(String countryCode, List<ContinentData> continents, List<CountryData> countries) {
        String continent = "";
        if (countries != null && countryCode != null) {
            for (CountryData item : countries) {
                if (countryCode.equals(item.code)) {
                    continent = item.continent_code;
                    break;
                }
            }
        }

        return getContinent(continent, continents);
    }

    /**
     * Linear search that returns the first matching continent name, or an empty string when the
     * list is null or no code matches.
     */
    private static String getContinent(String continentCode, List<ContinentData> continents) {
        if (continents != null) {
            for (ContinentData item : continents) {
                if (continentCode.equals(item.code)) {
                    return item.name;
                }
            }
        }
        return "";
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, then decodes the
     * bytes with the platform default charset. An IO error is logged and whatever was read so far
     * is returned, so a partial string can come back instead of an exception.
     */
    private static String readTextFile(InputStream is) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            byteArrayOutputStream.close();
            is.close();

        } catch (IOException e) {

            Logger2.logException(e);

        }
        return byteArrayOutputStream.toString();
    }
}
