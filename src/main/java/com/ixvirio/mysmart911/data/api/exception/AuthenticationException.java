/*
 * Unauthorized-access failure that extends IOException, so it can be thrown from methods declared
 * to throw only IOException, such as OkHttp interceptors.
 */
package com.ixvirio.mysmart911.data.api.exception;

import java.io.IOException;

public final class AuthenticationException extends IOException {
    public AuthenticationException() {
        this("Unauthorized access");
    }

    public AuthenticationException(String message) {
        super(message);
    }
}
