/*
 * checkPositive returns its value when above zero, otherwise throws; for 0 and "n" the message
 * reads "n > 0 required but it was 0".
 */
package util;

import qd.b_2;

public abstract class Preconditions {
    static final b_2 NO_OP = new NoOp();

    public static int checkPositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }

    static final class NoOp implements b_2 {
        NoOp() {
        }
    }
}
