/*
 * Checked exception for profile failures, defaulting to a generic message when built without
 * arguments.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class ProfileException extends Exception {
    public ProfileException() {
        this("Something went wrong");
    }

    public ProfileException(String message) {
        super(message);
    }
}
