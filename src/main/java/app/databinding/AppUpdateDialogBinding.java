/*
 * Gives typed access to the app-update dialog layout: a title, a description, a
 * ContentLoadingProgressBar and a button under a ConstraintLayout root. inflate builds the layout
 * and hands the new root to bind. bind resolves each required child by id and either returns a
 * filled instance or throws, naming the first missing id. The appUpdateLayout field and getRoot
 * both yield that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class AppUpdateDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appUpdateDescription;

  @NonNull
  public final ContentLoadingProgressBar appUpdateProgressBar;

  @NonNull
  public final AppCompatButton appUpdateScreenButton;

  @NonNull
  public final ConstraintLayout appUpdateLayout;

  @NonNull
  public final TextView appUpdateTitle;

  private AppUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appUpdateDescription,
      @NonNull ContentLoadingProgressBar appUpdateProgressBar,
      @NonNull AppCompatButton appUpdateScreenButton, @NonNull ConstraintLayout appUpdateLayout,
      @NonNull TextView appUpdateTitle) {
    this.rootView = rootView;
    this.appUpdateDescription = appUpdateDescription;
    this.appUpdateProgressBar = appUpdateProgressBar;
    this.appUpdateScreenButton = appUpdateScreenButton;
    this.appUpdateLayout = appUpdateLayout;
    this.appUpdateTitle = appUpdateTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it pointing at the id that was not found.
    int id;
    missingId: {
      id = R.id.appUpdateDescription;
      TextView appUpdateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateDescription == null) {
        break missingId;
      }

      id = R.id.appUpdateProgressBar;
      ContentLoadingProgressBar appUpdateProgressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.appUpdateScreenButton;
      AppCompatButton appUpdateScreenButton =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateScreenButton == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout appUpdateLayout = (ConstraintLayout) rootView;

      id = R.id.appUpdateTitle;
      TextView appUpdateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitle == null) {
        break missingId;
      }

      return new AppUpdateDialogBinding((ConstraintLayout) rootView, appUpdateDescription,
          appUpdateProgressBar, appUpdateScreenButton, appUpdateLayout, appUpdateTitle);
    }
    // getResourceName turns the failing numeric id into its full resource name. For example, if
    // only appUpdateTitle is absent, the message names appUpdateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the root
    // without attaching it. Attaching happens by hand below, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws only after its root has
    // already been added to the parent.
    return bind(root);
  }
}
