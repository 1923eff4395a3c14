/*
 * Iterator that reads positions straight from the given list via get; its size is fixed at
 * construction.
 */
package g5;

final class y_2 extends w_2 {
    private final a0_2 g;

    y_2(a0_2 list, int position) {
        super(list.size(), position);
        this.g = list;
    }

    protected final Object b(int index) {
        return this.g.get(index);
    }
}
