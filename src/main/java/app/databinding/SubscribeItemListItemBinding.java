/*
 * Binds one subscription item row: three image buttons, a constraint layout, a text view, a plain
 * view and the root layout itself. bind checks the first four children, casts the root, then
 * checks the last two. It builds the instance only if all six lookups succeed; otherwise it throws
 * a NullPointerException named after the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class SubscribeItemListItemBinding {
  private final LinearLayout rootView;

  public final AppCompatImageButton imgItemEmail;

  public final AppCompatImageButton imgItemText;

  public final AppCompatImageButton imgItemVoice;

  public final ConstraintLayout imgLayout;

  /**
   * Refers to the root itself, set by a cast in bind, so it is the same object getRoot returns.
   */
  public final LinearLayout itemLayout;

  public final TextView subscribeItemText;

  public final View view2;

  private SubscribeItemListItemBinding(LinearLayout rootView,
      AppCompatImageButton imgItemEmail, AppCompatImageButton imgItemText,
      AppCompatImageButton imgItemVoice, ConstraintLayout imgLayout,
      LinearLayout itemLayout, TextView subscribeItemText, View view2) {
    this.rootView = rootView;
    this.imgItemEmail = imgItemEmail;
    this.imgItemText = imgItemText;
    this.imgItemVoice = imgItemVoice;
    this.imgLayout = imgLayout;
    this.itemLayout = itemLayout;
    this.subscribeItemText = subscribeItemText;
    this.view2 = view2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params during inflation and, only when attachToParent is true, as
   * the container the row is added to.
   */
  public static SubscribeItemListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscribeItemListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_item_email;
      AppCompatImageButton imgItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgItemEmail == null) {
        break missingId;
      }

      id = R.id.img_item_text;
      AppCompatImageButton imgItemText = ViewBindings.findChildViewById(rootView, id);
      if (imgItemText == null) {
        break missingId;
      }

      id = R.id.img_item_voice;
      AppCompatImageButton imgItemVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgItemVoice == null) {
        break missingId;
      }

      id = R.id.img_layout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // The cast comes after four lookups. With a root that is not a LinearLayout and a missing
      // image button, the missing-view exception is thrown first; with all four present, a wrong
      // root type throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.subscribe_item_text;
      TextView subscribeItemText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeItemText == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLayout, and both refer to one
      // LinearLayout.
      return new SubscribeItemListItemBinding((LinearLayout) rootView, imgItemEmail, imgItemText,
          imgItemVoice, imgLayout, itemLayout, subscribeItemText, view2);
    }
    // For example, if only the text view is absent, id still holds subscribe_item_text and the
    // message ends in id/subscribe_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
