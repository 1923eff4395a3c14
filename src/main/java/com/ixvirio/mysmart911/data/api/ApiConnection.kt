/*
 * Builds Retrofit instances for the backend, each with an OkHttpClient derived from the injected
 * one that adds per-call timeouts, a connectivity interceptor and a signing interceptor. The
 * signing interceptor reads the app id and stored key from preferences, computes an HMAC token
 * over the app id and the current epoch, and attaches it with fixed headers plus any caller
 * headers. When a response carries a receipt header, the receipt replaces the stored key, so the
 * next request is signed with it. Every non-200 response is closed and becomes an exception:
 * AuthenticationException for 401 or 552, IOException otherwise.
 */
package com.ixvirio.mysmart911.data.api

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ixvirio.mysmart911.data.api.exception.AuthenticationException
import com.ixvirio.mysmart911.data.api.interceptors.ConnectionInterceptor
import com.ixvirio.mysmart911.data.storage.FileManager
import com.ixvirio.mysmart911.data.storage.cache.DataCache
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApiConnection(
        private val context: Context,
        private val fileManager: FileManager,
        private val dataCache: DataCache,
        private val okHttpClient: OkHttpClient) {

    /**
     * These timeouts are mutable and shared by every instance; they are read only when a client is
     * built, so a change affects only clients built afterwards.
     */
    companion object {
        var readTimeout: Long = 15
        var writeTimeout: Long = 15
        var connectionTimeout: Long = 10
        val timeUnit = TimeUnit.SECONDS
    }

    /**
     * newBuilder keeps the injected client's settings and interceptors and appends these two after
     * them.
     */
    private fun getClient(readTimeout: Long, writeTimeout: Long, headers: Map<String, String>? = null): OkHttpClient {

        return okHttpClient.newBuilder()
                .readTimeout(readTimeout, timeUnit)
                .writeTimeout(writeTimeout, timeUnit)
                .connectTimeout(connectionTimeout, timeUnit)
                .addInterceptor(ConnectionInterceptor(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager))
                .addInterceptor({ chain ->
                    val requestBuilder = chain.request().newBuilder().url(ServerHost.url(chain.request().url.toString()))
                    // The same millisecond value goes into the timestamp header and into the token
                    // data, so the two always agree.
                    val epoch = System.currentTimeMillis()
                    val appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id")

                    // The key is read from the preference that each receipt overwrites, so the
                    // token depends on the last receipt received.
                    val authToken = computeToken(fileManager.readAuthTokenFromSharePreference("com.ixvirio.mysmart911.encryption"), epoch, appId) //auth token generation
                    requestBuilder.header("X-MSA-AppId", appId)   //add app id
                    requestBuilder.header("X-MSA-ApiVersion", "4.0.2")
                    requestBuilder.header("X-MSA-Timestamp", java.lang.Long.toString(epoch))
                    requestBuilder.header("X-MSA-AuthToken", authToken)
                    requestBuilder.header("Content-Type", "application/json")
                    // Caller headers are applied last and header() replaces existing values, so a
                    // map containing Content-Type overrides application/json.
                    headers?.let {
                        for (entry in headers.entries) {
                            requestBuilder.header(entry.key, entry.value)
                        }
                    }
                    //retrieve auth token from network response header and write it on preferences
                    val response = chain.proceed(requestBuilder.build())
                    val authReceipt = response.header("X-MSA-Receipt")

                    // The receipt is stored before the status check, so it is kept even when the
                    // response then raises an exception.
                    if (authReceipt != null) {
                        fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.encryption", authReceipt)
                        fileManager.writeBooleanToSharedPreference("PREFERENCE_IS_NOT_ENCRYPTED", true)
                    }
                    //throw exceptions for any response that is not 200
                    when (response.code) {

                        552, 401 -> {
                            response.close()
                            throw AuthenticationException()
                        }
                        200 -> {
                            response
                        }
                        else -> {
                            response.close()
                            throw IOException()
                        }
                    }
                }
                )
                .build()
    }

    /**
     * Any unlisted version, for example 0 or 4, falls back to the v1 path.
     */
    fun getBaseUrl(apiVersion: Int) = getUrl(when (apiVersion) {
        1 -> "/smartapi/mysmartapp/v1/"
        2 -> "/smartapi/mysmartapp/v2/"
        3 -> "/smartapi/mysmartapp/v3/"
        else -> "/smartapi/mysmartapp/v1/"
    })

    private fun getUrl(baseURL: String): String {

        return "https://www.service.example" + baseURL
    }

    /**
     * Lenient parsing tolerates malformed JSON, and serializeNulls writes null fields into request
     * bodies instead of omitting them.
     */
    private fun gsonBuilder(): Gson =
            GsonBuilder()
                    .setLenient()
                    .serializeNulls()
                    .create()

    private fun retrieveServerSwitchDetails(): SwitchQaServerModelData? {

        var result: SwitchQaServerModelData? = null
        try {

            if (dataCache.isCached("Smart911App", "environment_switch_key")) {

                val gsonType = object : TypeToken<SwitchQaServerModelData>() {}.type

                result = dataCache.get("Smart911App", "environment_switch_key", gsonType) as SwitchQaServerModelData?
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

        return result
    }

    /**
     * An explicit baseUrl makes apiVersion irrelevant, since apiVersion only feeds the default;
     * each call builds a new client and Retrofit.
     */
    fun retrofit(apiVersion: Int = 1, readTimeout: Long = Companion.readTimeout, writeTimeOut: Long = Companion.writeTimeout, baseUrl: String = getBaseUrl(apiVersion), headerMap: Map<String, String>? = null): Retrofit {

        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder()))
                .client(getClient(readTimeout, writeTimeOut, headerMap))
                .build()

        return retrofitBuilder
    }

    // Base64 (no wrap) of the HMAC-SHA512 of appId followed by epoch, keyed with securityKey
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun computeToken(securityKey: String, epoch: Long, appId: String?): String {

        try {
            val hmacSha512Algorithm = "HMACSHA512"
            val key = SecretKeySpec(securityKey.toByteArray(Charsets.UTF_8), 0, securityKey.length, hmacSha512Algorithm)

            val mac = Mac.getInstance(hmacSha512Algorithm)
            mac.init(key)

            // Kotlin concatenation turns a null appId into the text null; for example, appId abc
            // with epoch 1000 signs the bytes of abc1000.
            val data = (appId + epoch).toByteArray(Charsets.UTF_8)

            return String(Base64.encode(mac.doFinal(data), Base64.NO_WRAP), Charset.forName("UTF-8"))
        } catch (e: Exception) {

            e.printStackTrace()
            throw e
        }

    }


}
