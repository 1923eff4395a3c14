/*
 * Emits a signal each time the view is clicked, for as long as the subscription lasts. Subscribing
 * installs a listener that forwards clicks to the observer, and disposing the subscription removes
 * that listener. A subscription made off the main thread fails the precondition check, and no
 * listener is attached.
 */
package app.rxview;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class ViewClickObservable extends Observable {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ViewClickListener listener = new ViewClickListener(view, observer);
        // onSubscribe is called before the listener is set, so the observer holds its disposable
        // before any click can arrive.
        observer.onSubscribe(listener);
        // This replaces any earlier click listener, so only the latest subscriber on a view
        // receives clicks.
        view.setOnClickListener(listener);
    }

    static final class ViewClickListener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer observer;

        ViewClickListener(View view, Observer observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // Clears whatever listener the view holds at that moment, even one set after this
            // subscription.
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Drops any click that arrives after disposal but before the listener is cleared.
            if (!isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
