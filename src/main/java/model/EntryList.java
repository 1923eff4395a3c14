/*
 * Wraps a raw ArrayList of entries; the constructor's list replaces the default empty one.
 */
package model;

import java.util.ArrayList;

public class EntryList {
    private ArrayList entries = new ArrayList();
    public EntryList(ArrayList entries) {
        this.entries = entries;
    }
    public ArrayList getEntries() {
        return this.entries;
    }
}
