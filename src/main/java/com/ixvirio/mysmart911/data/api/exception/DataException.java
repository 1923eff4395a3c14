/*
 * Checked exception for missing data, with a default message when built without arguments.
 */
package com.ixvirio.mysmart911.data.api.exception;

public final class DataException extends Exception {
    public DataException() {
        this("No data");
    }

    public DataException(String message) {
        super(message);
    }
}
