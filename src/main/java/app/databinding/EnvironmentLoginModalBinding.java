/*
 * Binds the environment login modal, a ConstraintLayout root with a title row, a message, a
 * password field inside its text-input layout, and cancel and submit buttons. inflate creates the
 * tree and passes it to bind. bind finds seven children by id, in order, and throws a
 * NullPointerException naming the first id that is absent. Several field names differ from their
 * ids, so the comments below pair them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

/**
 * View binding for {@code environment_login_modal.xml}.
 */
public final class EnvironmentLoginModalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.cancel.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Found under R.id.password. It must be a TextInputEditText, not a plain EditText, or the cast
   * in bind fails.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Found under R.id.passwordLayout. It is a separate field from passwordInput even if the input
   * sits inside it.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Found under R.id.submit.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Found under R.id.text.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Found under R.id.title, not under R.id.titleParent, which is the LinearLayout field below.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleParent;

  private EnvironmentLoginModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull Button submitButton,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull LinearLayout titleParent) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.titleText = titleText;
    this.titleParent = titleParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only shapes the layout params, then adds the root
   * when asked. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static EnvironmentLoginModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.environment_login_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvironmentLoginModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // On a missing view, id keeps the failing id. For example, if only R.id.submit is absent, the
    // cancel, password and passwordLayout checks pass and the message names submit.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleParent;
      LinearLayout titleParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException instead of the missing-view error.
      return new EnvironmentLoginModalBinding((ConstraintLayout) rootView, cancelButton,
          passwordInput, passwordLayout, submitButton, messageText, titleText, titleParent);
    }
    // Builds the package:id/name text that the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
