/*
 * Binds the fragment_invite_household layout to typed fields. inflate builds the tree, and bind
 * finds seven required children by id in declaration order. bind then packs them with the
 * ConstraintLayout root into the holder. Any child not found ends the lookups with a
 * NullPointerException naming that id, so a partly bound holder is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

public final class InviteHouseholdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonParent;

  @NonNull
  public final TextView inviteHouseholdMessage;

  @NonNull
  public final RecyclerView inviteHouseholdRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar inviteeProgress;

  @NonNull
  public final Button sendInvitationsButton;

  @NonNull
  public final Button skipButton;

  /**
   * Bound from R.id.titletextView, whose spelling differs from this field name, so renaming the
   * layout id needs a matching change in bind.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Private constructor; bind is its only caller, and only after every child has been found.
   */
  private InviteHouseholdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonParent, @NonNull TextView inviteHouseholdMessage,
      @NonNull RecyclerView inviteHouseholdRecyclerView,
      @NonNull ContentLoadingProgressBar inviteeProgress, @NonNull Button sendInvitationsButton,
      @NonNull Button skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonParent = buttonParent;
    this.inviteHouseholdMessage = inviteHouseholdMessage;
    this.inviteHouseholdRecyclerView = inviteHouseholdRecyclerView;
    this.inviteeProgress = inviteeProgress;
    this.sendInvitationsButton = sendInvitationsButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHouseholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach, so root is the
    // ConstraintLayout itself. A requested attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_household, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHouseholdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.buttonParent;
      // Each found view is cast to its field type. A view with this id but another class throws
      // ClassCastException rather than the missing-id error.
      LinearLayoutCompat buttonParent = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonParent == null) {
        break missingId;
      }

      id = R.id.inviteHouseholdMessage;
      TextView inviteHouseholdMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteHouseholdMessage == null) {
        break missingId;
      }

      id = R.id.inviteHouseholdRecyclerView;
      RecyclerView inviteHouseholdRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteHouseholdRecyclerView == null) {
        break missingId;
      }

      id = R.id.inviteeProgress;
      ContentLoadingProgressBar inviteeProgress = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteeProgress == null) {
        break missingId;
      }

      id = R.id.sendInvitationsButton;
      Button sendInvitationsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendInvitationsButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titletextView;
      TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once all children are found.
      return new InviteHouseholdBinding((ConstraintLayout) rootView, buttonParent,
          inviteHouseholdMessage, inviteHouseholdRecyclerView, inviteeProgress, sendInvitationsButton,
          skipButton, titleTextView);
    }
    // For example, if both buttons are present but titletextView is missing, id holds
    // R.id.titletextView. getResourceName then gives its package:id/titletextView name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
