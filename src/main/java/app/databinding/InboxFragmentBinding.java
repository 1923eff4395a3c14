/*
 * Gives typed access to the inbox screen layout: inflate builds R.layout.fragment_inbox, can add
 * it to a parent, and passes the root to bind. bind looks up seven child views by id and throws if
 * any is absent. The result holds the root and those views as final fields, so callers read them
 * without repeating lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class InboxFragmentBinding {
  /**
   * Layout root; bind casts it to ConstraintLayout only after all seven lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final ImageView emptyStateImageView;

  public final ConstraintLayout emptyStateLayout;

  public final TextView noMessagesHeader;

  public final TextView noMessagesSubHeader;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once a
   * binding exists.
   */
  private InboxFragmentBinding(
      final ConstraintLayout rootView,
      final ImageView emptyStateImageView,
      final ConstraintLayout emptyStateLayout,
      final TextView noMessagesHeader,
      final TextView noMessagesSubHeader,
      final ProgressBar progressBar,
      final RecyclerView recyclerView,
      final SwipeRefreshLayout swipeRefresh
  ) {
    this.rootView = rootView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateLayout = emptyStateLayout;
    this.noMessagesHeader = noMessagesHeader;
    this.noMessagesSubHeader = noMessagesSubHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InboxFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so the call returns the inflated view itself rather than the parent, and a
    // non-null parent only supplies layout parameters; attaching is done separately below.
    final View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    // Passing true with a null parent fails at addView, so attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InboxFragmentBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so id always holds the id that
      // failed; if the sub-header text view is absent, id ends as R.id.noMessagesSubHeaderTextView
      // and the later views are never looked up.
      id = R.id.noMessageImageView;
      ImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageView == null) {
        break missingId;
      }

      id = R.id.noMessageParentLayout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.noMessagesHeaderTextView;
      TextView noMessagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesHeader == null) {
        break missingId;
      }

      id = R.id.noMessagesSubHeaderTextView;
      TextView noMessagesSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesSubHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new InboxFragmentBinding((ConstraintLayout) rootView, emptyStateImageView,
          emptyStateLayout, noMessagesHeader, noMessagesSubHeader, progressBar, recyclerView,
          swipeRefresh);
    }
    // The numeric id becomes its full resource name, so the message shows by name which view the
    // layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
