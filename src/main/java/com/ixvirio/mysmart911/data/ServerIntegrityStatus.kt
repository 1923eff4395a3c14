/*
 * Source-only annotation whose companion holds the integrity-check status texts: passed, failed,
 * failed before a response, or disabled.
 */
package com.ixvirio.mysmart911.data

@Retention(AnnotationRetention.SOURCE)
annotation class ServerIntegrityStatus {

    companion object {
        var INTEGRITY_SUCCESS = "Integrity check passed"
        var INTEGRITY_FAILURE = "Failed integrity check"
        var INTEGRITY_UNKNOWN = "Integrity check failed before Google response"
        var INTEGRITY_DISABLE = "Integrity check disabled by QA"
    }
}
