/*
 * Turns a TextView's text into a stream. The initial value is getText() at subscription, and each
 * onTextChanged call then emits the new CharSequence. Listeners are added rather than replaced, so
 * several subscriptions can coexist, and disposing removes only that subscription's watcher. No
 * main-thread check is made here.
 */
package rxbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

final class TextViewTextObservable extends InitialValueObservable {
    private final TextView textView;

    TextViewTextObservable(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void subscribeListener(Observer observer) {
        TextChangeListener listener = new TextChangeListener(textView, observer);
        // onSubscribe runs before the watcher is attached, so the observer holds its disposable
        // before any text event can reach it.
        observer.onSubscribe(listener);
        textView.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence getInitialValue() {
        return textView.getText();
    }

    static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {

        private final TextView textView;
        private final Observer observer;

        TextChangeListener(TextView textView, Observer observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            textView.removeTextChangedListener(this);
        }

        /**
         * Intentionally empty: only onTextChanged emits.
         */
        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            if (!isDisposed()) {
                // Each change emits with no filtering, so typing "ab" emits "a" and then "ab".
                // Nothing is emitted after dispose, even if a callback is already on its way.
                observer.onNext(cs);
            }
        }

        @Override
        public void afterTextChanged(Editable e) {

        }
    }
}
