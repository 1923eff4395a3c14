/*
 * Binds the fragment_invite_person layout. inflate builds the tree, and bind finds ten required
 * children by id, wrapping the included loading view in a LoadingViewBinding. bind stores them
 * with the ConstraintLayout root. The lookups run in a fixed order and stop at the first id not
 * found, which is reported through a NullPointerException; no holder is built until all succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

public final class InvitePersonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button invitePersonButton;

  @NonNull
  public final LinearLayout invitePersonLinearLayout;

  @NonNull
  public final TextView invitePersonMessage;

  @NonNull
  public final NestedScrollView invitePersonScrollView;

  @NonNull
  public final TextInputEditText inviteePhoneNumber;

  /**
   * Both this field and inviteePhoneNumber are required, so the layout must keep both ids for bind
   * to succeed.
   */
  @NonNull
  public final EditText inviteePhoneNumberOld;

  @NonNull
  public final TextInputLayout layoutEnterPhoneNumber;

  /**
   * A nested binding over the included loading view, not the view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final Button noThanksButton;

  @NonNull
  public final ShapeableImageView personImage;

  /**
   * Private; bind is its only caller, and only after all ten children are found.
   */
  private InvitePersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button invitePersonButton, @NonNull LinearLayout invitePersonLinearLayout,
      @NonNull TextView invitePersonMessage, @NonNull NestedScrollView invitePersonScrollView,
      @NonNull TextInputEditText inviteePhoneNumber, @NonNull EditText inviteePhoneNumberOld,
      @NonNull TextInputLayout layoutEnterPhoneNumber, @NonNull LoadingViewBinding loadingView,
      @NonNull Button noThanksButton, @NonNull ShapeableImageView personImage) {
    this.rootView = rootView;
    this.invitePersonButton = invitePersonButton;
    this.invitePersonLinearLayout = invitePersonLinearLayout;
    this.invitePersonMessage = invitePersonMessage;
    this.invitePersonScrollView = invitePersonScrollView;
    this.inviteePhoneNumber = inviteePhoneNumber;
    this.inviteePhoneNumberOld = inviteePhoneNumberOld;
    this.layoutEnterPhoneNumber = layoutEnterPhoneNumber;
    this.loadingView = loadingView;
    this.noThanksButton = noThanksButton;
    this.personImage = personImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach, so root is the
    // ConstraintLayout itself. A requested attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePersonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.invite_person_button;
      Button invitePersonButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (invitePersonButton == null) {
        break missingId;
      }

      id = R.id.invite_person_linear_layout;
      LinearLayout invitePersonLinearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (invitePersonLinearLayout == null) {
        break missingId;
      }

      id = R.id.invite_person_message;
      TextView invitePersonMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (invitePersonMessage == null) {
        break missingId;
      }

      id = R.id.invite_person_scroll_view;
      NestedScrollView invitePersonScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (invitePersonScrollView == null) {
        break missingId;
      }

      id = R.id.inviteePhoneNumber;
      // Cast to TextInputEditText, so a plain EditText under this id fails with
      // ClassCastException. The Old id, by contrast, accepts any EditText.
      TextInputEditText inviteePhoneNumber = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteePhoneNumber == null) {
        break missingId;
      }

      id = R.id.inviteePhoneNumberOld;
      EditText inviteePhoneNumberOld = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteePhoneNumberOld == null) {
        break missingId;
      }

      id = R.id.layoutEnterPhoneNumber;
      // Looked up from rootView like every other child, so no parent-child link between this
      // layout and the phone input is checked here.
      TextInputLayout layoutEnterPhoneNumber = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Found as a plain View and passed to LoadingViewBinding.bind. An exception from that call
      // leaves this method and skips the remaining lookups.
      View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.no_thanks_button;
      Button noThanksButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.person_image;
      ShapeableImageView personImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not a missing-id error.
      return new InvitePersonBinding((ConstraintLayout) rootView, invitePersonButton,
          invitePersonLinearLayout, invitePersonMessage, invitePersonScrollView, inviteePhoneNumber,
          inviteePhoneNumberOld, layoutEnterPhoneNumber, binding_loadingView, noThanksButton,
          personImage);
    }
    // For example, if everything up to no_thanks_button is found but person_image is not, id holds
    // R.id.person_image and the message ends with its package:id/person_image name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
