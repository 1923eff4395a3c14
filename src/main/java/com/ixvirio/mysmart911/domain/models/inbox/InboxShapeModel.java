/*
 * Holds a shape as a centroid point, a list of points and a radius, plus a type string. The type
 * is the only value that can change after construction. Null checks in the constructor and setter
 * keep centroid, coordinates and type non-null.
 */
package com.ixvirio.mysmart911.domain.models.inbox;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InboxShapeModel {
    private final InboxShapeCentroidModel centroid;
    private final List<InboxShapeCentroidModel> coordinates;
    /**
     * A primitive double, so it is never null; the constructor stores d as given, with no check on
     * zero, negative or NaN values.
     */
    private final double radius;
    private String type;
    public InboxShapeModel(InboxShapeCentroidModel centroid, String type, List<InboxShapeCentroidModel> coordinates, double d) {
        Intrinsics.checkNotNullParameter(centroid, "centroid");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.centroid = centroid;
        this.type = type;
        this.coordinates = coordinates;
        this.radius = d;
    }
    public final InboxShapeCentroidModel getCentroid() {
        return this.centroid;
    }
    /**
     * Returns the same list reference the constructor received, so changes made through that list
     * by whoever built the model show up here.
     */
    public final List<InboxShapeCentroidModel> getCoordinates() {
        return this.coordinates;
    }
    public final double getRadius() {
        return this.radius;
    }
    public final String getType() {
        return this.type;
    }
    public final void setType(String str) {
        // Applies the same null check as the constructor, so type stays non-null for the object's
        // whole life.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }
}
