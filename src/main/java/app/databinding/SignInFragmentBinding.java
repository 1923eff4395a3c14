/*
 * Binds the sign-in screen layout, R.layout.fragment_sign_in, whose root is a RelativeLayout. bind
 * looks up buttons, header texts, two TextInputLayout wrappers with their TextInputEditText
 * fields, and an included loading view, and throws at the first absent id. The loading view is
 * wrapped in a LoadingViewBinding. The root is exposed twice, through getRoot() and through the
 * container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

public final class SignInFragmentBinding {
  private final RelativeLayout rootView;

  public final Button createNewAccountButton;

  public final Button forgotPasswordButton;

  public final TextView headerTextView;

  public final TextInputLayout layoutPassword;

  public final TextInputLayout layoutUserId;

  /**
   * Wraps the included loading view; LoadingViewBinding.bind resolves its own child views.
   */
  public final LoadingViewBinding loadingView;

  public final TextInputEditText passwordEditText;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  public final RelativeLayout container;

  public final Button signInButton;

  public final TextView subHeaderTextView;

  public final TextInputEditText userIdEditText;

  /**
   * Private; bind is the only caller, so no field is null in any instance.
   */
  private SignInFragmentBinding(
      final RelativeLayout rootView,
      final Button createNewAccountButton,
      final Button forgotPasswordButton,
      final TextView headerTextView,
      final TextInputLayout layoutPassword,
      final TextInputLayout layoutUserId,
      final LoadingViewBinding loadingView,
      final TextInputEditText passwordEditText,
      final RelativeLayout container,
      final Button signInButton,
      final TextView subHeaderTextView,
      final TextInputEditText userIdEditText
  ) {
    this.rootView = rootView;
    this.createNewAccountButton = createNewAccountButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.headerTextView = headerTextView;
    this.layoutPassword = layoutPassword;
    this.layoutUserId = layoutUserId;
    this.loadingView = loadingView;
    this.passwordEditText = passwordEditText;
    this.container = container;
    this.signInButton = signInButton;
    this.subHeaderTextView = subHeaderTextView;
    this.userIdEditText = userIdEditText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SignInFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is false, so the returned view is the layout root that bind needs; a non-null parent
    // still supplies layout parameters.
    final View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // Passing true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignInFragmentBinding bind(final View rootView) {
    // Any missing required view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Checked in this order, and the first null exits with its id; a layout without
      // R.id.forgot_password_button throws naming that id, and header_textView and every later
      // view are never looked up.
      id = R.id.create_new_account_button;
      Button createNewAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewAccountButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_user_id;
      TextInputLayout layoutUserId = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserId == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the include is found, so LoadingViewBinding.bind receives a non-null view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.password_editText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before sign_in_button and the later views are checked.
      final RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      id = R.id.user_id_editText;
      TextInputEditText userIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (userIdEditText == null) {
        break missingId;
      }

      return new SignInFragmentBinding((RelativeLayout) rootView, createNewAccountButton,
          forgotPasswordButton, headerTextView, layoutPassword, layoutUserId, binding_loadingView,
          passwordEditText, container, signInButton, subHeaderTextView, userIdEditText);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable resource
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
