/*
 * Binds a user field row whose root is a ConstraintLayout holding an EditText, a border view and
 * an ImageButton; only bind is offered, so the caller must already hold the inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class UserFieldBinding {
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it equals getRoot().
   */
  public final ConstraintLayout layout;

  public final EditText userData;

  public final View userFieldBorder;

  public final ImageButton userImageButton;

  private UserFieldBinding(
      final ConstraintLayout rootView,
      final ConstraintLayout layout,
      final EditText userData,
      final View userFieldBorder,
      final ImageButton userImageButton
  ) {
    this.rootView = rootView;
    this.layout = layout;
    this.userData = userData;
    this.userFieldBorder = userFieldBorder;
    this.userImageButton = userImageButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserFieldBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before the missing-view check can run.
      final ConstraintLayout likelyLayout = (ConstraintLayout) rootView;
      // The first null among user_data, user_field_border and user_imageButton ends the block with
      // that id set for the message below.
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

      return new UserFieldBinding((ConstraintLayout) rootView, likelyLayout, userData,
          userFieldBorder, userImageButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
