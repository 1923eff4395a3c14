/*
 * Wraps the custom_cluster_view layout in typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the image and text children by id and stores them with the root. If
 * a child is missing, bind throws a NullPointerException that names that child's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvirio.mysmart911.R;

public final class CustomClusterViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clusterImage;

  @NonNull
  public final TextView clusterText;

  private CustomClusterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clusterImage, @NonNull TextView clusterText) {
    this.rootView = rootView;
    this.clusterImage = clusterImage;
    this.clusterText = clusterText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomClusterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no layout params from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomClusterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root, not parent. A true
    // attachToParent then adds root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_cluster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomClusterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.cluster_image;
      ImageView clusterImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clusterImage == null) {
        break missingId;
      }

      id = R.id.cluster_text;
      TextView clusterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clusterText == null) {
        break missingId;
      }

      return new CustomClusterViewBinding((RelativeLayout) rootView, clusterImage, clusterText);
    }
    // Reached only by break, with id left at the lookup that failed. For example, a missing
    // cluster_text gives a resource name like package:id/cluster_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
