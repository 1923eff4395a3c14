/*
 * A view of length h starting at offset g inside a parent list; reads add g to the index and go to
 * the parent, so nothing is copied. Sublists of it are requested from the parent with shifted
 * indexes.
 */
package g5;

final class z_2 extends a0_2 {
    final a0_2 i;
    final transient int g;
    final transient int h;

    z_2(a0_2 parent, int offset, int length) {
        this.i = parent;
        this.g = offset;
        this.h = length;
    }

    final int d() {
        // The end is e() plus the view length; e.g. a parent e() of 0 with g 3 and h 2 gives e() 3
        // and d() 5.
        return this.i.e() + this.g + this.h;
    }

    final int e() {
        return this.i.e() + this.g;
    }

    public final Object get(int index) {
        u_2.a(index, this.h, "index");
        // Example: with offset 3, index 1 reads parent index 4.
        return this.i.get(index + this.g);
    }

    final boolean i() {
        return true;
    }

    final Object[] j() {
        return this.i.j();
    }

    public final a0_2 subList(int fromIndex, int toIndex) {
        u_2.c(fromIndex, toIndex, this.h);
        a0_2 parent = this.i;
        int offset = this.g;
        // The range is checked against this view's length h, then shifted by g and passed to the
        // parent's subList.
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    public final int size() {
        return this.h;
    }
}
