/*
 * Wraps a layout whose root is itself the progress indicator, so no child lookup is needed. bind
 * casts the given view and stores it in both fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LoadingViewBinding {

    private final LinearProgressIndicator rootView;

    public final LinearProgressIndicator indicator;

    private LoadingViewBinding(LinearProgressIndicator rootView, LinearProgressIndicator indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View view) {
        // Null gives NullPointerException with the message rootView. A view that is not a
        // LinearProgressIndicator throws ClassCastException at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        LinearProgressIndicator indicator = (LinearProgressIndicator) view;
        return new LoadingViewBinding(indicator, indicator);
    }

    @NonNull
    public LinearProgressIndicator getRoot() {
        return rootView;
    }
}
