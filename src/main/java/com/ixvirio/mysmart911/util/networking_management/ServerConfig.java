package com.ixvirio.mysmart911.util.networking_management;

import android.util.Base64;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.data.storage.FileManager;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The legacy layer's server settings: the API paths (relative to the base URL) and the signed
 * headers, built as data/api/ApiConnection builds them, from the same preferences. The
 * FileManager is the app's one (AppComponent.fileManager()) unless one is set.
 */
public final class ServerConfig {

    public static final String registerPhonePath = "smartapi/mysmartapp/v1/register";
    public static final String phoneConfirmPath = "smartapi/mysmartapp/v1/confirm";
    public static final String createAccountPath = "smartapi/mysmartapp/v1/createAccount";
    public static final String signInPath = "smartapi/mysmartapp/v1/accountSignIn";
    public static final String addPersonPath = "smartapi/mysmartapp/v1/addPerson";
    public static final String submitPinPath = "smartapi/mysmartapp/v1/setupPin";
    public static final String sendPinPath = "smartapi/mysmartapp/v1/verifyPin";
    public static final String recoverPinPath = "smartapi/mysmartapp/v1/recoverPin";
    public static final String joinAsInviteePath = "smartapi/mysmartapp/v1/joinAsInvitee";
    public static final String carriersPath = "smartapi/mysmartapp/v1/listCarriers";
    public static final String profileReminderPath = "smartapi/mysmartapp/v1/profileReminders";
    public static final String updateProfileReminderPath = "smartapi/mysmartapp/v1/profileRemindersUpdate";
    public static final String locationAlertsPath = "smartapi/mysmartapp/v1/displayLocationAlerts";
    public static final String allowDynamicLocationPath = "smartapi/mysmartapp/v1/allowDynLocation";
    public static final String personsPath = "smartapi/mysmartapp/v1/usersList";
    public static final String selectPersonPath = "smartapi/mysmartapp/v1/selectPhoneUser";
    public static final String inviteesPath = "smartapi/mysmartapp/v1/inviteeList";
    public static final String updateInviteesPath = "smartapi/mysmartapp/v1/updateInviteeUsers";
    public static final String updateLocationPath = "smartapi/mysmartapp/v1/lla/userLocation";
    public static final String ssoDataPath = "smartapi/mysmartapp/v1/mySmartSso";

    private static volatile FileManager fileManager;

    private ServerConfig() {
    }

    public static void setFileManager(FileManager manager) {
        fileManager = manager;
    }

    public static FileManager getFileManager() {
        return fileManager != null ? fileManager : MySmart911Application2.applicationComponent.fileManager();
    }

    /**
     * The key store alias of the key that encrypts the stored credentials, the one FileManager
     * reads them back with.
     */
    public static String getSecretKey() {
        return "jdhs638URi3jkU83Ie82HNad";
    }

    /**
     * A fresh set of X-MSA-* headers: the app id, the API version, the current time and the token
     * signed with the last receipt stored.
     */
    public static ConcurrentHashMap<String, String> getHeaders() {
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();
        long epoch = System.currentTimeMillis();
        String appId = getFileManager().readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "");
        headers.put("X-MSA-AppId", appId);
        headers.put("X-MSA-ApiVersion", "4.0.2");
        headers.put("X-MSA-Timestamp", Long.toString(epoch));
        headers.put("X-MSA-AuthToken", computeToken(getFileManager().readAuthTokenFromSharePreference("com.ixvirio.mysmart911.encryption"), epoch, appId));
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Stores a receipt the server sent as the key of the next token, in the same preference the
     * Retrofit layer uses, so both layers sign with one key.
     */
    public static void saveReceipt(String receipt) {
        getFileManager().writeStringToSharedPreference("com.ixvirio.mysmart911.encryption", receipt);
        getFileManager().writeBooleanToSharedPreference("PREFERENCE_IS_NOT_ENCRYPTED", true);
    }

    // Base64 (no wrap) of the HMAC-SHA512 of appId followed by epoch, keyed with securityKey, as
    // ApiConnection.computeToken
    private static String computeToken(String securityKey, long epoch, String appId) {
        try {
            SecretKeySpec key = new SecretKeySpec(securityKey.getBytes(StandardCharsets.UTF_8), 0, securityKey.length(), "HMACSHA512");
            Mac mac = Mac.getInstance("HMACSHA512");
            mac.init(key);
            byte[] data = (appId + epoch).getBytes(StandardCharsets.UTF_8);
            return new String(Base64.encode(mac.doFinal(data), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
