/*
 * Carries one optional flag, set at construction and read by getOptional.
 */
package model;

public class OptionalFlag {
    private boolean optional = false;
    public OptionalFlag(boolean optional) {
        this.optional = optional;
    }
    public boolean getOptional() {
        return this.optional;
    }
}
