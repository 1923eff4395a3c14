/*
 * Carries a single final isChanged flag, with equality, hashing and text all based on that flag
 * alone.
 */
package model;

public final class PinFrequencyEvent {
    private final boolean isChanged;

    public PinFrequencyEvent(boolean isChanged) {
        this.isChanged = isChanged;
    }
    
    public final boolean isChanged() {
        return isChanged;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Uses instanceof, so null returns false here; the class is final, so no subclass can
        // break symmetry.
        if (!(other instanceof PinFrequencyEvent)) return false;
        
        PinFrequencyEvent another = (PinFrequencyEvent) other;
        return isChanged == another.isChanged;
    }
    
    @Override
    public int hashCode() {
        return Boolean.hashCode(isChanged);
    }    
    
    @Override
    public String toString() {
        return "PinFrequencyEvent(isChanged=" + isChanged + ")";
    }      
    
}
