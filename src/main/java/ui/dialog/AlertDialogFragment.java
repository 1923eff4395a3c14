/*
 * Shows a non-cancelable dialog with a title, a body and one or two buttons described by a
 * serializable DialogModel. The model goes into the fragment arguments at construction and is read
 * back in onCreate, so it survives recreation; onViewCreated then binds it to the views. A button
 * tap disables that button briefly, notifies the host through AlertListener if the host implements
 * it, and dismisses the dialog.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.DialogModel;

import app.databinding.DoubleOptionDialogBinding;
import app.ui.input.EnableView;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Set from the arguments in onCreate; requireArguments throws if the fragment was created
     * without them.
     */
    private DialogModel dialogModel;
    /**
     * The host context, cast in onAttach; stays null if the host does not implement AlertListener.
     */
    private AlertListener listener;
    /**
     * Null until onCreateView inflates the layout.
     */
    private DoubleOptionDialogBinding binding;

    /**
     * No-argument constructor the framework uses when it recreates the fragment; the model then
     * comes from the saved arguments.
     */
    public AlertDialogFragment() {
    }

    public AlertDialogFragment(DialogModel dialogModel) {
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
        // The style must be set before super.onCreate so it
        // applies when the dialog is created.
        super.setStyle(STYLE_NO_TITLE, i);
        // Back presses and outside touches do not close it, so only the buttons dismiss it.
        super.setCancelable(false);
        super.onCreate(bundle);
        // A dialog the system recreates gets its model back from the saved arguments.
        this.dialogModel = (DialogModel) requireArguments().getSerializable("dialogModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        this.binding = DoubleOptionDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().titleTextView.setText(this.dialogModel.getMessageTitle());
        getBinding().bodyTextView.setText(this.dialogModel.getMessageBody());
        getBinding().positiveActionButton.setText(this.dialogModel.getPositiveActionTitle());
        // No negative title means a single-button dialog; the hidden button keeps its click
        // listener but cannot be tapped.
        if (this.dialogModel.getNegativeActionTitle() != null) {
            getBinding().negativeActionButton.setVisibility(View.VISIBLE);
            getBinding().negativeActionButton.setText(this.dialogModel.getNegativeActionTitle());
        } else {
            getBinding().negativeActionButton.setVisibility(View.GONE);
        }
        final View positiveActionButton = getBinding().positiveActionButton;
        final EnableView positiveEnableView = new EnableView(positiveActionButton);
        positiveActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AlertDialogFragment.handlePositiveClick(positiveActionButton, positiveEnableView, AlertDialogFragment.this);
            }
        });

        final View negativeActionButton = getBinding().negativeActionButton;
        final EnableView negativeEnableView = new EnableView(negativeActionButton);
        negativeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AlertDialogFragment.handleNegativeClick(negativeActionButton, negativeEnableView, AlertDialogFragment.this);
            }
        });
    }

    public final AlertListener getListener() {
        return this.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an AlertListener throws a ClassCastException here, which is
            // caught; clicks then only dismiss.
            this.listener = (AlertListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AlertListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    // The button stays disabled until enableView runs, so repeated taps are ignored.
    private static final void handlePositiveClick(View positiveActionButton, EnableView enableView, AlertDialogFragment fragment) {
        // Only a tap while the button is enabled acts; for example, a double tap fires one
        // callback and one dismiss.
        if (positiveActionButton.isEnabled()) {
            positiveActionButton.setEnabled(false);
            positiveActionButton.postDelayed(enableView, 1000L);
            AlertListener alertListener = fragment.getListener();
            if (alertListener != null) {
                alertListener.onPositiveClick();
            }
            // The listener runs before dismiss, while the fragment is still attached.
            fragment.dismiss();
        }
    }

    /**
     * Same as handlePositiveClick, but calls onNegativeClick.
     */
    private static final void handleNegativeClick(View negativeActionButton, EnableView enableView, AlertDialogFragment fragment) {
        if (negativeActionButton.isEnabled()) {
            negativeActionButton.setEnabled(false);
            negativeActionButton.postDelayed(enableView, 1000L);
            AlertListener alertListener = fragment.getListener();
            if (alertListener != null) {
                alertListener.onNegativeClick();
            }
            fragment.dismiss();
        }
    }
}
