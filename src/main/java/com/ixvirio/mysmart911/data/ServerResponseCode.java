/*
 * Holds integer response codes as constants, and the abstract class with its private no-argument
 * constructor serves only as a holder for them. 200 and 401 match the HTTP OK and Unauthorized
 * codes, while 1000 and 1001 fall outside the three-digit HTTP range.
 */
package com.ixvirio.mysmart911.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ServerResponseCode {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int FAILURE_AUTHENTICATION = 552;
    public static final int FAILURE_BLACKLISTED = 555;
    public static final int FAILURE_INVALID_TIME = 553;
    public static final int FAILURE_LACK_INTEGRITY = 1000;
    public static final int FAILURE_REQUIRE_INAPP_UPDATE = 1001;
    public static final int FAILURE_UNAUTHORIZED = 401;
    public static final int SUCCESS_OK = 200;

    public ServerResponseCode(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private ServerResponseCode() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
