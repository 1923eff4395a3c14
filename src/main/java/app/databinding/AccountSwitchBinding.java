/*
 * Holds direct references to the views of an account-switching screen whose root is a
 * RelativeLayout, so callers can reach each child without repeated lookups. The static bind method
 * is the only way to get an instance. It resolves seven required child ids under the given root
 * and throws a NullPointerException naming the first id it cannot find. When every id is found, it
 * passes the views to the private constructor. The container field and the private root hold the
 * same object, the passed root itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvirio.mysmart911.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class AccountSwitchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountHolderNameTextView;

  @NonNull
  public final RadioButton listViewInterface;

  @NonNull
  public final RadioButton mapViewInterface;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView qaSelectedServerTextView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CircleImageView userPhoto;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is ever
   * null.
   */
  private AccountSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountHolderNameTextView, @NonNull RadioButton listViewInterface,
      @NonNull RadioButton mapViewInterface, @NonNull RelativeLayout container,
      @NonNull TextView qaSelectedServerTextView, @NonNull RadioGroup radioGroup,
      @NonNull TextView titleTextView, @NonNull CircleImageView userPhoto) {
    this.rootView = rootView;
    this.accountHolderNameTextView = accountHolderNameTextView;
    this.listViewInterface = listViewInterface;
    this.mapViewInterface = mapViewInterface;
    this.container = container;
    this.qaSelectedServerTextView = qaSelectedServerTextView;
    this.radioGroup = radioGroup;
    this.titleTextView = titleTextView;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public static AccountSwitchBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup fails and the labelled block is
    // left, id still holds the failing id for the error message below.
    int id;
    missingId: {
      id = R.id.account_holder_name_textView;
      TextView accountHolderNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNameTextView == null) {
        break missingId;
      }

      id = R.id.list_view_interface;
      RadioButton listViewInterface = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (listViewInterface == null) {
        break missingId;
      }

      id = R.id.map_view_interface;
      RadioButton mapViewInterface = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (mapViewInterface == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused. The cast throws ClassCastException if the root
      // is not a RelativeLayout, and it does so before the remaining ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.qaSelectedServerTextView;
      TextView qaSelectedServerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qaSelectedServerTextView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleImageView userPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned a view.
      return new AccountSwitchBinding((RelativeLayout) rootView, accountHolderNameTextView,
          listViewInterface, mapViewInterface, container, qaSelectedServerTextView, radioGroup,
          titleTextView, userPhoto);
    }
    // Example: if the first three views exist but qaSelectedServerTextView does not, id is left at
    // R.id.qaSelectedServerTextView and the later ids are never checked. The message then ends
    // with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
