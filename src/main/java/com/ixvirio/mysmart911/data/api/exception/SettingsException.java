/*
 * Checked exception for settings failures, defaulting to a generic message when built without
 * arguments.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class SettingsException extends Exception {
    public SettingsException() {
        this("Something went wrong");
    }

    public SettingsException(String message) {
        super(message);
    }
}
