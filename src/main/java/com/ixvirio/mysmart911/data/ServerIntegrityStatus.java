package com.ixvirio.mysmart911.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.Intrinsics;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerIntegrityStatus {

    Companion Companion = ServerIntegrityStatus.Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * These values are plain messages rather than codes. They are mutable, and the setters
         * change them for all readers.
         */
        static private String INTEGRITY_SUCCESS = "Integrity check passed";
        static private String INTEGRITY_FAILURE = "Failed integrity check";
        /**
         * This is the status used when the check ends before the Google response arrives.
         */
        static private String INTEGRITY_UNKNOWN = "Integrity check failed before Google response";
        static private String INTEGRITY_DISABLE = "Integrity check disabled by QA";

        private Companion() { }

        public final String getINTEGRITY_DISABLE() {
            return INTEGRITY_DISABLE;
        }

        public final String getINTEGRITY_FAILURE() {
            return INTEGRITY_FAILURE;
        }

        public final String getINTEGRITY_SUCCESS() {
            return INTEGRITY_SUCCESS;
        }

        public final String getINTEGRITY_UNKNOWN() {
            return INTEGRITY_UNKNOWN;
        }

        /**
         * Every setter rejects null and replaces the shared value process-wide.
         */
        public final void setINTEGRITY_DISABLE(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            INTEGRITY_DISABLE = str;
        }

        public final void setINTEGRITY_FAILURE(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            INTEGRITY_FAILURE = str;
        }

        public final void setINTEGRITY_SUCCESS(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            INTEGRITY_SUCCESS = str;
        }

        public final void setINTEGRITY_UNKNOWN(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            INTEGRITY_UNKNOWN = str;
        }
    }
}
