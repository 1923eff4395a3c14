/*
 * Wraps a raw ArrayList of items; the constructor's list replaces the default empty one.
 */
package model;

import java.util.ArrayList;

public class ItemList {
    private ArrayList items = new ArrayList();
    public ItemList(ArrayList items) {
        this.items = items;
    }
    public ArrayList getItems() {
        return this.items;
    }
}
