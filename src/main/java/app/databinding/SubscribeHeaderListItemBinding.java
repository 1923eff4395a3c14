/*
 * Binds the views of a subscription header row: three image buttons, a switch, a shaped image, a
 * text view, a constraint layout and a plain view, alongside the root layout itself. The root is
 * cast first, then each child is found by id in a fixed order, and the instance is built only when
 * all are present. Both entry points, inflate and bind, end in the same checks, so a returned
 * binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvirio.mysmart911.R;

public final class SubscribeHeaderListItemBinding {
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind assigns the root itself here, so headerLayout and getRoot return the
   * same LinearLayout.
   */
  public final LinearLayout headerLayout;

  public final AppCompatImageButton imgHeaderEmail;

  public final AppCompatImageButton imgHeaderText;

  public final AppCompatImageButton imgHeaderVoice;

  public final ConstraintLayout imgLayout;

  public final ShapeableImageView subscribeHeaderImage;

  public final SwitchCompat subscribeHeaderSwitch;

  public final TextView subscribeHeaderText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View view2;

  private SubscribeHeaderListItemBinding(LinearLayout rootView,
      LinearLayout headerLayout, AppCompatImageButton imgHeaderEmail,
      AppCompatImageButton imgHeaderText, AppCompatImageButton imgHeaderVoice,
      ConstraintLayout imgLayout, ShapeableImageView subscribeHeaderImage,
      SwitchCompat subscribeHeaderSwitch, TextView subscribeHeaderText,
      View view2) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgHeaderEmail = imgHeaderEmail;
    this.imgHeaderText = imgHeaderText;
    this.imgHeaderVoice = imgHeaderVoice;
    this.imgLayout = imgLayout;
    this.subscribeHeaderImage = subscribeHeaderImage;
    this.subscribeHeaderSwitch = subscribeHeaderSwitch;
    this.subscribeHeaderText = subscribeHeaderText;
    this.view2 = view2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, attaches by hand when asked, then binds; a null parent with
   * attachToParent true fails at addView.
   */
  public static SubscribeHeaderListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscribeHeaderListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // a ClassCastException instead of the missing-view message.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.img_header_email;
      AppCompatImageButton imgHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderEmail == null) {
        break missingId;
      }

      id = R.id.img_header_text;
      AppCompatImageButton imgHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderText == null) {
        break missingId;
      }

      id = R.id.img_header_voice;
      AppCompatImageButton imgHeaderVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderVoice == null) {
        break missingId;
      }

      // The id img_layout is also looked up by the subscription item row binding, but each lookup
      // is confined to the tree under its own rootView.
      id = R.id.img_layout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.subscribeHeaderImage;
      ShapeableImageView subscribeHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (subscribeHeaderImage == null) {
        break missingId;
      }

      id = R.id.subscribeHeaderSwitch;
      SwitchCompat subscribeHeaderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribeHeaderSwitch == null) {
        break missingId;
      }

      id = R.id.subscribeHeaderText;
      TextView subscribeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeHeaderText == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new SubscribeHeaderListItemBinding((LinearLayout) rootView, headerLayout,
          imgHeaderEmail, imgHeaderText, imgHeaderVoice, imgLayout, subscribeHeaderImage,
          subscribeHeaderSwitch, subscribeHeaderText, view2);
    }
    // Reached only by a break, with id still set to the failed lookup; for example, a missing
    // switch yields a message ending in id/subscribeHeaderSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
