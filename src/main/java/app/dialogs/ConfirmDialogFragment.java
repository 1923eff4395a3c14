/*
 * Shows an AlertDialog whose title, message, button labels and cancelability come from a
 * ConfirmDialogViewModel. The view model travels in the fragment arguments under "viewModel", so
 * onCreate can restore it before onCreateDialog builds the dialog. Pressing a button sets
 * confirmed to true or false on that object and posts it, so subscribers read the choice from the
 * view model itself.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.permissions.ConfirmDialogViewModel;

import com.ixvirio.mysmart911.R;

/**
 * Either button posts the same view model, with confirmed set, on the bus returned by org.greenrobot.eventbus.EventBus.getDefault().
 */
public final class ConfirmDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    private ConfirmDialogViewModel viewModel;
    private Listener listener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static abstract interface Listener {
    }

    public ConfirmDialogFragment() {
        // Passes mask 1, so the three-argument constructor ignores the null view model and builds
        // a default ConfirmDialogViewModel.
        this(null, 1, null);
    }

    public ConfirmDialogFragment(ConfirmDialogViewModel confirmDialogViewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
        this.viewModel = confirmDialogViewModel;
        Bundle arguments = new Bundle();
        // Stored as a Serializable argument so a recreated fragment, built through the no-arg
        // constructor, still gets the caller's view model in onCreate.
        arguments.putSerializable("viewModel", confirmDialogViewModel);
        setArguments(arguments);
    }

    public ConfirmDialogFragment(ConfirmDialogViewModel confirmDialogViewModel, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of mask selects a default view model; a mask without that bit keeps the given one,
        // which the next constructor then checks for null.
        this((mask & 1) != 0 ? new ConfirmDialogViewModel(null, null, null, null, null, null, false, 127, null) : confirmDialogViewModel);
    }

    private static final void onConfirmClicked(ConfirmDialogFragment this$0, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        // The posted object is the fragment's own view model, so the flag is set on it before any
        // subscriber receives it.
        this$0.viewModel.setConfirmed(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(this$0.viewModel);
    }

    private static final void onCancelClicked(ConfirmDialogFragment this$0, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Cancel dismisses through the DialogInterface, while confirm calls dismiss(). Both set the
        // flag before posting.
        this$0.viewModel.setConfirmed(false);
        dialog.dismiss();
        org.greenrobot.eventbus.EventBus.getDefault().post(this$0.viewModel);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A spanned message, when present, takes precedence over the plain message string.
        CharSequence message = this.viewModel.getMessageSpanned();
        if (message == null) {
            message = this.viewModel.getMessage();
        }
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AppDialog)).setMessage(message).setTitle(this.viewModel.getTitle()).setPositiveButton(this.viewModel.getPositiveActionText(), (dialogInterface, which) -> {
            onConfirmClicked(this, dialogInterface, which);
        }).setNegativeButton(this.viewModel.getNegativeActionText(), (dialogInterface, which) -> {
            onCancelClicked(this, dialogInterface, which);
        }).create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The host context is kept only when it implements Listener; otherwise listener stays
        // null.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates gets its view model back from the saved arguments.
        this.viewModel = (ConfirmDialogViewModel) requireArguments().getSerializable("viewModel");
        // Cancelability follows the view model; a dialog closed by back press or outside tap posts
        // nothing, since in this class only the buttons post.
        setCancelable(this.viewModel.isDialogCancelable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
