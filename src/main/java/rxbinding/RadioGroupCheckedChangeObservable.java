/*
 * Turns a RadioGroup's checked-button id into a stream. The initial value is the id checked at
 * subscription time, and later values come from the group's checked-change callback. Subscribing
 * installs the group's single OnCheckedChangeListener, which replaces any earlier one, and
 * disposing clears it. Repeated reports of the same id are emitted once.
 */
package rxbinding;

import android.widget.RadioGroup;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

final class RadioGroupCheckedChangeObservable extends InitialValueObservable {
  private final RadioGroup radioGroup;

  RadioGroupCheckedChangeObservable(RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }

  @Override protected void subscribeListener(Observer observer) {
    // Off the main thread, no listener is installed and nothing is emitted.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    CheckedChangeListener listener = new CheckedChangeListener(radioGroup, observer);
    // setOnCheckedChangeListener replaces the previous listener, so only the newest subscriber
    // receives changes. Disposing any earlier subscriber clears the listener for all of them.
    radioGroup.setOnCheckedChangeListener(listener);
    observer.onSubscribe(listener);
  }

  @Override protected Integer getInitialValue() {
    return radioGroup.getCheckedRadioButtonId();
  }

  static final class CheckedChangeListener extends MainThreadDisposable implements RadioGroup.OnCheckedChangeListener {
    private final RadioGroup radioGroup;
    private final Observer observer;
    /**
     * -1 matches what getCheckedRadioButtonId returns when nothing is checked, so a clear before
     * any other change is not emitted. Reports of 3, 3, 5 emit 3 and then 5.
     */
    private int lastCheckedId = -1;

    CheckedChangeListener(RadioGroup radioGroup, Observer observer) {
      this.radioGroup = radioGroup;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      radioGroup.setOnCheckedChangeListener(null);
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
      if (!isDisposed()) {
        if (checkedId != lastCheckedId) {
          lastCheckedId = checkedId;
          observer.onNext(checkedId);
        }
      }
    }
  }
}
