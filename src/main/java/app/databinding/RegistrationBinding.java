/*
 * Gives typed access to the registration screen layout: inflate builds
 * R.layout.activity_registration, and bind looks up two MaterialToolbar views and a
 * FragmentContainerView, throwing if any is missing. The two toolbars come from distinct ids,
 * R.id.appBarLayout and R.id.toolbar, so the appBarLayout field is itself a toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvirio.mysmart911.R;

public final class RegistrationBinding {
  private final ConstraintLayout rootView;

  public final MaterialToolbar appBarLayout;

  public final FragmentContainerView navHostContainer;

  public final MaterialToolbar toolbar;

  private RegistrationBinding(
      final ConstraintLayout rootView,
      final MaterialToolbar appBarLayout,
      final FragmentContainerView navHostContainer,
      final MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navHostContainer = navHostContainer;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegistrationBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegistrationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so bind receives the inflated root; when attaching is asked for, it is done
    // by addView, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      MaterialToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The navRegistrationHostFragmentContainer id fills the navHostContainer field; if this
      // lookup fails, this id is left for the error message.
      id = R.id.navRegistrationHostFragmentContainer;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RegistrationBinding((ConstraintLayout) rootView, appBarLayout, navHostContainer,
          toolbar);
    }
    // Reached only through a break, with id still set to the first lookup that returned null, such
    // as R.id.toolbar when only that view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
