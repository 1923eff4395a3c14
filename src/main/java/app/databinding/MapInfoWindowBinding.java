/*
 * Gives map code typed access to the custom info-window layout and the MapView without repeated id
 * lookups. bind requires both ids under the root, checking infoWindowMapLayout before mapView, and
 * throws a NullPointerException naming the first one missing. inflate creates the layout, attaches
 * it when asked, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.mysmart911.fragments.main.InfoWindowMapLayout;
import com.google.android.gms.maps.MapView;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_maps, which is a InfoWindowMapLayout and a MapView inside a
 * ConstraintLayout root.
 */
public final class MapInfoWindowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoWindowMapLayout infoWindowMapLayout;

  @NonNull
  public final MapView mapView;

  private MapInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoWindowMapLayout infoWindowMapLayout, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.infoWindowMapLayout = infoWindowMapLayout;
    this.mapView = mapView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowBinding bind(@NonNull View rootView) {
    // Kept current before each lookup, so the failure message names whichever of the two views was
    // not found.
    int id;
    missingId: {
      id = R.id.infoWindowMapLayout;
      InfoWindowMapLayout infoWindowMapLayout =
          (InfoWindowMapLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoWindowMapLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when both views exist; the root cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new MapInfoWindowBinding((ConstraintLayout) rootView, infoWindowMapLayout, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching happens below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
