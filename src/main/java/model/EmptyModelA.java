package model;

/**
 * Carries no data; only its type distinguishes it from other models.
 */
public class EmptyModelA {
    public EmptyModelA() {
        // Empty model
    }
}
