/*
 * Binds a single-row layout whose ConstraintLayout root contains one RadioButton. inflate builds
 * the row and passes it to bind. bind either returns the binding or throws a NullPointerException
 * naming the missing button id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.mysmart911.R;

/**
 * View binding for {@code row_qa_server_list.xml}.
 */
public final class QaServerListRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.serverRadioButton among the root's children, not the root itself.
   */
  @NonNull
  public final RadioButton serverRadioButton;

  private QaServerListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton serverRadioButton) {
    this.rootView = rootView;
    this.serverRadioButton = serverRadioButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QaServerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent only supplies layout params, and it is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_qa_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaServerListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Only one id is checked, so a failure always names R.id.serverRadioButton.
    missingId: {
      id = R.id.serverRadioButton;
      RadioButton serverRadioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serverRadioButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the button
      // lookup has succeeded.
      return new QaServerListRowBinding((ConstraintLayout) rootView, serverRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
