/*
 * Bidirectional list iterator over positions 0 to size, reading elements through the abstract
 * b(index). The cursor f sits between elements: next reads at f and then advances, previous steps
 * back and then reads.
 */
package g5;

import java.util.NoSuchElementException;

abstract class w_2 extends d0_2 {
    private final int e;
    private int f;

    protected w_2(int size, int position) {
        u_2.b(position, size, "index");
        this.e = size;
        this.f = position;
    }

    protected abstract Object b(int index);

    public final boolean hasNext() {
        return this.f < this.e;
    }

    public final boolean hasPrevious() {
        return this.f > 0;
    }

    public final Object next() {
        if (hasNext()) {
            // Example: with f at 2, next returns b(2) and leaves f at 3; a following previous
            // returns b(2) again and sets f back to 2.
            return b(this.f++);
        }
        throw new NoSuchElementException();
    }

    public final int nextIndex() {
        return this.f;
    }

    public final Object previous() {
        if (hasPrevious()) {
            return b(--this.f);
        }
        throw new NoSuchElementException();
    }

    public final int previousIndex() {
        return this.f - 1;
    }
}
