package com.ixvirio.mysmart911.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.Intrinsics;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerResponseStatus {

    Companion Companion = ServerResponseStatus.Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * These values are mutable statics. The setters reject null and change the value for all
         * callers.
         */
        static private String SUCCESS = "success";
        static private String FAILURE = "failure";

        private Companion() { }

        public final String getFAILURE() {
            return FAILURE;
        }

        public final String getSUCCESS() {
            return SUCCESS;
        }

        public final void setFAILURE(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            FAILURE = str;
        }

        public final void setSUCCESS(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            SUCCESS = str;
        }
    }
}
