/*
 * Back-press helpers for fragments: a callback asks a supplied function whether it handled the
 * press, and if it returns false, steps aside and replays the press to the activity's dispatcher.
 */
package app.ui.input;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentKt {

    public static final void addBackPressedCallback(final Fragment fragment, final Function0 callback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        OnBackPressedDispatcher onBackPressedDispatcher = fragment.requireActivity().getOnBackPressedDispatcher();
        // Tying the callback to the view lifecycle drops it when the fragment's view is destroyed;
        // this requires the view to exist when called.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                if (!((Boolean) callback.invoke()).booleanValue()) {
                    // Removal must come first, or the replayed press would reach this same
                    // callback again.
                    remove();
                    FragmentKt.clearBackPressedCallbacks(fragment);
                }
            }
        });
    }

    public static final void clearBackPressedCallbacks(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
