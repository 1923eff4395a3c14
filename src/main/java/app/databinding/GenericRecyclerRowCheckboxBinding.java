/*
 * Wraps the generic_recycler_row_checkbox layout, whose root is itself the check box, so bind does
 * no child lookup and both fields point to one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixvirio.mysmart911.R;

public final class GenericRecyclerRowCheckboxBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private GenericRecyclerRowCheckboxBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRecyclerRowCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while attachToRoot false keeps the returned
    // view the check box itself. Attaching is then done here, and only when asked.
    View root = inflater.inflate(R.layout.generic_recycler_row_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRecyclerRowCheckboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatCheckBox fails here with ClassCastException.
    AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView;

    return new GenericRecyclerRowCheckboxBinding((AppCompatCheckBox) rootView, checkBox);
  }
}
