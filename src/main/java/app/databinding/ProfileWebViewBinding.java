/*
 * Binds the profile web view screen: inflate builds R.layout.activity_profile_web_view and passes
 * the root to bind. bind finds a bottom navigation bar, a loading progress bar, a WebView and an
 * included toolbar by id. The toolbar is wrapped in its own ToolbarBinding, so callers reach its
 * children through toolbarLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvirio.mysmart911.R;

public final class ProfileWebViewBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final ContentLoadingProgressBar profileProgress;

  public final WebView profileWebView;

  public final ToolbarBinding toolbarLayout;

  private ProfileWebViewBinding(
      final ConstraintLayout rootView,
      final BottomNavigationView bottomNavigation,
      final ContentLoadingProgressBar profileProgress,
      final WebView profileWebView,
      final ToolbarBinding toolbarLayout
  ) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.profileProgress = profileProgress;
    this.profileWebView = profileWebView;
    this.toolbarLayout = toolbarLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout gets no container layout parameters and stays
   * unattached.
   */
  public static ProfileWebViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileWebViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so the returned view is the layout root that bind needs; a non-null parent
    // still supplies layout parameters.
    final View root = inflater.inflate(R.layout.activity_profile_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileWebViewBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Views are checked in this order, and the first null leaves its id in id for the error
      // message below.
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      ContentLoadingProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.profileWebView;
      WebView profileWebView = ViewBindings.findChildViewById(rootView, id);
      if (profileWebView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only once the included toolbar view exists; ToolbarBinding.bind resolves its inner
      // views, and that result is what the toolbarLayout field holds.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to ConstraintLayout here, after all lookups, so a root of another type
      // fails with a ClassCastException.
      return new ProfileWebViewBinding((ConstraintLayout) rootView, bottomNavigation,
          profileProgress, profileWebView, binding_toolbarLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
