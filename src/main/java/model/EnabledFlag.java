/*
 * Carries one enabled flag, set at construction and read by getEnabled.
 */
package model;

public class EnabledFlag {
    private boolean enabled = false;
    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean getEnabled() {
        return this.enabled;
    }
}
