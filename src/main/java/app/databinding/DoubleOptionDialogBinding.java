/*
 * Binds a two-choice dialog: a title and body text plus a positive and a negative Button under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind resolves
 * four ids in the order body, negative, positive, title and throws at the first one absent.
 * getRoot returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class DoubleOptionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button negativeActionButton;

  @NonNull
  public final Button positiveActionButton;

  @NonNull
  public final TextView titleTextView;

  private DoubleOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyTextView, @NonNull Button negativeActionButton,
      @NonNull Button positiveActionButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.negativeActionButton = negativeActionButton;
    this.positiveActionButton = positiveActionButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleOptionDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that returned null.
    int id;
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.negativeActionButton;
      // A view under this id that is not a Button makes the cast throw ClassCastException instead
      // of reaching the missing-id path.
      Button negativeActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeActionButton == null) {
        break missingId;
      }

      id = R.id.positiveActionButton;
      Button positiveActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DoubleOptionDialogBinding((ConstraintLayout) rootView, bodyTextView,
          negativeActionButton, positiveActionButton, titleTextView);
    }
    // Example: if both buttons are missing, only negativeActionButton is named, because it is
    // checked before positiveActionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DoubleOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is controlled by attachToParent; a true
    // value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_double_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
