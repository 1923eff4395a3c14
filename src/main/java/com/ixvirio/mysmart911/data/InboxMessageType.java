package com.ixvirio.mysmart911.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.jvm.internal.Intrinsics;

@Retention(RetentionPolicy.SOURCE)
public @interface InboxMessageType {

    Companion Companion = InboxMessageType.Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * These are mutable statics. The setters reject null, and a change is seen by every reader
         * in the process.
         */
        static private String MESSAGE_TYPE_PUBLIC = "map";
        static private String MESSAGE_TYPE_PRIVATE = "list";

        private Companion() { }

        public final String getMESSAGE_TYPE_PRIVATE() {
            return MESSAGE_TYPE_PRIVATE;
        }

        public final String getMESSAGE_TYPE_PUBLIC() {
            return MESSAGE_TYPE_PUBLIC;
        }

        public final void setMESSAGE_TYPE_PRIVATE(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            MESSAGE_TYPE_PRIVATE = str;
        }

        public final void setMESSAGE_TYPE_PUBLIC(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            MESSAGE_TYPE_PUBLIC = str;
        }
    }
}
