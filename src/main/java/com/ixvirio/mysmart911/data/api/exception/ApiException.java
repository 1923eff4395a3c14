/*
 * Checked exception for API failures whose no-argument form supplies a generic message.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class ApiException extends Exception {
    public ApiException() {
        this("Something went wrong");
    }

    public ApiException(String message) {
        super(message);
    }
}
