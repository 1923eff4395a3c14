/*
 * Gives typed access to the views of the PIN dialog layout: a title, a message, a password field
 * with its wrapping input layout, and submit and cancel buttons. inflate builds the layout without
 * letting the inflater attach it, adds it to the parent itself if asked, and passes the root to
 * bind. bind resolves each child by ID in a fixed order and either returns a fully populated
 * binding or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

public final class DialogPinBinding {
  private final ConstraintLayout rootLayout;

  public final Button cancelButton;

  public final TextInputEditText passwordEditText;

  public final TextInputLayout passwordLayout;

  public final Button submitButton;

  public final TextView messageText;

  public final TextView titleText;

  private DialogPinBinding(ConstraintLayout rootView, Button cancelButton,
      TextInputEditText passwordEditText, TextInputLayout passwordLayout,
      Button submitButton, TextView messageText, TextView titleText) {
    this.rootLayout = rootView;
    this.cancelButton = cancelButton;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static DialogPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_frament_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPinBinding bind(View rootView) {
    int id;
    // Lookups run in the order cancel, password, passwordLayout, submit, text, title and stop at
    // the first miss; if both submit and title are absent, only submit is reported.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new DialogPinBinding((ConstraintLayout) rootView, cancelButton, passwordEditText,
          passwordLayout, submitButton, messageText, titleText);
    }
    // getResourceName turns the numeric ID into its resource name, of the form package:id/entry,
    // so the message names the view, for example ending in id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
