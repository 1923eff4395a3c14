/*
 * Defines a single-constant enum whose only value is INSTANCE.
 */
package app.singleton;

public enum Singleton {

    INSTANCE
}
