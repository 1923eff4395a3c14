/*
 * Source-only annotation that exposes six location permission status strings through a single
 * shared values object, so callers compare against one set of constants instead of literals.
 */
package location.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocationPermissionStatus {

    /**
     * Implicitly public, static and final, like any constant declared in an annotation type.
     */
    LocationPermissionValues values = LocationPermissionValues.INSTANCE;

    /**
     * As a member of an annotation type, this class is implicitly public and static even though no
     * access modifier is written.
     */
    final static class LocationPermissionValues {
        static final LocationPermissionValues INSTANCE = new LocationPermissionValues();
        /**
         * The values differ in capitalisation and spacing from one another, and String.equals is
         * case-sensitive, so callers must compare against these exact strings.
         */
        private static String deniedValue = "Denied";
        private static String inAppUseOnlyValue = "inAppUseOnly";
        private static String preciseNotEnabledValue = "preciseNotEnabled";
        private static String whileInUsePreciseNotEnabledValue = "whileInUsepreciseNotEnabled";
        private static String grantedValue = "granted";
        private static String notGrantedValue = "Not Granted";

        /**
         * The private constructor leaves INSTANCE as the only instance.
         */
        private LocationPermissionValues() {
        }

        public final String getDenied() {
            return deniedValue;
        }

        public final String getGranted() {
            return grantedValue;
        }

        public final String getNotGranted() {
            return notGrantedValue;
        }

        public final String getPreciseNotEnabled() {
            return preciseNotEnabledValue;
        }

        public final String getInAppUseOnly() {
            return inAppUseOnlyValue;
        }

        public final String getWhileInUsePreciseNotEnabled() {
            return whileInUsePreciseNotEnabledValue;
        }

    }

}
