/*
 * Returns an observable of click events for a view, rejecting a null view before anything is
 * created.
 */
package app.rxview;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

public abstract class ViewClicks {

    public static Observable clicks(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
