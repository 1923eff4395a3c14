/*
 * Comparator over Comparable values that puts nulls before everything else and otherwise defers to
 * compareTo. The five static instances behave identically.
 */
package app.ui2;

import java.util.Comparator;

public class NullSafeComparator implements Comparator {

    public static final NullSafeComparator INSTANCE_ONE = new NullSafeComparator();
    public static final NullSafeComparator INSTANCE_TWO = new NullSafeComparator();
    public static final NullSafeComparator INSTANCE_THREE = new NullSafeComparator();
    public static final NullSafeComparator INSTANCE_FOUR = new NullSafeComparator();
    public static final NullSafeComparator INSTANCE_FIVE = new NullSafeComparator();

    public int compareNullsFirst(Comparable a, Comparable b) {
        if (a == null) {
            return (b == null) ? 0 : -1;
        } else {
            // Example: (null, "a") gives -1, ("a", null) gives 1 and (null, null) gives 0.
            return (b == null) ? 1 : a.compareTo(b);
        }
    }

    @Override
    public int compare(Object first, Object second) {
        // An argument that is not Comparable throws ClassCastException at this cast.
        return this.compareNullsFirst((Comparable) first,
                (Comparable) second);
    }
}
