/*
 * Binds the terminal error screen layout, R.layout.activity_terminal_error. bind finds a bottom
 * navigation bar, a FragmentContainerView under R.id.mapView, and an included view at R.id.toolBar
 * that it wraps in a HibernationWarningsBinding. inflate(inflater) inflates with no parent, while
 * the three-argument form can also add the root to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvirio.mysmart911.R;

public final class TerminalErrorBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FragmentContainerView mapView;

  /**
   * Not a plain view: the include found at R.id.toolBar is passed to
   * HibernationWarningsBinding.bind, and this field holds that result.
   */
  public final HibernationWarningsBinding toolBar;

  private TerminalErrorBinding(
      final ConstraintLayout rootView,
      final BottomNavigationView bottomNavigation,
      final FragmentContainerView mapView,
      final HibernationWarningsBinding toolBar
  ) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mapView = mapView;
    this.toolBar = toolBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TerminalErrorBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TerminalErrorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so bind gets the layout root rather than the parent; attachToParent true
    // needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.activity_terminal_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TerminalErrorBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // This screen uses the snake_case id R.id.bottom_navigation, unlike the profile screen's
      // R.id.bottomNavigation; lookups stop at the first null and leave its id for the message.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.mapView;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      HibernationWarningsBinding binding_toolBar = HibernationWarningsBinding.bind(toolBar);

      // The root is cast after all three lookups, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new TerminalErrorBinding((ConstraintLayout) rootView, bottomNavigation, mapView,
          binding_toolBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
