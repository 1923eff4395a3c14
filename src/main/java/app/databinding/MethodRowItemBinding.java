/*
 * Wraps a layout whose root is a single AppCompatCheckBox. inflate builds it and adds it to the
 * parent if asked, and bind stores the root in both fields after a null check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixvirio.mysmart911.R;

public final class MethodRowItemBinding {
  private final AppCompatCheckBox root;

  /**
   * Refers to the same checkbox as root, as a public field.
   */
  public final AppCompatCheckBox checkBox;

  private MethodRowItemBinding(AppCompatCheckBox rootView,
      AppCompatCheckBox checkBox) {
    this.root = rootView;
    this.checkBox = checkBox;
  }

  public AppCompatCheckBox getRoot() {
    return root;
  }

  public static MethodRowItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.method_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MethodRowItemBinding bind(View rootView) {
    // Casting null would succeed, so without this check bind would return a binding that holds
    // null; instead it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) rootView;
    return new MethodRowItemBinding((AppCompatCheckBox) rootView, appCompatCheckBox);
  }
}
