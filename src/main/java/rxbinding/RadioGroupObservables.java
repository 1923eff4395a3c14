package rxbinding;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

/** Static factory methods for creating {@link Observable}s for {@link RadioGroup}. */
public abstract class RadioGroupObservables {

  /**
   * Emits the checked button id on each change; a null group fails with "view == null".
   */
  public static InitialValueObservable checkedChanges(RadioGroup radioGroup) {
    Preconditions.checkNotNull(radioGroup, "view == null");
    return new RadioGroupCheckedChangeObservable(radioGroup);
  }
}
