package rxbinding;

import android.widget.RadioGroup;

import app.singleton.Preconditions;

import binding.Observable;

/** Static factory methods for creating {@link Observable}s for {@link RadioGroup}. */
public abstract class RadioGroupObservables {

  /**
   * Emits the checked button id on each change; a null group fails with "view == null".
   */
  public static Observable checkedChanges(RadioGroup radioGroup) {
    Preconditions.checkNotNull(radioGroup, "view == null");
    return new RadioGroupCheckedChangeObservable(radioGroup);
  }
}
