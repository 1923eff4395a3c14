package rxbinding;

import android.widget.TextView;

import app.singleton.Preconditions;

import binding.Observable;

/** Static factory methods for creating {@link Observable}s. */
public abstract class TextViewObservables {

  /**
   * Emits the text on every change; a null view fails with "view == null".
   */
  public static Observable textChanges(TextView textView) {
    Preconditions.checkNotNull(textView, "view == null");
    return new TextViewTextObservable(textView);
  }

}
