/*
 * Binds an already inflated photo layout: an image holder, an image button, a text field and a
 * border view inside a RelativeLayout. It has no inflate method, so callers pass an existing view
 * to bind, as FragmentPersonAddNewBinding does for its photoLayout include. bind checks four
 * children in order and throws, naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class PhotoLayoutBinding {
  private final RelativeLayout root;

  public final ImageView imageHolder;

  /**
   * Same object as root, set by casting the view given to bind.
   */
  public final RelativeLayout contentLayout;

  public final EditText userData;

  public final View userFieldBorder;

  public final ImageButton userImageButton;

  private PhotoLayoutBinding(RelativeLayout rootView, ImageView imageHolder,
      RelativeLayout contentLayout, EditText userData,
      View userFieldBorder, ImageButton userImageButton) {
    this.root = rootView;
    this.imageHolder = imageHolder;
    this.contentLayout = contentLayout;
    this.userData = userData;
    this.userFieldBorder = userFieldBorder;
    this.userImageButton = userImageButton;
  }

  public static PhotoLayoutBinding bind(View rootView) {
    int id;
    // If user_data and user_imageButton are both missing, only user_data is reported, because the
    // block is left at the first null.
    missingId: {
      id = R.id.imageHolder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.user_data;
      EditText userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.user_field_border;
      View userFieldBorder = ViewBindings.findChildViewById(rootView, id);
      if (userFieldBorder == null) {
        break missingId;
      }

      id = R.id.user_imageButton;
      ImageButton userImageButton = ViewBindings.findChildViewById(rootView, id);
      if (userImageButton == null) {
        break missingId;
      }

      // The cast of rootView has already run for contentLayout, so by this point the root is known
      // to be a RelativeLayout.
      return new PhotoLayoutBinding((RelativeLayout) rootView, imageHolder, contentLayout,
          userData, userFieldBorder, userImageButton);
    }
    // The message carries the resource name of the missing inner view, for example ending in
    // id/user_field_border, so callers binding an include see which part of it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
