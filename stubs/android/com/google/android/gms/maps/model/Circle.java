/*
 * Stand-in for Google Play services' Circle (not on this machine: the real one lives on the map
 * Play services draws). Keeps its radius and its place in the stand-in GoogleMap's circle list,
 * from which remove() takes it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> map;
    private final double radius;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        this.radius = options.getRadius();
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        map.remove(this);
    }
}
