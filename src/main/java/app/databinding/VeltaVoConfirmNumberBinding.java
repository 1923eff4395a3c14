/*
 * Binds the code confirmation screen: an entry field for the code, resend and save buttons,
 * header, sub-header and info texts, a container layout and a nested loading view binding. inflate
 * builds the fragment_phone_setup_confirm_number layout and passes it to bind. bind resolves each
 * child by id in turn, wraps the loading view in LoadingViewBinding, and only then constructs the
 * instance; a failed lookup throws a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

/**
 * Only bind creates instances, and it never passes null, so callers can use every field without
 * checks.
 */
public final class VeltaVoConfirmNumberBinding {
  private final ConstraintLayout rootView;

  public final EditText confirmCodeEditText;

  public final LinearLayout container;

  public final TextView headerTextView;

  public final TextView infoTextView;

  /**
   * A nested binding over the loadingView child, so that sub-layout's own views are reached
   * through it rather than through this class.
   */
  public final LoadingViewBinding loadingView;

  public final Button resendCodeButton;

  public final Button saveButton;

  public final TextView subHeaderTextView;

  private VeltaVoConfirmNumberBinding(ConstraintLayout rootView,
      EditText confirmCodeEditText, LinearLayout container,
      TextView headerTextView, TextView infoTextView,
      LoadingViewBinding loadingView, Button resendCodeButton,
      Button saveButton, TextView subHeaderTextView) {
    this.rootView = rootView;
    this.confirmCodeEditText = confirmCodeEditText;
    this.container = container;
    this.headerTextView = headerTextView;
    this.infoTextView = infoTextView;
    this.loadingView = loadingView;
    this.resendCodeButton = resendCodeButton;
    this.saveButton = saveButton;
    this.subHeaderTextView = subHeaderTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VeltaVoConfirmNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name, so renaming that layout file means
    // updating this reference.
    View root = inflater.inflate(R.layout.fragment_phone_setup_confirm_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VeltaVoConfirmNumberBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.confirmCodeEditText;
      EditText confirmCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmCodeEditText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The id is infoText while the field is infoTextView; changing the id in the layout requires
      // changing this lookup.
      id = R.id.infoText;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // If LoadingViewBinding.bind throws, that exception leaves this method directly, bypassing
      // the missing-id message below.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.resend_code_button;
      Button resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type fails with ClassCastException only once every child has been found.
      return new VeltaVoConfirmNumberBinding((ConstraintLayout) rootView, confirmCodeEditText,
          container, headerTextView, infoTextView, binding_loadingView, resendCodeButton, saveButton,
          subHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
