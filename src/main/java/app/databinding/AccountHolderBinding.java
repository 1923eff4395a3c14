/*
 * Gives typed access to a LinearLayout that has already been inflated, exposing its name text,
 * join button and circular photo, and the root itself as contentLayout. The static bind method is
 * the only way to build an instance. It looks up each child by id in a fixed order. If a child
 * cannot be found, bind stops at that point and throws a NullPointerException that names the id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvirio.mysmart911.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the account holder views.
 */
public final class AccountHolderBinding {
  /**
   * Holds the same object as contentLayout, since both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountHolderNameText;

  @NonNull
  public final Button joinAccountButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView userPhoto;

  private AccountHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountHolderNameText, @NonNull Button joinAccountButton,
      @NonNull LinearLayout contentLayout, @NonNull CircleImageView userPhoto) {
    this.rootView = rootView;
    this.accountHolderNameText = accountHolderNameText;
    this.joinAccountButton = joinAccountButton;
    this.contentLayout = contentLayout;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public static AccountHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Ids are checked in this order: name text, join button, photo. Only the first missing id is
    // reported, and later lookups never run.
    missingId: {
      id = R.id.account_holder_name_textView;
      TextView accountHolderNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNameText == null) {
        break missingId;
      }

      id = R.id.join_account_button;
      Button joinAccountButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (joinAccountButton == null) {
        break missingId;
      }

      // The root itself becomes contentLayout. If the root is not a LinearLayout, this cast throws
      // ClassCastException before the photo lookup and before the missing-view error can be
      // raised.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.user_photo;
      CircleImageView userPhoto = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new AccountHolderBinding((LinearLayout) rootView, accountHolderNameText,
          joinAccountButton, contentLayout, userPhoto);
    }
    // getResourceName gives the full package:id/name form, such as package:id/user_photo, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
