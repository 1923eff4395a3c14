/*
 * Binds one inbox list row whose root is a FrameLayout. The row shows a message title, body and
 * sent date, a mailbox icon, a domain icon and a Guideline. It also has delete, undo-delete and
 * copy-title and copy-body text views inside a popup-view parent layout. bind resolves twelve
 * child ids in a fixed order and throws a NullPointerException naming the first one absent.
 * messageFrame is the root itself. inflate creates the row, optionally attaches it, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class InboxRowBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyMessageBodyTextView;

  @NonNull
  public final TextView copyMessageTitleTextView;

  @NonNull
  public final TextView deleteMessageTextView;

  /**
   * Looked up under the id domainIconCircleImageView; the field name and the id differ, so search
   * for the id, not the field name, in the layout.
   */
  @NonNull
  public final ShapeableImageView domainIconImageView;

  /**
   * Treated like any other required view: bind throws if the layout has no view with this id.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Same object as the private root; bind takes it from the root cast instead of a lookup.
   */
  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final ImageView mailboxIconImageView;

  @NonNull
  public final TextView messageBodyTextView;

  @NonNull
  public final ConstraintLayout messageParent;

  @NonNull
  public final TextView messageTitleTextView;

  @NonNull
  public final ConstraintLayout popupViewParent;

  @NonNull
  public final TextView sentDateTextView;

  @NonNull
  public final TextView undoDeleteMessageTextView;

  /**
   * Receives only views bind has already found, in the same order as the lookups.
   */
  private InboxRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView copyMessageBodyTextView, @NonNull TextView copyMessageTitleTextView,
      @NonNull TextView deleteMessageTextView, @NonNull ShapeableImageView domainIconImageView,
      @NonNull Guideline guideline, @NonNull FrameLayout messageFrame,
      @NonNull ImageView mailboxIconImageView, @NonNull TextView messageBodyTextView,
      @NonNull ConstraintLayout messageParent, @NonNull TextView messageTitleTextView,
      @NonNull ConstraintLayout popupViewParent, @NonNull TextView sentDateTextView,
      @NonNull TextView undoDeleteMessageTextView) {
    this.rootView = rootView;
    this.copyMessageBodyTextView = copyMessageBodyTextView;
    this.copyMessageTitleTextView = copyMessageTitleTextView;
    this.deleteMessageTextView = deleteMessageTextView;
    this.domainIconImageView = domainIconImageView;
    this.guideline = guideline;
    this.messageFrame = messageFrame;
    this.mailboxIconImageView = mailboxIconImageView;
    this.messageBodyTextView = messageBodyTextView;
    this.messageParent = messageParent;
    this.messageTitleTextView = messageTitleTextView;
    this.popupViewParent = popupViewParent;
    this.sentDateTextView = sentDateTextView;
    this.undoDeleteMessageTextView = undoDeleteMessageTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.copyMessageBodyTextView;
      TextView copyMessageBodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyMessageBodyTextView == null) {
        break missingId;
      }

      id = R.id.copyMessageTitleTextView;
      TextView copyMessageTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyMessageTitleTextView == null) {
        break missingId;
      }

      id = R.id.delete_message_textView;
      TextView deleteMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageTextView == null) {
        break missingId;
      }

      id = R.id.domainIconCircleImageView;
      // If the view under this id is not a ShapeableImageView, the cast throws ClassCastException
      // instead of reporting a missing view.
      ShapeableImageView domainIconImageView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (domainIconImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Runs after five lookups have succeeded; if the root is not a FrameLayout,
      // ClassCastException is thrown here and the remaining seven ids are never checked.
      FrameLayout messageFrame = (FrameLayout) rootView;

      id = R.id.mailbox_icon_imageView;
      ImageView mailboxIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mailboxIconImageView == null) {
        break missingId;
      }

      id = R.id.messageBodyTextView;
      TextView messageBodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageBodyTextView == null) {
        break missingId;
      }

      id = R.id.message_parent;
      ConstraintLayout messageParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageParent == null) {
        break missingId;
      }

      id = R.id.messageTitleTextView;
      TextView messageTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTextView == null) {
        break missingId;
      }

      id = R.id.popup_view_parent;
      ConstraintLayout popupViewParent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupViewParent == null) {
        break missingId;
      }

      id = R.id.sentDateTextView;
      TextView sentDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentDateTextView == null) {
        break missingId;
      }

      // Last of the twelve lookups; getting past it means every required child is present.
      id = R.id.undo_delete_message_textView;
      TextView undoDeleteMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (undoDeleteMessageTextView == null) {
        break missingId;
      }

      // Builds the binding once all twelve children are known to be non-null.
      return new InboxRowBinding((FrameLayout) rootView, copyMessageBodyTextView,
          copyMessageTitleTextView, deleteMessageTextView, domainIconImageView, guideline,
          messageFrame, mailboxIconImageView, messageBodyTextView, messageParent,
          messageTitleTextView, popupViewParent, sentDateTextView, undoDeleteMessageTextView);
    }
    // Example: if both copy text views are missing, only copyMessageBodyTextView is named, because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.inbox_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing one of the twelve views throws after the row
    // is already in the parent.
    return bind(root);
  }
}
