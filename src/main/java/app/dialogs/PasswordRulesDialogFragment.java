/*
 * Shows a cancelable alert dialog titled with the password rules header, whose body is the message
 * given to the constructor, and whose single OK button dismisses it. The message is written to
 * saved state and read back in onCreate, so a fragment recreated through the no-argument
 * constructor still shows the same text.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordRulesDialogFragment extends DialogFragment {
    public static final Factory FACTORY = new Factory(null);

    private CharSequence message;

    public PasswordRulesDialogFragment() {
    }

    public PasswordRulesDialogFragment(final CharSequence messagedy) {
        Intrinsics.checkNotNullParameter(messagedy, "messagedy");
        this.message = messagedy;
    }

    private static final void onOkClicked(final PasswordRulesDialogFragment this$0, final DialogInterface dialog, final int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The message is stored under "SavedState" and read back in onCreate.
        outState.putCharSequence("SavedState", this.message);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = this.requireContext();
        // ContextThemeWrapper applies the AppDialog style to the alert built from this fragment's
        // context.
        final AlertDialog builder = (new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppDialog))).setMessage(this.message).setTitle(this.getString(R.string.password_rules_list_alert_header)).setPositiveButton(this.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                onOkClicked(PasswordRulesDialogFragment.this, dialog, which);
            }
        }).create();
        Intrinsics.checkNotNullExpressionValue(builder, "show(...)");
        return builder;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved message replaces the field only when a bundle exists and holds a non-null
        // value; otherwise the constructor's message is kept.
        if (savedInstanceState != null) {
            final CharSequence savedMessage = savedInstanceState.getCharSequence("SavedState");
            if (savedMessage != null) {
                Intrinsics.checkNotNull(savedMessage);
                this.message = savedMessage;
            }
        }
        this.setCancelable(true);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(final DefaultConstructorMarker marker) {
            this();
        }
    }

}
