/*
 * Binds the fragment_welcome_cell_phone_image layout. inflate builds the tree, and bind finds its
 * sub-header text and image by id and stores them with the RelativeLayout root. A missing child
 * stops bind with a NullPointerException naming its id.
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

public final class WelcomeCellPhoneImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subHeaderTextView;

  @NonNull
  public final ImageView welcomeHome;

  private WelcomeCellPhoneImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subHeaderTextView, @NonNull ImageView welcomeHome) {
    this.rootView = rootView;
    this.subHeaderTextView = subHeaderTextView;
    this.welcomeHome = welcomeHome;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeCellPhoneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach, so root is the
    // RelativeLayout itself. A requested attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_cell_phone_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeCellPhoneImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.sub_header_textView;
      TextView subHeaderTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      id = R.id.welcome_home;
      ImageView welcomeHome = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (welcomeHome == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new WelcomeCellPhoneImageBinding((RelativeLayout) rootView, subHeaderTextView,
          welcomeHome);
    }
    // Reached only by break. For example, a tree with sub_header_textView but no welcome_home
    // leaves id at R.id.welcome_home, so the message names welcome_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
