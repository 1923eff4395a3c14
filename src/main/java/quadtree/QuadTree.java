package quadtree;

import geometry.Point2;
import geometry.Rect2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>Custom Quad Tree implementation.</p>
 */
public class QuadTree {
    /*
     * Implementation assumes each Item is uniquely in one quad (= no Item reference duplication between quads)
     */

    /**
     * <p>An item that can be stored in a {@link QuadTree}.</p>
     */
    public interface Item {
        Point2 getPoint();
    }

    /**
     * Null until the first insert into a leaf. Once the quad subdivides it is set back to null,
     * and from then on every item lives in the children.
     */
    private List items;

    // children are only created when we split this quad into 4 quads.
    private List children = null;

    // bounds of this quad
    private final Rect2 bounds;

    // depth in tree
    private final int depth;

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Rect2(minX, maxX, minY, maxY));
    }

    /**
     * <p>Creates a new Quad Tree using the specified bounds.</p>
     */
    public QuadTree(Rect2 bounds) {
        this(bounds, 0);
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Rect2(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Rect2 bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    /**
     * Routing compares only against the centre, so the point must already lie inside bounds. A
     * point exactly on a centre line goes to the higher child: x == centerX picks 1 or 3, y ==
     * centerY picks 2 or 3.
     */
    private void insertAt(double x, double y, Item item) {
        // if this quad has children...
        if (children != null) {
            if (y < bounds.centerY) {
                // less than centre Y
                if (x < bounds.centerX) {
                    // less than centre X
                    QuadTree child = (QuadTree) children.get(0);
                    child.insertAt(x, y, item);
                } else {
                    // greater than or equal to centre X
                    QuadTree child = (QuadTree) children.get(1);
                    child.insertAt(x, y, item);
                }
            } else {
                // greater than or equal to centre Y
                if (x < bounds.centerX) {
                    // less than centre X
                    QuadTree child = (QuadTree) children.get(2);
                    child.insertAt(x, y, item);
                } else {
                    // greater than or equal to centre X
                    QuadTree child = (QuadTree) children.get(3);
                    child.insertAt(x, y, item);
                }
            }
        } else {
            // if this quad doesn't have children (quad not subdivided)...
            if (items == null) {
                // create a new list in this quad to store the item
                items = new ArrayList();
            }
            // The 51st item in a leaf triggers the split. At depth 40 the limit is ignored and the
            // leaf grows without bound. Example: 51 items at one identical point cause 40 splits
            // in a row (depths 0 to 39), each moving all 51 into a single child.
            items.add(item);
            // if this quad's item limit exceeded and we're not at max subdivision depth...
            if (items.size() > 50 && depth < 40) {
                // create 4 children for this quad
                subdivide();
            }
        }
    }

    /**
     * Matches are appended with no deduplication, which relies on each item being stored in
     * exactly one quad. A leaf that lies wholly inside range adds all its items unchecked. This
     * holds because insert and the centre routing keep every item within its leaf's bounds.
     */
    private void collectInto(Rect2 range, Collection collection) {
        if (!bounds.intersects(range)) {
            // If this quadtree's bounds do not overlap the search area
            // we can exit immediately
            return;
        }
        if (children != null) {
            // if this quad has children, recursively collect from them
            for (Object aChildren : children) {
                QuadTree child = (QuadTree) aChildren;
                child.collectInto(range, collection);
            }
        } else {
            // if this quad has no children...
            if (items == null) {
                // nothing to do
            } else if (range.contains(bounds)) {
                // if the search area completely contains this quad's bounds, just add all contents
                collection.addAll(items);
            } else {
                // otherwise, check each item for inclusion
                for (Object item1 : items) {
                    Item item = (Item) item1;
                    if (range.contains(item.getPoint())) {
                        collection.add(item);
                    }
                }
            }
        }
    }

    /**
     * Children must exist and items must be null before reinsertion. Otherwise insertAt would
     * append back into this quad instead of routing to a child. Child order 0 to 3 matches the
     * index choice in insertAt.
     */
    private void subdivide() {
        children = new ArrayList(4);
        children.add(new QuadTree(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
        children.add(new QuadTree(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));
        List oldItems = items;
        items = null;
        for (Object oldItem : oldItems) {
            Item item = (Item) oldItem;
            insertAt(item.getPoint().x, item.getPoint().y, item);
        }
    }

    /**
     * <p>Inserts the specified item into this Quad Tree.</p>
     */
    public void insert(Item item) {
        // Items whose point falls outside the root bounds are dropped silently. Nothing is stored
        // or reported.
        Point2 point = item.getPoint();
        if (bounds.contains(point.x, point.y)) {
            insertAt(point.x, point.y, item);
        }
    }

    /**
     * Clears this Quad Tree of all contents
     */
    public void clear() {
        // Drops all children. A root that never split keeps its now-empty list; a root that did
        // split already has items null, and it stays null. Bounds and depth are unchanged.
        children = null;
        if (items != null) {
            items.clear();
        }
    }

    /**
     * <p>Returns a collection of all items in this Quad Tree contains in the specified range.</p>
     */
    public Collection query(Rect2 range) {
        // A new list is built on every call. A range that does not intersect the root bounds gives
        // an empty list.
        ArrayList collection = new ArrayList();
        collectInto(range, collection);
        return collection;
    }
}
