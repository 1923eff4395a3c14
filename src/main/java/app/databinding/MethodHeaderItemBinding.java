/*
 * Wraps a layout whose root is itself a SwitchCompat, so there are no children to look up; bind
 * checks for null, casts the root and stores it in both fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvirio.mysmart911.R;

public final class MethodHeaderItemBinding {
  private final SwitchCompat root;

  public final SwitchCompat switchCompat;

  private MethodHeaderItemBinding(SwitchCompat rootView,
      SwitchCompat switchCompat) {
    this.root = rootView;
    this.switchCompat = switchCompat;
  }

  public SwitchCompat getRoot() {
    return root;
  }

  public static MethodHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.method_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MethodHeaderItemBinding bind(View rootView) {
    // A cast of null succeeds in Java, so without this check bind would return a binding with two
    // null fields; the message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same view. A root that is not a SwitchCompat throws
    // ClassCastException here.
    SwitchCompat switchCompat = (SwitchCompat) rootView;
    return new MethodHeaderItemBinding((SwitchCompat) rootView, switchCompat);
  }
}
