package com.ixvirio.mysmart911.data.api

/**
 * The server address setting. When the system property "mysmart911.server" is set (for example
 * "http://127.0.0.1:8911"), it takes the place of the scheme and host of every server URL the app
 * writes; unset, the written URL is used as it stands.
 */
object ServerHost {

    @JvmStatic
    fun url(written: String): String {
        val server = System.getProperty("mysmart911.server") ?: return written
        return written.replaceFirst(Regex("^https?://[^/]+"), server.trimEnd('/'))
    }
}
