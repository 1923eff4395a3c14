/*
 * Binds the fragment_join_account layout. bind treats the RelativeLayout root itself as container
 * and looks up the remaining children by id. It wraps the two included views in LoadingViewBinding
 * and AccountHolderBinding. inflate builds the tree first, and a child missing from it ends bind
 * with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvirio.mysmart911.R;

public final class JoinAccountBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view that getRoot returns, taken from rootView rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button createSeparateAccountButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Nested binding built over the included popup view.
   */
  @NonNull
  public final AccountHolderBinding popupInclude;

  @NonNull
  public final FrameLayout popupViewFrameLayout;

  @NonNull
  public final TextView subHeaderTextView;

  private JoinAccountBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull Button createSeparateAccountButton, @NonNull TextView headerTextView,
      @NonNull LoadingViewBinding loadingView, @NonNull AccountHolderBinding popupInclude,
      @NonNull FrameLayout popupViewFrameLayout, @NonNull TextView subHeaderTextView) {
    this.rootView = rootView;
    this.container = container;
    this.createSeparateAccountButton = createSeparateAccountButton;
    this.headerTextView = headerTextView;
    this.loadingView = loadingView;
    this.popupInclude = popupInclude;
    this.popupViewFrameLayout = popupViewFrameLayout;
    this.subHeaderTextView = subHeaderTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach, so root is the
    // RelativeLayout itself. A requested attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException at once, before the children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.create_separate_account_button;
      Button createSeparateAccountButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createSeparateAccountButton == null) {
        break missingId;
      }

      id = R.id.header_textView;
      TextView headerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Both includes are found as plain views and bound by their own binding classes. An
      // exception from either bind call passes out and stops the lookups.
      View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.popup_include;
      View popupInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupInclude == null) {
        break missingId;
      }
      AccountHolderBinding binding_popupInclude = AccountHolderBinding.bind(popupInclude);

      id = R.id.popup_view_frame_layout;
      FrameLayout popupViewFrameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as container, so both fields hold one object.
      return new JoinAccountBinding((RelativeLayout) rootView, container, createSeparateAccountButton,
          headerTextView, binding_loadingView, binding_popupInclude, popupViewFrameLayout,
          subHeaderTextView);
    }
    // For example, a layout with both includes but no sub_header_textView leaves id at
    // R.id.sub_header_textView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
