/*
 * IOException subtype for lack of internet, with a matching default message when built without
 * arguments.
 */
package com.ixvirio.mysmart911.data.api.exception;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException() {
        this("No Internet");
    }

    public NetworkException(String message) {
        super(message);
    }
}
