package com.ixvirio.mysmart911.data.storage.cache

import java.lang.reflect.Type

/**
 * Entries are addressed by a directory plus an id, and each call names both. With an
 * expirationSeconds of zero or less, put records no expiry. Such an entry stays cached until it is
 * removed or overwritten. get returns the deserialized content of the file, and its type is given
 * by the caller.
 */
interface DataCache {

	/**
	 * Retrieve data object identified from cache to user
	 *
	 * @param fileDirectory unique category identifier corresponding to directory to save to
	 * @param fileId        unique item identifier corresponding to sub-directory to save to
	 * @return the IO stream or object identified from storage or NULL
	 */
	fun <T> get(fileDirectory: String, fileId: String, type: Type): T

	/**
	 * Check if a data object with the specific id is cached or the cached version has expired.
	 *
	 * @param fileDirectory unique category identifier corresponding to directory to save to
	 * @return true if object is present and not expired, false otherwise
	 */
	fun isCached(fileDirectory: String, fileId: String = ""): Boolean

	/**
	 * Puts data into the cache for the given key. Overwrites content if a value
	 * already existed.
	 *
	 * @param fileDirectory     unique category identifier corresponding to directory to save to
	 * @param fileId            unique item identifier corresponding to sub-directory to save to
	 * @param content           an input-stream or POJO object value to write to storage
	 * @param expirationSeconds time unit representation of the expiration period
	 */
	fun put(fileDirectory: String, fileId: String, content: Any, expirationSeconds: Long = 0)

	/**
	 * Remove an object from the cache
	 *
	 * @param fileDirectory unique category identifier corresponding to directory to save to
	 * @param fileId        unique item identifier corresponding to sub-directory to save to
	 * @return true if object was deleted, false if it doesn't exist or an error occurred
	 */
	fun remove(fileDirectory: String, fileId: String = ""): Boolean
}
