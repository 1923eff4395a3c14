package com.ixvirio.mysmart911.util.networking_management;

import app.storage.AppPreferences;

/**
 * Checks a password typed on the account screens against the credentials stored at sign-in or
 * sign-up (user ID and password joined by a space, encrypted with CredentialsCipher).
 */
public final class NetworkingUtils {

    private NetworkingUtils() {
    }

    /**
     * True when the stored credentials decrypt and their password part equals the password. Without
     * stored credentials, or when they don't decrypt, the password counts as wrong.
     */
    public static boolean isValid(String password) {
        byte[] encrypted = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_encryption", new byte[0]);
        byte[] iv = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_iv", new byte[0]);
        if (password == null || encrypted == null || iv == null || encrypted.length == 0 || iv.length == 0) {
            return false;
        }
        String credentials = CredentialsCipher.getInstance().decrypt(encrypted, iv, ServerConfig.getSecretKey());
        if (credentials == null) {
            return false;
        }
        String storedPassword = credentials.substring(credentials.indexOf(' ') + 1);
        return storedPassword.equals(password);
    }
}
