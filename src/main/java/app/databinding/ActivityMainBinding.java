/*
 * Inflates the main activity layout and gathers its seven required child views into final fields,
 * so callers can reach them without repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each id in a fixed order, stops at the first one it cannot
 * find, and throws a NullPointerException naming that id. The view found under mainHeader is
 * handed to HibernationWarningsBinding.bind, so it is exposed as a nested binding rather than as a
 * raw view. An instance only holds references set once in the private constructor, so it describes
 * the single tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, the sole caller of the private constructor, so every field is set
 * once and is non-null for the life of the object.
 */
public final class ActivityMainBinding {
  /**
   * Exposed through getRoot. bind casts the inflated view to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed MaterialToolbar, like toolbar below; the two are separate views found under different
   * ids, and each one is required.
   */
  @NonNull
  public final MaterialToolbar appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView displayAlertsBar;

  /**
   * Holds the binding of the header, not the header view itself; reach its views through that
   * binding's fields.
   */
  @NonNull
  public final HibernationWarningsBinding mainHeader;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final TextView prepareOptinBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar appBarLayout, @NonNull BottomNavigationView bottomNav,
      @NonNull TextView displayAlertsBar, @NonNull HibernationWarningsBinding mainHeader,
      @NonNull FragmentContainerView navHostFragmentContainer, @NonNull TextView prepareOptinBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.displayAlertsBar = displayAlertsBar;
    this.mainHeader = mainHeader;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.prepareOptinBar = prepareOptinBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root has no layout params from a
    // container and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind needs; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being checked. A failed lookup breaks out with id left at that value, so the
    // error names the first missing view in this order. For example, if there is no bottomNav, the
    // message ends in a name of the form package:id/bottomNav.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      MaterialToolbar appBarLayout = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.displayAlertsBar;
      TextView displayAlertsBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayAlertsBar == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      // Kept as a plain View because only HibernationWarningsBinding.bind reads it; the raw view
      // is not stored.
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      HibernationWarningsBinding binding_mainHeader = HibernationWarningsBinding.bind(mainHeader);

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.prepareOptinBar;
      TextView prepareOptinBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prepareOptinBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root itself is never looked up, only
      // cast.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBarLayout, bottomNav,
          displayAlertsBar, binding_mainHeader, navHostFragmentContainer, prepareOptinBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the full resource name of the
    // failed id, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
