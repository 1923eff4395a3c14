/*
 * Stand-in for Google Play services' Polygon (not on this machine: the real one lives on the map
 * Play services draws). Keeps its place in the stand-in GoogleMap's polygon list, from which
 * remove() takes it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> map;

    public Polygon(List<Polygon> map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
