/*
 * Asks the user to confirm unsubscribing in a non-cancelable AlertDialog. Each button posts a new
 * RXViewModel on InstanceProvider under "SUBSCRIPTION_DIALOG" and then dismisses. The two posts
 * differ only in the second constructor argument: true for the confirm button, false for the
 * decline button.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.di3.InstanceProvider;
import app.viewmodel.RXViewModel;

import com.ixvirio.mysmart911.R;

public final class UnsubscribeDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final void onUnsubscribeCancelled(DialogInterface dialogInterface, int which) {
        // Declining posts false in the view model's second argument, then closes the dialog.
        InstanceProvider.getInstance().post("SUBSCRIPTION_DIALOG", new RXViewModel(null, false, 0, null, 13, null));
        dialogInterface.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppDialog)).setTitle(R.string.confirm_alert_unsubscribe).setPositiveButton(R.string.action_sure, (dialogInterface, which) -> {
                    onUnsubscribeConfirmed(dialogInterface, which);
                }).setNegativeButton(R.string.action_no_thanks, (dialogInterface, which) -> {
                    onUnsubscribeCancelled(dialogInterface, which);
                }).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps do not close the dialog, so the user leaves it through a
        // button, and each button posts an event.
        setCancelable(false);
    }

    private static final void onUnsubscribeConfirmed(DialogInterface dialogInterface, int which) {
        // Confirming posts true in the same position, then closes the dialog.
        InstanceProvider.getInstance().post("SUBSCRIPTION_DIALOG", new RXViewModel(null, true, 0, null, 13, null));
        dialogInterface.dismiss();
    }
}
