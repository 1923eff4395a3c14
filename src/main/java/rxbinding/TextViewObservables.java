/*
 * Factory for an observable of a TextView's text. It rejects a null view, then returns a
 * TextViewTextObservable that starts with the current text and emits each change.
 */
package rxbinding;

import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

/** Static factory methods for creating {@link Observable}s. */
public abstract class TextViewObservables {

  public static InitialValueObservable textChanges(TextView textView) {
    Preconditions.checkNotNull(textView, "view == null");
    return new TextViewTextObservable(textView);
  }

}
