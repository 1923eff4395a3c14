/*
 * Wraps the cluster info window layout, a LinearLayout root holding one RecyclerView. inflate
 * builds and optionally attaches the layout, then bind looks up the RecyclerView. bind throws a
 * NullPointerException naming that id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class ClusterInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clusterInfoWindowRecycler;

  private ClusterInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clusterInfoWindowRecycler) {
    this.rootView = rootView;
    this.clusterInfoWindowRecycler = clusterInfoWindowRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusterInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cluster_info_window_recycler;
      RecyclerView clusterInfoWindowRecycler =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clusterInfoWindowRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout.
      return new ClusterInfoWindowBinding((LinearLayout) rootView, clusterInfoWindowRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClusterInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.map_cluster_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
