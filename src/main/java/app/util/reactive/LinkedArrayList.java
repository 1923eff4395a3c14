/*
 * Append-only list stored as a chain of fixed-size arrays, each with one extra slot that points to
 * the next array.
 */
package app.util.reactive;

import streams.Observer;

public class LinkedArrayList {
    final int capacity;

    final Object[] head;

    Object[] tail;

    int size;

    public LinkedArrayList(int capacity) {
        this.capacity = capacity;
        // With capacity 4 the array has 5 slots: indices 0 to 3 hold values and index 4 links to
        // the next node.
        Object[] array = new Object[capacity + 1];
        this.head = array;
        this.tail = array;
    }

    // Replays stored values to the observer until one of them is a terminal notification.
    public boolean forEachWhile(Observer observer) {
        Object[] node = this.head;
        int c = this.capacity;
        while (node != null) {
            for (int i = 0; i < c; i++) {
                Object o = node[i];
                // A null slot marks the end of the filled part of the tail, so null values cannot
                // be stored.
                if (o == null) {
                    break;
                }
                if (NotificationLite.accept(o, observer)) {
                    return true;
                }
            }
            node = (Object[]) node[c];
        }
        return false;
    }

    public void add(Object value) {
        int c = this.capacity;
        int s = this.size;
        // The tail is full, so a fresh node is linked and the count restarts; with capacity 4, the
        // fifth add lands at index 0 of the second node.
        if (s == c) {
            Object[] n = new Object[c + 1];
            this.tail[c] = n;
            this.tail = n;
            s = 0;
        }
        this.tail[s] = value;
        this.size = s + 1;
    }

    public void setHead(Object value) {
        this.head[0] = value;
    }
}
