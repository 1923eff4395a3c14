/*
 * Binds the views of the hibernation dialog layout into one object with typed fields for its
 * title, body, icon and two action buttons. Callers either use inflate, which builds the layout
 * and then hands it to bind, or call bind on a view tree that already exists. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one it cannot find, so a
 * returned binding has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class DialogHibernationBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * NestedScrollView.
   */
  private final NestedScrollView rootScrollView;

  public final TextView bodyText;

  public final ImageView hibernationIcon;

  public final AppCompatButton negativeButton;

  public final AppCompatButton positiveButton;

  public final TextView titleText;

  private DialogHibernationBinding(NestedScrollView rootView, TextView bodyText,
      ImageView hibernationIcon, AppCompatButton negativeButton,
      AppCompatButton positiveButton, TextView titleText) {
    this.rootScrollView = rootView;
    this.bodyText = bodyText;
    this.hibernationIcon = hibernationIcon;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  public static DialogHibernationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; that is done by hand below. Passing parent
    // still lets the root take layout params from it. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_hibernation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHibernationBinding bind(View rootView) {
    int id;
    // Each step stores the ID before the lookup, so after a break, id still holds the missing one
    // and the code after the block can name it.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.hibernationImageView;
      ImageView hibernationIcon = ViewBindings.findChildViewById(rootView, id);
      if (hibernationIcon == null) {
        break missingId;
      }

      id = R.id.negativeActionButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveActionButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // NestedScrollView.
      return new DialogHibernationBinding((NestedScrollView) rootView, bodyText, hibernationIcon,
          negativeButton, positiveButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
