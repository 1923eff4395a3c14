/*
 * Gathers the four required children of a toolbar layout, under a RelativeLayout root, into typed
 * fields. It works through bind on a view that is already built, since no inflate is offered. bind
 * looks up each child by id in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ixvirio.mysmart911.R;

public final class ToolbarBinding {
  /**
   * Set by the constructor, but with no getRoot it cannot be read from outside this class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarViewLeft;

  @NonNull
  public final LinearLayout toolbarViewRight;

  @NonNull
  public final TextView toolbarViewTitle;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarViewLeft, @NonNull LinearLayout toolbarViewRight,
      @NonNull TextView toolbarViewTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarViewLeft = toolbarViewLeft;
    this.toolbarViewRight = toolbarViewRight;
    this.toolbarViewTitle = toolbarViewTitle;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Cast to the AppCompat Toolbar, so a platform android.widget.Toolbar under this id throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_view_left;
      LinearLayout toolbarViewLeft = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_view_right;
      LinearLayout toolbarViewRight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewRight == null) {
        break missingId;
      }

      id = R.id.toolbar_view_title;
      TextView toolbarViewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, toolbar, toolbarViewLeft,
          toolbarViewRight, toolbarViewTitle);
    }
    // For example, if toolbar_view_left and toolbar_view_right exist but toolbar_view_title does
    // not, id holds R.id.toolbar_view_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
