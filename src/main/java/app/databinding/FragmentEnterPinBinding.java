/*
 * Inflates the PIN entry layout and gathers its nine required child views into final fields.
 * inflate builds the tree detached, optionally adds it to parent, and then calls bind. bind
 * resolves each id in turn and throws a NullPointerException naming the first one it cannot find.
 * The view under the loadingView id is wrapped by LoadingViewBinding.bind, so it appears as a
 * nested binding. There is no single-argument inflate, so callers always supply a parent, which
 * may be null when attachToParent is false.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, so an instance always carries every view listed below; the fields are final,
 * but the views they point to remain mutable.
 */
public final class FragmentEnterPinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enterPinButton;

  /**
   * Bound separately from layoutEnterPin: the entered text lives on this TextInputEditText, while
   * field-level state such as hint or error belongs to the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText enterPinEditText;

  @NonNull
  public final TextView enterPinMessage;

  @NonNull
  public final NestedScrollView enterPinScrollView;

  @NonNull
  public final Button forgotPinButton;

  @NonNull
  public final TextInputLayout layoutEnterPin;

  /**
   * A nested binding rather than a View; the loading views are reached through its own fields.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final Button pinFrequencyButton;

  @NonNull
  public final LinearLayout popupViewLinearLayout;

  private FragmentEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enterPinButton, @NonNull TextInputEditText enterPinEditText,
      @NonNull TextView enterPinMessage, @NonNull NestedScrollView enterPinScrollView,
      @NonNull Button forgotPinButton, @NonNull TextInputLayout layoutEnterPin,
      @NonNull LoadingViewBinding loadingView, @NonNull Button pinFrequencyButton,
      @NonNull LinearLayout popupViewLinearLayout) {
    this.rootView = rootView;
    this.enterPinButton = enterPinButton;
    this.enterPinEditText = enterPinEditText;
    this.enterPinMessage = enterPinMessage;
    this.enterPinScrollView = enterPinScrollView;
    this.forgotPinButton = forgotPinButton;
    this.layoutEnterPin = layoutEnterPin;
    this.loadingView = loadingView;
    this.pinFrequencyButton = pinFrequencyButton;
    this.popupViewLinearLayout = popupViewLinearLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, with parent
    // only supplying layout params. Passing attachToParent as true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPinBinding bind(@NonNull View rootView) {
    // Tracks the id under test; after a break it still names the failed lookup. For example, a
    // layout lacking forgotPinButton passes the four earlier lookups, and the message names
    // forgotPinButton.
    int id;
    missingId: {
      id = R.id.enterPinButton;
      Button enterPinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterPinButton == null) {
        break missingId;
      }

      id = R.id.enterPinEditText;
      TextInputEditText enterPinEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (enterPinEditText == null) {
        break missingId;
      }

      id = R.id.enterPinMessage;
      TextView enterPinMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterPinMessage == null) {
        break missingId;
      }

      // The id is written with underscores while the field is camel case; the lookup uses the id
      // exactly as R declares it, so renaming it in the layout means changing this line too.
      id = R.id.enter_pin_scroll_view;
      NestedScrollView enterPinScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (enterPinScrollView == null) {
        break missingId;
      }

      id = R.id.forgotPinButton;
      Button forgotPinButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (forgotPinButton == null) {
        break missingId;
      }

      id = R.id.layoutEnterPin;
      TextInputLayout layoutEnterPin = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterPin == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Kept as a plain View because only LoadingViewBinding.bind uses it.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.pinFrequencyButton;
      Button pinFrequencyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (pinFrequencyButton == null) {
        break missingId;
      }

      id = R.id.popupViewLinearLayout;
      LinearLayout popupViewLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupViewLinearLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass, so a root of
      // another type throws a ClassCastException here rather than the missing-view error.
      return new FragmentEnterPinBinding((ConstraintLayout) rootView, enterPinButton,
          enterPinEditText, enterPinMessage, enterPinScrollView, forgotPinButton, layoutEnterPin,
          binding_loadingView, pinFrequencyButton, popupViewLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, of the form
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
