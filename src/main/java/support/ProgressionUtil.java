/*
 * Finds the last value an arithmetic progression reaches on its way from start toward end.
 */
package support;

public abstract class ProgressionUtil {
    private static final long modLong(long value, long other) {
        long mod = value % other;
        return mod >= 0 ? mod : mod + other;
    }

    /**
     * Remainder kept in [0, other) for positive other, e.g. mod(-7, 3): -7 % 3 is -1, plus 3 gives
     * 2.
     */
    private static final int mod(int value, int other) {
        int mod = value % other;
        return mod >= 0 ? mod : mod + other;
    }

    /**
     * Reducing both operands first keeps their difference inside (-modulus, modulus), so the
     * subtraction cannot overflow.
     */
    private static final int differenceModulo(int value, int other, int modulus) {
        return mod(mod(value, modulus) - mod(other, modulus), modulus);
    }

    private static final long differenceModuloLong(long value, long other, long modulus) {
        return modLong(modLong(value, modulus) - modLong(other, modulus), modulus);
    }

    /**
     * For 1 to 9 step 3: mod(9,3)=0, mod(1,3)=1, mod(-1,3)=2, so the result is 9-2=7. When the
     * range runs against the step, end comes back unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    public static final long getProgressionLastElementLong(long start, long end, long step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModuloLong(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModuloLong(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}
