/*
 * Source-retained annotation naming the integer version codes 1 to 3; the same values are repeated
 * as constants on the nested Companion, which the Companion field exposes.
 */
package com.ixvirio.mysmart911.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppVersionCode {

    int VERSION_1 = 1;
    int VERSION_2 = 2;
    int VERSION_3 = 3;

    Companion Companion = AppVersionCode.Companion.INSTANCE;


    static final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final int VERSION_1 = 1;
        public static final int VERSION_2 = 2;
        public static final int VERSION_3 = 3;

        private Companion() { }
    }
}
