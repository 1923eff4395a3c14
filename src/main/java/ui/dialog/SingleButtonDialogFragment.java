/*
 * Shows a non-cancelable dialog with a title, an HTML-formatted body and a single button that only
 * dismisses it, reusing the two-button layout with the negative button hidden. The DialogModel is
 * kept in the fragment arguments and read back in onCreate so it survives recreation.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.DialogModel;

import app.databinding.DoubleOptionDialogBinding;
import app.ui.input.EnableView;

import text.html.HtmlUtils;

public final class SingleButtonDialogFragment extends DialogFragment {
    private DialogModel dialogModel;
    private DoubleOptionDialogBinding binding;

    /**
     * Used by the framework on recreation; the model is then restored from the arguments.
     */
    public SingleButtonDialogFragment() {
    }

    public SingleButtonDialogFragment(DialogModel dialogModel) {
        this.dialogModel = dialogModel;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dialogModel", dialogModel);
        setArguments(arguments);
    }

    private final DoubleOptionDialogBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = R.style.AppDialog;
        // Set before super.onCreate so the style is in place when the dialog is created.
        super.setStyle(STYLE_NO_TITLE, i);
        // Only the button can close the dialog.
        super.setCancelable(false);
        super.onCreate(bundle);
        // A dialog the system recreates gets its model back from the saved arguments.
        this.dialogModel = (DialogModel) requireArguments().getSerializable("dialogModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DoubleOptionDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().titleTextView.setText(this.dialogModel.getMessageTitle());
        // The body is parsed as HTML here, unlike in AlertDialogFragment, so tags in
        // getMessageBody become formatting.
        getBinding().bodyTextView.setText(HtmlUtils.fromHtmlCompat(this.dialogModel.getMessageBody()));
        // Always hidden; only the positive action exists in this dialog.
        getBinding().negativeActionButton.setVisibility(View.GONE);
        getBinding().positiveActionButton.setText(this.dialogModel.getPositiveActionTitle());
        final View positiveActionButton = getBinding().positiveActionButton;
        final EnableView positiveEnableView = new EnableView(positiveActionButton);
        positiveActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SingleButtonDialogFragment.handlePositiveClick(positiveActionButton, positiveEnableView, SingleButtonDialogFragment.this);
            }
        });
    }

    // The button stays disabled until enableView runs, so repeated taps are ignored.
    private static final void handlePositiveClick(View positiveActionButton, EnableView enableView, SingleButtonDialogFragment fragment) {
        // The enabled check drops taps that arrive while the button is disabled, so dismiss runs
        // once per enabled period. No listener is notified.
        if (positiveActionButton.isEnabled()) {
            positiveActionButton.setEnabled(false);
            positiveActionButton.postDelayed(enableView, 1000L);
            fragment.dismiss();
        }
    }
}
