/*
 * Source-only annotation that exposes the "enabled" and "disabled" feature status strings through
 * a single shared values object; the annotation itself is discarded at compile time.
 */
package location.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeatureStatus {
    /**
     * Constants in an annotation type are implicitly public, static and final, so callers read the
     * strings through FeatureStatus.values.
     */
    FeatureStatusValues values = FeatureStatusValues.INSTANCE;


    public final static class FeatureStatusValues {
        static final FeatureStatusValues INSTANCE = new FeatureStatusValues();
        private static String enabledValue = "enabled";
        private static String disabledValue = "disabled";

        private FeatureStatusValues() {
        }

        public final String getDisabled() {
            return disabledValue;
        }

        public final String getEnabled() {
            return enabledValue;
        }
    }
}
