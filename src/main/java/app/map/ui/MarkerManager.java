/*
 * Dispatches the callbacks of four nested c_2 interfaces to handlers grouped per marker. Each
 * MarkerGroup creates its e_2 markers through the clusterManager field and records them in its own
 * set and in the shared groupsByMarker map. Each callback a through g looks up the marker's group
 * there and forwards to that group's handler for that interface. It returns null or false when
 * there is no group or no handler. Removing a marker or clearing a group calls f() on it and drops
 * it from both collections.
 */
package app.map.ui;

import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import l5.c_2;
import n5.e_2;

public class MarkerManager
    implements c_2.l_2, c_2.b_2, c_2.k_2, c_2.g_2 {
  /**
   * Maps each marker added through a group to that group until it is removed or cleared. An
   * unknown marker finds no group, so its callbacks do nothing.
   */
  private final Map<e_2, MarkerGroup> groupsByMarker = new HashMap<>();
  private final Map<Object, MarkerGroup> groupsByKey = new HashMap<>();
  private final c_2 clusterManager;


  /**
   * The clusterManager is used only by MarkerGroup.addMarker to create markers.
   */
  public MarkerManager(c_2 clusterManager) {
    this.clusterManager = clusterManager;
  }

  @Override
  public void a(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowClickListener != null) {
      group.infoWindowClickListener.a(marker);
    }
  }


  @Override
  public void b(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowListener != null) {
      group.infoWindowListener.b(marker);
    }
  }


  /**
   * Returns null when the marker has no group or its group has no b_2 handler; e below does the
   * same.
   */
  @Override
  public View c(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowAdapter != null) {
      return group.infoWindowAdapter.c(marker);
    }
    return null;
  }

  @Override
  public void d(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowListener != null) {
      group.infoWindowListener.d(marker);
    }
  }

  @Override public View e(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowAdapter != null) {
      return group.infoWindowAdapter.e(marker);
    }
    return null;
  }

  @Override
  public void f(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.infoWindowListener != null) {
      group.infoWindowListener.f(marker);
    }
  }

  /**
   * Returns false when there is no group or no k_2 handler.
   */
  @Override
  public boolean g(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    if (group != null && group.markerClickListener != null) {
      return group.markerClickListener.g(marker);
    }
    return false;
  }

  public MarkerGroup createGroup() {
    return new MarkerGroup();
  }

  /**
   * Returns false for a marker not added through any group, without calling f() on it.
   */
  public boolean removeMarker(e_2 marker) {
    MarkerGroup group = groupsByMarker.get(marker);
    return group != null && group.removeMarker(marker);
  }

  /**
   * An inner class so that every group shares the outer groupsByMarker map and the clusterManager.
   * All four handlers start as null.
   */
  public class MarkerGroup {

    private final Set<e_2> markers = new HashSet<>();
    private  c_2.b_2 infoWindowAdapter;
    private  c_2.l_2 infoWindowListener;

    private  c_2.k_2 markerClickListener;
    private  c_2.g_2 infoWindowClickListener;

    /**
     * Add a marker to the manager, and return it.
     */
    public e_2 addMarker(MarkerOptions opt) {
      e_2 marker = clusterManager.b(opt);
      markers.add(marker);
      groupsByMarker.put(marker, this);
      return marker;
    }

    public void clear() {
      // The set is emptied only after the loop, because removing from a HashSet while iterating it
      // throws ConcurrentModificationException.
      for (e_2 marker : markers) {
        marker.f();
        groupsByMarker.remove(marker);
      }
      markers.clear();
    }

    /**
     * Remove the given marker from the group.
     *
     * @return true if the marker was removed, false if the marker was not part of this group.
     */
    public boolean removeMarker(e_2 marker) {
      // Only a marker that was in this group's set is dropped from the map and has f() called on
      // it.
      if (markers.remove(marker)) {
        groupsByMarker.remove(marker);
        marker.f();
        return true;
      }
      return false;
    }

    public void setInfoWindowAdapter(c_2.b_2 adapter) {
      this.infoWindowAdapter = adapter;
    }

    public void setInfoWindowClickListener(c_2.g_2 clickListener) {
      this.infoWindowClickListener = clickListener;
    }

    public void setMarkerClickListener(c_2.k_2 markerClickListener) {
      this.markerClickListener = markerClickListener;
    }

    /**
     * Stores the handler in infoWindowListener, which the outer methods b, d and f forward to.
     */
    public void setMarkerDragListener(c_2.l_2 dragListener) {
      this.infoWindowListener = dragListener;
    }
  }



}
