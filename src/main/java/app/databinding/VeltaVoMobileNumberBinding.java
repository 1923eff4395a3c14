/*
 * Binds the mobile number entry screen: a phone number field, a header, a save button, and two
 * nested bindings, one for an error message area and one for a loading view. bind finds each child
 * by id, wraps the two included layouts in their own binding classes and aliases the root as
 * mainLayout. It constructs the instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class VeltaVoMobileNumberBinding {
  private final RelativeLayout rootView;

  public final EditText editPhoneNumber;

  /**
   * Wraps the errorMessageLayout child in SingleTextViewBinding, so the error area's own views are
   * reached through this field.
   */
  public final SingleTextViewBinding errorMessageLayout;

  public final TextView headerTextView;

  public final LoadingViewBinding loadingView;

  /**
   * The root itself, set by a cast in bind rather than by id, so it is the same object getRoot
   * returns.
   */
  public final RelativeLayout mainLayout;

  public final Button saveButton;

  private VeltaVoMobileNumberBinding(RelativeLayout rootView,
      EditText editPhoneNumber, SingleTextViewBinding errorMessageLayout,
      TextView headerTextView, LoadingViewBinding loadingView,
      RelativeLayout mainLayout, Button saveButton) {
    this.rootView = rootView;
    this.editPhoneNumber = editPhoneNumber;
    this.errorMessageLayout = errorMessageLayout;
    this.headerTextView = headerTextView;
    this.loadingView = loadingView;
    this.mainLayout = mainLayout;
    this.saveButton = saveButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VeltaVoMobileNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_setup_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VeltaVoMobileNumberBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.editPhoneNumber;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.errorMessageLayout;
      View errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its child is found, so a failure inside it is raised
      // before later children such as header_textView are checked.
      SingleTextViewBinding binding_errorMessageLayout = SingleTextViewBinding.bind(errorMessageLayout);

      id = R.id.header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // A root that is not a RelativeLayout throws ClassCastException here, after four lookups and
      // both nested binds have succeeded.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new VeltaVoMobileNumberBinding((RelativeLayout) rootView, editPhoneNumber,
          binding_errorMessageLayout, headerTextView, binding_loadingView, mainLayout, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
