/*
 * Inbox message type strings; alert details open with MESSAGE_TYPE_PUBLIC, "map".
 */
package com.ixvirio.mysmart911.data

@Retention(AnnotationRetention.SOURCE)
annotation class InboxMessageType {

    companion object {
        var MESSAGE_TYPE_PUBLIC = "map"
        var MESSAGE_TYPE_PRIVATE = "list"
    }
}
