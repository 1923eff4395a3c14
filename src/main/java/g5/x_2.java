/*
 * Base for an unmodifiable collection: every mutating method throws UnsupportedOperationException,
 * and subclasses supply their elements through abstract hooks. toArray copies the range from e()
 * to d() of the array j() returns when that array is non-null and the target is too small;
 * otherwise it fills the target through c starting at offset 0.
 */
package g5;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class x_2 extends AbstractCollection implements Serializable {
    /**
     * Zero-length seed that lets the typed overload allocate a correctly sized Object[]; for an
     * empty collection this shared array itself is returned.
     */
    private static final Object[] e = new Object[0];

    x_2() {
    }

    public final Object[] toArray() {
        return toArray(e);
    }

    public final Object[] toArray(Object[] array) {
        // Forces a NullPointerException on a null array before any other work.
        array.getClass();
        int size = size();
        int length = array.length;
        // A too-small array is never filled; the result is a fresh array of the same component
        // type.
        if (length < size) {
            Object[] backingArray = j();
            if (backingArray != null) {
                return Arrays.copyOfRange(backingArray, e(), d(), array.getClass());
            }
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else if (length > size) {
            array[size] = null;
        }
        c(array, 0);
        return array;
    }

    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    abstract Object[] j();

    abstract int d();

    abstract int e();

    public abstract a0_2 h();

    abstract boolean i();

    abstract int c(Object[] target, int offset);
}
