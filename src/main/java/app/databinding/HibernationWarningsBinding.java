/*
 * Collects the views of an already built hibernation warnings screen into typed fields; only bind
 * is offered, with no inflate. bind looks up each required child by id in a fixed order and wraps
 * the included popup view in its own AccountSwitchBinding. It builds the holder only when every
 * lookup succeeds. The first id not found stops the lookups and becomes a resource name in the
 * NullPointerException message. getRoot returns the same view that was passed to bind, cast to
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

public final class HibernationWarningsBinding {
  /**
   * The view passed to bind, kept private and handed out through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hibernationBannerCloseImageView;

  @NonNull
  public final TextView hibernationWarning;

  @NonNull
  public final ConstraintLayout hibernationWarningBannerParent;

  @NonNull
  public final TextView locationStatusTextView;

  @NonNull
  public final TextView mailboxStatusTextViewMessage;

  @NonNull
  public final TextView messageCountTextView;

  /**
   * Holds the nested AccountSwitchBinding built over the included popup view, not the view itself.
   */
  @NonNull
  public final AccountSwitchBinding popupInclude;

  @NonNull
  public final ConstraintLayout pushWarningBannerParent;

  @NonNull
  public final TextView pushnWarning;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarDetails;

  @NonNull
  public final RecyclerView warningsRecycler;

  /**
   * Private, so bind is the only way to build a holder, and every field is non-null once it
   * returns.
   */
  private HibernationWarningsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hibernationBannerCloseImageView, @NonNull TextView hibernationWarning,
      @NonNull ConstraintLayout hibernationWarningBannerParent,
      @NonNull TextView locationStatusTextView, @NonNull TextView mailboxStatusTextViewMessage,
      @NonNull TextView messageCountTextView, @NonNull AccountSwitchBinding popupInclude,
      @NonNull ConstraintLayout pushWarningBannerParent, @NonNull TextView pushnWarning,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarDetails,
      @NonNull RecyclerView warningsRecycler) {
    this.rootView = rootView;
    this.hibernationBannerCloseImageView = hibernationBannerCloseImageView;
    this.hibernationWarning = hibernationWarning;
    this.hibernationWarningBannerParent = hibernationWarningBannerParent;
    this.locationStatusTextView = locationStatusTextView;
    this.mailboxStatusTextViewMessage = mailboxStatusTextViewMessage;
    this.messageCountTextView = messageCountTextView;
    this.popupInclude = popupInclude;
    this.pushWarningBannerParent = pushWarningBannerParent;
    this.pushnWarning = pushnWarning;
    this.toolbar = toolbar;
    this.toolbarDetails = toolbarDetails;
    this.warningsRecycler = warningsRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HibernationWarningsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.hibernationBannerCloseImageView;
      // Each found view is cast to its field type. A view with this id but a different class
      // throws ClassCastException instead of the missing-id error.
      ImageView hibernationBannerCloseImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hibernationBannerCloseImageView == null) {
        break missingId;
      }

      id = R.id.hibernationWarning;
      TextView hibernationWarning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hibernationWarning == null) {
        break missingId;
      }

      id = R.id.hibernationWarningBannerParent;
      ConstraintLayout hibernationWarningBannerParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hibernationWarningBannerParent == null) {
        break missingId;
      }

      id = R.id.location_status_textView;
      TextView locationStatusTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationStatusTextView == null) {
        break missingId;
      }

      id = R.id.mailbox_status_textView_message;
      TextView mailboxStatusTextViewMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mailboxStatusTextViewMessage == null) {
        break missingId;
      }

      id = R.id.message_count_textView;
      TextView messageCountTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageCountTextView == null) {
        break missingId;
      }

      id = R.id.popup_include;
      // Looked up as a plain View because it is handed to AccountSwitchBinding.bind rather than
      // cast. An exception from that call passes straight out of this bind.
      View popupInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupInclude == null) {
        break missingId;
      }
      AccountSwitchBinding binding_popupInclude = AccountSwitchBinding.bind(popupInclude);

      // The lookups after the popup include run only if its nested bind returned normally.
      id = R.id.pushWarningBannerParent;
      ConstraintLayout pushWarningBannerParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pushWarningBannerParent == null) {
        break missingId;
      }

      id = R.id.pushnWarning;
      TextView pushnWarning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pushnWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_details;
      RelativeLayout toolbarDetails = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetails == null) {
        break missingId;
      }

      id = R.id.warnings_recycler;
      RecyclerView warningsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningsRecycler == null) {
        break missingId;
      }

      // The root is cast last, after every child is found. So a root that is not a RelativeLayout,
      // with all children present, fails here with ClassCastException.
      return new HibernationWarningsBinding((RelativeLayout) rootView,
          hibernationBannerCloseImageView, hibernationWarning, hibernationWarningBannerParent,
          locationStatusTextView, mailboxStatusTextViewMessage, messageCountTextView,
          binding_popupInclude, pushWarningBannerParent, pushnWarning, toolbar, toolbarDetails,
          warningsRecycler);
    }
    // For example, if toolbar is found but toolbar_details is not, id still holds
    // R.id.toolbar_details and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
