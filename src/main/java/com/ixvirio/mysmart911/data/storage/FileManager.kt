package com.ixvirio.mysmart911.data.storage

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.ixvirio.mysmart911.domain.models.registration.SignInModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Manages file system and value storage
 */
class FileManager(private val context: Context) {

    private var keyStore: KeyStore? = null

    /**
     * One master key serves both the preferences and EncryptedFile. Data written under it cannot
     * be read without it.
     */
    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build();

    /**
     * The preference file is named after the app package.
     */
    private val sharePreferenceName = context.packageName;

    private var sharedPreferences = EncryptedSharedPreferences.create(
        context,
        sharePreferenceName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )


    companion object {
        private const val ALIAS_CRED = "jdhs638URi3jkU83Ie82HNad"

        private const val CRED_ENC = "com.ixvirio.mysmart911.creds_encryption"
        private const val CRED_IV = "com.ixvirio.mysmart911.creds_iv"
    }


    /**
     * Runs after the property initializers, so masterKey and sharedPreferences already exist.
     */
    init {
        initKeyStore()
    }


    private fun decryptOldData(encryptedBytes:  ByteArray,  iv:  ByteArray,  alias:  String):  String? {
        //Cipher def
        var bytes:  ByteArray
        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Uses a 128-bit GCM tag. A wrong key, wrong IV or changed data makes doFinal throw a
            // BadPaddingException subtype, and the method returns null.
            val spec = GCMParameterSpec(128,  iv)
            //Decrypt the bytes
            cipher.init(Cipher.DECRYPT_MODE,  getSecretKeyDecrypt(alias),  spec)
            if (encryptedBytes != null) {
                bytes = cipher.doFinal(encryptedBytes)
                return String(bytes,  Charsets.UTF_8)
            }
        } catch (e:  NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e:  NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e:  IllegalArgumentException) {
            e.printStackTrace()
        } catch (e:  InvalidKeyException) {
            e.printStackTrace()
        } catch (e:  InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e:  IllegalStateException) {
            e.printStackTrace()
        } catch (e:  IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e:  BadPaddingException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getEncryptedFile(file: File): EncryptedFile{
        return EncryptedFile.Builder(
            context,
            file,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
    }

    @Synchronized
    private fun getSecretKeyDecrypt( alias:  String):  SecretKey? {
        keyStore?.let { ks ->
            val entry = ks.getEntry(alias,  null) ?: return null
            // An entry that is not a secret key throws ClassCastException, which decryptOldData
            // does not catch.
            return (entry as KeyStore.SecretKeyEntry).secretKey
        }
        return null
    }

    /**
     * If loading fails, keyStore stays null, and every decryptOldData call returns null.
     */
    private fun initKeyStore() {
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore?.load(null)
            } catch (e:  KeyStoreException) {
                e.printStackTrace()
            } catch (e:  IOException) {
                e.printStackTrace()
            } catch (e:  NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e:  CertificateException) {
                e.printStackTrace()
            } catch (e:  IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clear a preference by name
     * @param prefString Preference name to delete
     */
    fun clearPreferenceByName(prefString: String) {
        try {
            sharedPreferences.edit().remove(prefString).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wipes device shared preferences
     */
    @SuppressLint("ApplySharedPref")
    fun clearPreferences() {
        // apply() writes in the background, so a read right after sees the cleared state in
        // memory, but the disk write may not have finished.
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Get the app cache file directory
     * @param directoryName Desired folder to find files at
     * @return The folder, or the file inside it when fileId is not blank
     */
    fun createFile(directoryName: String, fileId: String = ""): File {
        val dir = File(context.cacheDir, directoryName)
        // mkdir creates only the last folder level and ignores failure. The File is returned even
        // if the folder does not exist.
        dir.mkdir()

        return if(fileId.isBlank()) dir else File(dir, fileId)
    }



    /**
     * Get auth token from settings cache
     * @param key name of the value to read
     * @return Stored value for desired key
     */
    fun readAuthTokenFromSharePreference(key: String): String {
        var value = readStringFromSharePreference(key, "")
        if(value.isNotBlank()) {
            // Values stored before encryption version 1 are decrypted and stored again
            val version = readIntFromSharePreference("encryptionVersion", 0)

            // Version 1 means the value is already stored as plain text in the encrypted
            // preferences. Any other version means it still needs the keystore key under the fixed
            // alias to decrypt.
            if(version == 1) {
                return value
            } else {
                val bytes = Base64.decode(value, Base64.DEFAULT)
                val iv = readStringFromSharePreference(
                    "com.ixvirio.mysmart911.iv",
                    ""
                )
                val ivBytes = Base64.decode(iv, Base64.DEFAULT)
                var decryptedData: String? = null

                if (bytes!!.isNotEmpty() && ivBytes!!.isNotEmpty()) {
                    decryptedData =
                        decryptOldData(bytes, ivBytes, "dn38Iheo20Fmos03Jdba8lmw")
                }

                // Set to 1 even when decryption fails or is skipped, so a value that could not be
                // decrypted is returned as stored from then on.
                writeIntToSharedPreference("encryptionVersion", 1)
                if (decryptedData != null) {
                    writeStringToSharedPreference(key, decryptedData);
                    return  decryptedData
                }else return value

            }
        } else {
            // A blank or missing token returns this fixed string, not an empty one.
            return "YOUR_DEFAULT_AUTH_TOKEN";
        }
    }

    fun readBooleanFromSharePreference(key: String, defaultValue: Boolean): Boolean {
        var value = sharedPreferences.getBoolean(key, defaultValue)
        if(value == defaultValue) {
            value = sharedPreferences.getBoolean(key.hashCode().toString(), defaultValue)
            if(value != defaultValue) {
                writeBooleanToSharedPreference(key, value)
                sharedPreferences.edit().remove(key.hashCode().toString()).apply()
            }
        }
        return value
    }

    /**
     * Read file data
     * @param file The file to be read
     * @return Contents of the read file
     */
    @Synchronized
    fun readFileContent(file: File): String {
        if (!file.exists()) {
            throw FileNotFoundException()
        }
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            // Decrypts while reading, one byte per read call.
            getEncryptedFile(file).openFileInput().use { inputStream ->
                var read = inputStream.read()
                while (read != -1) {
                    outputStream.write(read)
                    read = inputStream.read()
                }
            }
            return String(outputStream.toByteArray(), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            throw e
        } finally {
            outputStream?.flush()
            outputStream?.close()
        }
    }


    fun readIntFromSharePreference(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }


    /**
     * Get long from settings cache
     * @param key name of the value to read
     * @return Stored value for desired key
     */
    fun readLongFromSharePreference(key: String, defaultValue: Long = 0): Long {
        var value = sharedPreferences.getLong(key, defaultValue)
        if(value == defaultValue) {
            value = sharedPreferences.getLong(key.hashCode().toString(), defaultValue)
            if(value != defaultValue) {
                writeLongToSharedPreference(key, value)
                sharedPreferences.edit().remove(key.hashCode().toString()).apply()
            }
        }
        return value
    }



    fun readSignCreadentials(): SignInModel {
        //Get EncKeys
        var value = readStringFromSharePreference(CRED_ENC, "")

        if(value.isNotBlank()) { //enc version
            val bytes = Base64.decode(value, Base64.DEFAULT)
            val iv = readStringFromSharePreference(CRED_IV, "")
            val ivBytes = Base64.decode(iv, Base64.DEFAULT)

            var decryptedData: String? = null

            if(bytes!!.isNotEmpty() && ivBytes!!.isNotEmpty()) {
                decryptedData = decryptOldData(bytes, ivBytes, ALIAS_CRED)
            }

            // Written whether or not decryption succeeds.
            writeIntToSharedPreference("credsEncriptionVersion", 1)

            if(decryptedData != null) {
                //Stored as two space-separated parts
                val credsToSave = decryptedData.split(" ")
                val credsSeq = SignInModel(credsToSave.first(), credsToSave.last())
                //Clean old data
                clearPreferenceByName(CRED_ENC)
                return credsSeq
            }
        }

        return SignInModel("", "")
    }
    /**
     * Get value from setting cache
     * @param key Name of the value to read
     * @return Stored value for desired key
     */
    fun readStringFromSharePreference(key: String, defaultVal: String = ""): String{
        var value = sharedPreferences.getString(key, defaultVal)
        // The hash-code key is checked only when the plain key gives back the default, so a value
        // stored equal to the default also triggers this lookup on every read. For example, key
        // "a" falls back to "97", since "a".hashCode() is 97.
        if(value == defaultVal) {
            // Fall back to a value stored under the key's hash code and move it to the key
            value = sharedPreferences.getString(key.hashCode().toString(), defaultVal)
            if(value != defaultVal) {
                // Moves a hash-code value to the plain key and drops the hash-code entry, so the
                // fallback succeeds at most once per key.
                writeStringToSharedPreference(key, value ?: defaultVal)
                sharedPreferences.edit().remove(key.hashCode().toString()).apply()
            }
        }
        return value ?: defaultVal
    }

    /**
     * Delete a file or folder and all nested data
     * @param fileToRemove File or folder to remove
     * @return true if the file or folder was removed
     */
    fun removeFile(fileToRemove: File): Boolean {
        if(fileToRemove.exists()) {
            // deleteRecursively can delete part of a tree and still return false.
            return if(fileToRemove.isDirectory)
                fileToRemove.deleteRecursively()
            else if(fileToRemove.isFile)
                fileToRemove.delete()
            else false
        }
        return false
    }

    fun writeBooleanToSharedPreference(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Write value to settings cache
     * @param key Name of the value to write
     * @param value Value to write
     */
    fun writeIntToSharedPreference(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Write long to settings cache
     * @param key Name of the value to write
     * @param value Value to write
     */
    fun writeLongToSharedPreference(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * Write file data
     * @param file The destination
     * @param inputStream The content to write
     */
    fun writeStream(file: File, inputStream: InputStream) {
        // 8 * 1024 = 8192-byte copy buffer.
        val buffer= ByteArray(8 * 1024)

        // Writes the raw bytes without EncryptedFile, so readFileContent cannot read files written
        // here.
        inputStream.use { inData ->
            FileOutputStream(file).use { out ->
                do {
                    val bytesCopied = inData.read(buffer)
                    // read returns -1 at end of stream, which ends the loop.
                    if (bytesCopied > 0) {
                        out.write(buffer, 0, bytesCopied)
                    }
                } while (bytesCopied > 0)
                out.flush()
                out.close()
            }
        }
        inputStream.close()
    }

    /**
     * Write value to settings cache
     * @param key Name of the value to write
     * @param data Value to write
     */
    fun writeStringToSharedPreference(key: String, data: String) {
        sharedPreferences.edit().putString(key, data).apply()
    }

    /**
     * Write file data
     * @param file The destination
     * @param content The content to write
     */
    @Synchronized
    fun writeToFile(file: File, content: String) {
        try {
            // EncryptedFile refuses to open output over an existing file, so the old file is
            // deleted first.
            if(file.exists())
                file.delete()

            val encryptedFile = getEncryptedFile(file)

            val outputStream = encryptedFile.openFileOutput()
            outputStream.write(content.toByteArray(StandardCharsets.UTF_8))
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            throw e
        }
    }
}
