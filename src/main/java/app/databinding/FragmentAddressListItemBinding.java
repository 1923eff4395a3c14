/*
 * Gives typed access to the two text views of one address list row, bound either right after
 * inflating that row's layout or over an existing row view; bind checks both ids and throws a
 * NullPointerException naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

/**
 * Only bind constructs instances, so a returned object always holds both text views non-null.
 */
public final class FragmentAddressListItemBinding {
  private final LinearLayout rootView;

  public final TextView addressTextView;

  public final TextView addressUseThis;

  private FragmentAddressListItemBinding(LinearLayout rootView,
      TextView addressTextView, TextView addressUseThis) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressUseThis = addressUseThis;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the row is added with
   * parent.addView after inflation.
   */
  public static FragmentAddressListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddressListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.address_textView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.address_use_this;
      TextView addressUseThis = ViewBindings.findChildViewById(rootView, id);
      if (addressUseThis == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new FragmentAddressListItemBinding((LinearLayout) rootView, addressTextView,
          addressUseThis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
