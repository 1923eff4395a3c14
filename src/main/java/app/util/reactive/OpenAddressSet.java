/*
 * Hash set that uses open addressing and linear probing in a power-of-two table. Indices come from
 * hash masked by mask. add doubles the table once size reaches threshold. remove closes the gap by
 * shifting later entries of the probe chain back, leaving no tombstones. Values must be non-null,
 * because their hashCode is called, and must have consistent equals and hashCode.
 */
package app.util.reactive;

public final class OpenAddressSet {
    final float loadFactor;
    int mask;
    int size;
    int threshold;
    Object[] table;

    public OpenAddressSet() {
        this(16, 0.75f);
    }

    public OpenAddressSet(int capacity) {
        this(capacity, 0.75f);
    }

    public OpenAddressSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Capacity is rounded up, so 10 becomes 16, which gives mask 15 and threshold 12 at load
        // factor 0.75.
        int c = PowerOfTwo.nextPowerOfTwo(capacity);
        this.mask = c - 1;
        this.threshold = (int) (c * loadFactor);
        this.table = new Object[c];
    }

    /**
     * Multiplies by a fixed constant and folds the high bits into the low ones, so masking draws
     * on all of them.
     */
    static int hash(int x) {
        int h = x * 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    public boolean add(Object value) {
        Object[] a = this.table;
        int m = this.mask;
        int pos = hash(value.hashCode()) & m;
        Object curr = a[pos];
        if (curr == null) {
            a[pos] = value;
            int s = this.size + 1;
            this.size = s;
            // Growth happens right after the insert that reaches threshold; in a 16-slot table,
            // the 12th element doubles it to 32 slots with threshold 24.
            if (s >= this.threshold) {
                rehash();
            }
            return true;
        }
        if (curr.equals(value)) {
            return false;
        }
        for (;;) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                a[pos] = value;
                int s = this.size + 1;
                this.size = s;
                if (s >= this.threshold) {
                    rehash();
                }
                return true;
            }
            if (curr.equals(value)) {
                return false;
            }
        }
    }

    /**
     * Returns the internal table itself, including its null slots.
     */
    public Object[] toArray() {
        return this.table;
    }

    void rehash() {
        Object[] a = this.table;
        int len = a.length;
        int newLen = len << 1;
        int m = newLen - 1;
        Object[] b = new Object[newLen];

        // Scans the old table from the end, skipping empty slots, until size entries are moved;
        // each entry is reinserted by probing in the doubled table.
        for (int k = this.size; k-- != 0; ) {
            while (a[--len] == null);

            int pos = hash(a[len].hashCode()) & m;
            if (b[pos] != null) {
                while (b[pos = (pos + 1) & m] != null);
            }
            b[pos] = a[len];
        }

        this.mask = m;
        this.threshold = (int) (newLen * loadFactor);
        this.table = b;
    }

    public boolean remove(Object o) {
        Object[] a = this.table;
        int m = this.mask;
        int pos = hash(o.hashCode()) & m;
        Object curr = a[pos];
        if (curr == null) {
            return false;
        } else if (curr.equals(o)) {
            return backshiftDelete(pos, a, m);
        }

        for (;;) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                return false;
            } else if (curr.equals(o)) {
                return backshiftDelete(pos, a, m);
            }
        }
    }

    // Removes the entry at pos and shifts following entries of the probe chain back.
    boolean backshiftDelete(int pos, Object[] a, int m) {
        this.size--;

        for (;;) {
            int last = pos;
            Object curr;
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & m;
                // The entry at pos may fill the gap at last only if its home slot lies cyclically
                // outside (last, pos]. The two branches cover a probe range without and with
                // wrap-around past the table end.
                if (last <= pos) {
                    if (last >= slot || slot > pos) {
                        break;
                    }
                } else if (last >= slot && slot > pos) {
                    break;
                }
            }
            // Moves the entry back, and its old position becomes the new gap to fill.
            a[last] = curr;
        }
    }
}
