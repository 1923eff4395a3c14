/*
 * Checked exception whose no-argument form leaves the message null.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class InboxException extends Exception {
    public InboxException() {
        this(null);
    }

    public InboxException(String message) {
        super(message);
    }
}
