/*
 * Lets taps on a map marker's custom info window reach that window's view, which would otherwise
 * not receive them. The map, the bottom offset and the marker are held as fields. For each touch,
 * dispatchTouchEvent projects the marker's position to screen pixels and rebuilds the info
 * window's rectangle above that point. A touch inside the rectangle is moved into the window's own
 * coordinates and dispatched to it. Any other touch goes through the normal RelativeLayout
 * dispatch.
 */
package com.ixvirio.mysmart911.fragments.main;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards touches that land on the custom info window to the info window view.
 */
public final class InfoWindowMapLayout extends RelativeLayout {

    /**
     * the map whose projection places the info window
     */
    private GoogleMap map;

    /**
     * Needed before any touch can be forwarded, because the projection comes from this map; while
     * it is unset the hit test is skipped.
     */
    public final void setMap(GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    private View infoWindow;

    /**
     * offset for the info window above the marker (0 = default)
     */
    private int bottomOffsetPixels;

    /**
     * Subtracted from the window's top edge, so a larger value lifts the expected rectangle
     * further above the marker.
     */
    public final void setBottomOffsetPixels(int bottomOffsetPixels) {
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    /**
     * the marker whose info window is currently showing
     */
    private Marker marker;

    public InfoWindowMapLayout(Context context, AttributeSet attrs) {
        // Passes mask 4, so defStyleAttr is replaced by 0 and attrs is kept.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Each mask bit selects a default: bit 2 replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0.
     */
    public InfoWindowMapLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker constructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public InfoWindowMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Forwarding needs a shown info window and a view to forward into; otherwise the event
        // takes the normal path.
        if (marker != null && marker.isInfoWindowShown() && infoWindow != null) {
            Projection projection;
            Point markerPoint;
            if (map != null && (projection = map.getProjection()) != null) {
                Intrinsics.checkNotNull(marker);
                markerPoint = projection.toScreenLocation(marker.getPosition());
            } else {
                markerPoint = null;
            }

            if (markerPoint != null) {
                int eventX = (int)ev.getX();
                int eventY = (int)ev.getY();
                int infoWidth = infoWindow.getWidth();
                int infoHeight = infoWindow.getHeight();
                // The window is centred horizontally on the marker and ends bottomOffsetPixels
                // above it. Example: marker at (500, 800), a 200x100 window and an offset of 20
                // give left 400 and top 680.
                int infoLeft = markerPoint.x - infoWidth / 2;
                int infoTop = markerPoint.y - infoHeight - bottomOffsetPixels;
                // Both edges are inclusive, so in the example x runs 400..600 and y runs 680..780.
                boolean inInfoWindowX = infoLeft <= eventX && eventX <= infoLeft + infoWidth;
                boolean inInfoWindowY = infoTop <= eventY && eventY <= infoTop + infoHeight;
                if (inInfoWindowX && inInfoWindowY) {
                    // The copy is shifted into window-local coordinates, so a touch at (450, 700)
                    // arrives at (50, 20). It is recycled after dispatch because obtain took it
                    // from the pool.
                    MotionEvent event = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), (float)(eventX - infoLeft), (float)(eventY - infoTop), ev.getMetaState());
                    infoWindow.dispatchTouchEvent(event);
                    event.recycle();
                    // Returning true consumes the touch, so the map underneath never sees it.
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
