/*
 * Shows a confirm or cancel alert built from a ConfirmDialogViewModel. Companion.newInstance
 * stores the model in the arguments. onCreate takes it from saved state or the arguments and
 * applies its cancelability, then onCreateDialog builds the AlertDialog from the model's texts.
 * Either button logs an event through InstanceProvider with the model and dismisses, and
 * onSaveInstanceState writes the model back under the same key for recreation.
 */
package app.onboarding.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.di3.InstanceProvider;
import app.permissions.ConfirmDialogViewModel;
import app.ui.input.BuildKt;

import com.ixvirio.mysmart911.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.html.HtmlUtils;

public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * All-default placeholder, replaced in onCreate.
     */
    private ConfirmDialogViewModel viewModelData = new ConfirmDialogViewModel(null, null, null, null, null, null, false, 127, null);
    /**
     * Single instance through which callers reach newInstance. The marker argument it is built
     * with is ignored.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Confirm and cancel both call dismiss after logging. They differ only in the event name.
     */
    private static final void onConfirmClicked(ConfirmDialogFragment fragment, DialogInterface dialog, int which) {
        // The whole current model goes with the event, so the logged data matches what the dialog
        // showed.
        InstanceProvider.getInstance().trackEvent("ConfirmDialog", fragment.viewModelData);
        fragment.dismiss();
    }

    private static final void onCancelClicked(ConfirmDialogFragment fragment, DialogInterface dialog, int which) {
        InstanceProvider.getInstance().trackEvent("ConfirmDialogCancel", fragment.viewModelData);
        fragment.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast throws at runtime if the model is not Serializable. Saving the model lets onCreate
        // restore the current content rather than rereading the arguments.
        outState.putSerializable("SavedState", (Serializable) this.viewModelData);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the message goes through HTML parsing. The title and button texts are passed as
        // given.
        String message = this.viewModelData.getMessage();
        ConfirmDialogFragment fragment = this;
        // Runs after onCreate in the DialogFragment lifecycle, so viewModelData already holds the
        // chosen model. The activity context is wrapped with the AppDialog style.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), R.style.AppDialog))
                .setMessage(HtmlUtils.fromHtmlCompat(message))
                .setTitle(this.viewModelData.getTitle())
                .setPositiveButton(this.viewModelData.getPositiveActionText(), (di, which) -> onConfirmClicked(fragment, di, which))
                .setNegativeButton(this.viewModelData.getNegativeActionText(), (di, which) -> onCancelClicked(fragment, di, which))
                .create();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmDialogViewModel fromSavedInstanceState = null;
        // Sources are tried in order: saved state, then arguments, then a default model. A
        // recreated dialog therefore keeps what it showed, whatever the arguments hold.
        if (savedInstanceState != null) {
            Serializable serializable;
            // From Tiramisu on, the typed getSerializable overload is used. Below it, the untyped
            // call plus the instanceof check turns a value of another type into null instead of a
            // ClassCastException.
            if (BuildKt.isTiramisuOrLater()) {
                serializable = savedInstanceState.getSerializable("SavedState", ConfirmDialogViewModel.class);
            } else {
                Serializable saved = savedInstanceState.getSerializable("SavedState");
                serializable = saved instanceof ConfirmDialogViewModel ? saved : null;
            }

            fromSavedInstanceState = (ConfirmDialogViewModel) serializable;
        }

        ConfirmDialogViewModel data;
        if (fromSavedInstanceState != null) {
            data = fromSavedInstanceState;
        } else {
            ConfirmDialogViewModel fromArguments = null;
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                Serializable serializable;
                if (BuildKt.isTiramisuOrLater()) {
                    serializable = arguments.getSerializable("SavedState", ConfirmDialogViewModel.class);
                } else {
                    Serializable saved = arguments.getSerializable("SavedState");
                    serializable = saved instanceof ConfirmDialogViewModel ? saved : null;
                }

                fromArguments = (ConfirmDialogViewModel) serializable;
            }

            // With no arguments or no usable value, this falls back to the same all-default model
            // the field starts with.
            data = fromArguments != null ? fromArguments : new ConfirmDialogViewModel(null, null, null, null, null, null, false, 127, null);
        }

        this.viewModelData = data;
        // Cancelability comes from the chosen model and is applied again on every recreation.
        this.setCancelable(data.isDialogCancelable());
    }

    // The static form of Companion.newInstance, as Kotlin callers name it.
    public static ConfirmDialogFragment newInstance(ConfirmDialogViewModel confirmDialogViewModelData) {
        return Companion.newInstance(confirmDialogViewModelData);
    }

    public static final class Companion {
        public final ConfirmDialogFragment newInstance(ConfirmDialogViewModel confirmDialogViewModelData) {
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            Bundle args = new Bundle();
            // Uses the same key as the saved state, so onCreate reads either source the same way.
            args.putSerializable("SavedState", (Serializable) confirmDialogViewModelData);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Exists only so the static field can create the instance with a null marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
