/*
 * Binds the carrier confirmation screen, whose RelativeLayout root holds a carrier spinner in its
 * own layout, a phone number field, a header, a save button, an error-text include and a loading
 * include. inflate creates the tree and passes it to bind. bind resolves children by id in order,
 * wraps the two includes in their binding classes, and reuses the root as contentLayout. It throws
 * a NullPointerException naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.ixvirio.mysmart911.R;

/**
 * View binding for {@code fragment_phone_setup_confirm_carrier.xml}.
 */
public final class VeltaVoConfirmCarrierBinding {
  /**
   * The same object as contentLayout. Both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.confirm_carrier_spinner. It must be an AppCompatSpinner or a subclass, or the
   * cast fails.
   */
  @NonNull
  public final AppCompatSpinner carrierSpinner;

  /**
   * Found under R.id.editPhoneNumber.
   */
  @NonNull
  public final EditText phoneNumberInput;

  /**
   * A SingleTextViewBinding made from the view under R.id.errorMessageLayout, not a layout view
   * itself.
   */
  @NonNull
  public final SingleTextViewBinding errorMessageLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button saveButton;

  /**
   * Found under R.id.spinner_layout. It is kept separate from carrierSpinner, which it may
   * contain.
   */
  @NonNull
  public final LinearLayout spinnerLayout;

  private VeltaVoConfirmCarrierBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner carrierSpinner, @NonNull EditText phoneNumberInput,
      @NonNull SingleTextViewBinding errorMessageLayout, @NonNull TextView headerText,
      @NonNull LoadingViewBinding loadingView, @NonNull RelativeLayout contentLayout,
      @NonNull Button saveButton, @NonNull LinearLayout spinnerLayout) {
    this.rootView = rootView;
    this.carrierSpinner = carrierSpinner;
    this.phoneNumberInput = phoneNumberInput;
    this.errorMessageLayout = errorMessageLayout;
    this.headerText = headerText;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.spinnerLayout = spinnerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView. A
   * missing id throws from bind only after the root was added.
   */
  @NonNull
  public static VeltaVoConfirmCarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_setup_confirm_carrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaVoConfirmCarrierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Order of checks: spinner, phone number, error include, header, loading include, save button,
    // spinner layout. For example, without R.id.saveButton the first five checks pass and the
    // message names saveButton.
    missingId: {
      id = R.id.confirm_carrier_spinner;
      AppCompatSpinner carrierSpinner = (AppCompatSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carrierSpinner == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      EditText phoneNumberInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.errorMessageLayout;
      // Include roots are taken as plain View and converted to their binding right after the null
      // check.
      View errorMessageLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }
      SingleTextViewBinding binding_errorMessageLayout = SingleTextViewBinding.bind(errorMessageLayout);

      id = R.id.header_textView;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // Root cast done midway through bind. A root that is not a RelativeLayout throws
      // ClassCastException here, before saveButton and spinner_layout are looked up.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.saveButton;
      Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Receives the two wrapper bindings, not the raw include views found above.
      return new VeltaVoConfirmCarrierBinding((RelativeLayout) rootView, carrierSpinner,
          phoneNumberInput, binding_errorMessageLayout, headerText, binding_loadingView,
          contentLayout, saveButton, spinnerLayout);
    }
    // getResourceName gives the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
