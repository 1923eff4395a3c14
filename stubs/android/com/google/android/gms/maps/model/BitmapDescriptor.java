/*
 * Stand-in for Google Play services' BitmapDescriptor (not on this machine: the real one wraps an
 * image handed to Play services). Holds the bitmap or the drawable resource it describes.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
