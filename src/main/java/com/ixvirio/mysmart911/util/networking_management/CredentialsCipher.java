package com.ixvirio.mysmart911.util.networking_management;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import logging.Logger2;

/**
 * Encrypts the stored sign-in credentials with AES/GCM under a key of the Android key store, the
 * scheme FileManager.readSignCreadentials decrypts (128-bit tag, the IV stored beside the text).
 * The IV of the last encryption is kept for the caller to store.
 */
public final class CredentialsCipher {

    private static final CredentialsCipher INSTANCE = new CredentialsCipher();

    private byte[] iv;

    private CredentialsCipher() {
    }

    public static CredentialsCipher getInstance() {
        return INSTANCE;
    }

    /**
     * The IV of the last successful encryption, or null when none succeeded.
     */
    public byte[] getIv() {
        return iv;
    }

    /**
     * Encrypts the UTF-8 text with the key store's key under the alias, made on first use. Returns
     * null (and leaves the IV as it was) when the key store or the cipher fails.
     */
    public synchronized byte[] encrypt(String text, String alias) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(alias));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            iv = cipher.getIV();
            return encrypted;
        } catch (Exception e) {
            Logger2.log("%s", e.getMessage());
            return null;
        }
    }

    /**
     * Decrypts what encrypt made, with the IV stored beside it. Returns null when the key is
     * missing or the text does not decrypt.
     */
    public String decrypt(byte[] encrypted, byte[] iv, String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.log("%s", e.getMessage());
            return null;
        }
    }

    private SecretKey getOrCreateKey(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
