/*
 * Binds the map info window layout: a RelativeLayout holding a title text and a LinearLayout used
 * as a details button. The one-argument inflate passes a null parent and false, so the root is
 * built without parent layout params and stays detached. inflateAndAttach takes a parent and flag
 * like the inflate methods of the other bindings. Both end in bind, which checks two children and
 * throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class MapInfoWindowBinding2 {
  private final RelativeLayout rootLayout;

  public final LinearLayout detailsButton;

  /**
   * Same object as rootLayout; bind casts the root instead of looking it up.
   */
  public final RelativeLayout contentLayout;

  public final TextView windowTitleText;

  private MapInfoWindowBinding2(RelativeLayout rootView,
      LinearLayout detailsButton, RelativeLayout contentLayout,
      TextView windowTitleText) {
    this.rootLayout = rootView;
    this.detailsButton = detailsButton;
    this.contentLayout = contentLayout;
    this.windowTitleText = windowTitleText;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static MapInfoWindowBinding2 inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static MapInfoWindowBinding2 inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater cannot derive layout params for the root; attachToParent
    // must then be false, or addView is called on null.
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapInfoWindowBinding2 bind(View rootView) {
    int id;
    // Only info_window_details_button and info_window_title are looked up. If both are missing,
    // the message names the details button, because it is checked first.
    missingId: {
      id = R.id.info_window_details_button;
      LinearLayout detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.info_window_title;
      TextView windowTitleText = ViewBindings.findChildViewById(rootView, id);
      if (windowTitleText == null) {
        break missingId;
      }

      return new MapInfoWindowBinding2((RelativeLayout) rootView, detailsButton, contentLayout,
          windowTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
