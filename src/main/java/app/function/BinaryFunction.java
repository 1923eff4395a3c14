/*
 * Declares a callback that takes one value plus an h_2 argument and returns a result.
 */
package app.function;

import ef.h_2;

public interface BinaryFunction {
    public Object apply(Object param, h_2 params);
}
