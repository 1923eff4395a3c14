/*
 * Rounds up to a power of two: 16 stays 16, and 17 becomes 32.
 */
package app.util.reactive;

public abstract class PowerOfTwo {
    public static int nextPowerOfTwo(int x) {
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }
}
