/*
 * Declares a callback that maps one value to a result value.
 */
package app.functional;

public interface ValueFunction {
    Object apply(Object param);
}
