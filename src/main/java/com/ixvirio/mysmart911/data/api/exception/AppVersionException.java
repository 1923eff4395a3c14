/*
 * Checked exception whose no-argument form passes a null message, so getMessage returns null.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class AppVersionException extends Exception {
    public AppVersionException() {
        this(null);
    }

    public AppVersionException(String message) {
        super(message);
    }
}
