/*
 * Carries one locked flag, set at construction and read by getLocked.
 */
package model;

public class LockedFlag {
    private boolean locked = false;
    public LockedFlag(boolean locked) {
        this.locked = locked;
    }
    public boolean getLocked() {
        return this.locked;
    }
}
