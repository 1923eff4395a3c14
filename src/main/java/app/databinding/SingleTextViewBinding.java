package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The root is the TextView itself. With no getRoot or inflate, errorText is the only access to it.
 */
public final class SingleTextViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView errorText;

  private SingleTextViewBinding(@NonNull TextView rootView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SingleTextViewBinding((TextView) rootView, textView);
  }
}
