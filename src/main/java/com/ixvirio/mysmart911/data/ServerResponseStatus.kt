/*
 * Source-only annotation whose companion holds the success and failure strings.
 */
package com.ixvirio.mysmart911.data

@Retention(AnnotationRetention.SOURCE)
annotation class ServerResponseStatus {

    companion object {
        var SUCCESS = "success"
        var FAILURE = "failure"
    }
}
