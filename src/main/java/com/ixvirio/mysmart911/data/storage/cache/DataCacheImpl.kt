/*
 * Saves cached objects as files found by directory and id, writing input streams as they are and
 * passing other content through the serializer. Each put also stores an expiry time in shared
 * preferences under the key "directory_id". isCached reads that time first and deletes an expired
 * file before reporting absence. get reads the file without checking expiry, so callers should
 * call isCached before get.
 */
package com.ixvirio.mysmart911.data.storage.cache

import com.ixvirio.mysmart911.data.cache.storage.Serializer
import com.ixvirio.mysmart911.data.storage.FileManager
import java.io.InputStream
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * File cache which will save data object files in directories. Those directories can be
 * managed on their own with arbitrary rules like expiration.
 */
class DataCacheImpl(private val fileManager: FileManager, private val serializer: Serializer) : DataCache {

    override fun <T> get(fileDirectory: String, fileId: String, type: Type): T {
        val file = fileManager.createFile(fileDirectory, fileId)
        val fileContent = fileManager.readFileContent(file)
        return serializer.deserialize(fileContent, type)
    }

    override fun isCached(fileDirectory: String, fileId: String): Boolean {
        val expirationKey = "${fileDirectory}_$fileId"
        val expirationTime = fileManager.readLongFromSharePreference(expirationKey)
        // A stored value of 0 means no expiry. For example, a put with 60 seconds at time T stores
        // T+60000, and a check after that time removes the file.
        if (expirationTime > 0 && System.currentTimeMillis() > expirationTime) {
            //The cached file has expired...
            remove(fileDirectory, fileId)
            return false
        }
        return fileManager.createFile(fileDirectory, fileId).exists()
    }

    override fun put(fileDirectory: String, fileId: String, content: Any, expirationSeconds: Long) {
        val file = fileManager.createFile(fileDirectory, fileId)
        when (content) {
            is InputStream -> fileManager.writeStream(file, content)
            else -> fileManager.writeToFile(file, serializer.serialize(content))
        }
        //write expiration date if it was set...
        if (expirationSeconds > 0) {
            fileManager.writeLongToSharedPreference(
                "${fileDirectory}_$fileId",
                System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expirationSeconds))
        } else {
            // Writing 0 clears any earlier expiry under the same key, so a file overwritten
            // without a lifetime never expires.
            fileManager.writeLongToSharedPreference("${fileDirectory}_$fileId", 0L)
        }
    }

    override fun remove(fileDirectory: String, fileId: String): Boolean {
        val file = fileManager.createFile(fileDirectory, fileId)
        return fileManager.removeFile(file)
    }
}
