/*
 * Carries one visible flag; the constructor's value replaces the true default.
 */
package model;

public class VisibleFlag {
    private boolean visible = true;
    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
    public boolean getVisible() {
        return this.visible;
    }
}
