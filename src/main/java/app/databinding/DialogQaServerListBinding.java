/*
 * Wraps the server list dialog layout: a title, an instruction text, a RecyclerView for the list,
 * a divider, and a button holder with submit and cancel buttons. Callers get a binding either from
 * inflate, which inflates without attaching, optionally adds the root to the parent and calls
 * bind, or from bind directly on an existing view. bind checks all seven required children in
 * order and throws on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class DialogQaServerListBinding {
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout buttonHolderLayout;

  public final Button cancelButton;

  /**
   * Typed as plain View, so only View methods, such as changing visibility, are available without
   * a cast.
   */
  public final View divider;

  public final TextView serverInstructionText;

  public final RecyclerView serverRecyclerView;

  public final Button submitButton;

  public final TextView titleText;

  private DialogQaServerListBinding(ConstraintLayout rootView,
      ConstraintLayout buttonHolderLayout, Button cancelButton,
      View divider, TextView serverInstructionText,
      RecyclerView serverRecyclerView, Button submitButton,
      TextView titleText) {
    this.rootLayout = rootView;
    this.buttonHolderLayout = buttonHolderLayout;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.serverInstructionText = serverInstructionText;
    this.serverRecyclerView = serverRecyclerView;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static DialogQaServerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_qa_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogQaServerListBinding bind(View rootView) {
    int id;
    // The labeled block is left by break at the first null lookup, with id holding that ID; the
    // checks run from buttonHolderLinearLayout through title.
    missingId: {
      // findChildViewById is generic, so the type of each result comes from the variable it is
      // assigned to; a view of another type under this ID throws ClassCastException here rather
      // than a null result.
      id = R.id.buttonHolderLinearLayout;
      ConstraintLayout buttonHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolderLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.serverInstructionTextView;
      TextView serverInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (serverInstructionText == null) {
        break missingId;
      }

      id = R.id.serverRecyclerView;
      RecyclerView serverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serverRecyclerView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; rootView itself is cast to
      // ConstraintLayout for the private root.
      return new DialogQaServerListBinding((ConstraintLayout) rootView, buttonHolderLayout,
          cancelButton, divider, serverInstructionText, serverRecyclerView, submitButton,
          titleText);
    }
    // For example, a layout without serverRecyclerView yields a message ending in
    // id/serverRecyclerView, and submitButton and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
