/*
 * Shows a non-cancelable dialog with a title, an HTML body, two buttons and a tappable icon,
 * reporting taps to the host through DialogListener. Title and body are stored as string arguments
 * and reread in onCreate, and onStart widens the window to full width. The negative button only
 * dismisses. The positive button and the icon notify the listener and leave the dialog open, so
 * the host decides when to close it.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.R;

import app.databinding.DialogHibernationBinding;
import app.ui.input.EnableView;

import text.html.HtmlUtils;

public final class TextDialogFragment extends DialogFragment {
    private String messageTitle;
    private String messageBody;
    /**
     * The host, cast in onAttach; the click handlers still check it for null.
     */
    private DialogListener listener;
    /**
     * Null until onCreateView inflates the layout.
     */
    private DialogHibernationBinding binding;

    public interface DialogListener {
        void onPositiveClick2();

        void onImageClick();
    }

    /**
     * Used by the framework on recreation; the texts then come from the arguments.
     */
    public TextDialogFragment() {
    }

    public TextDialogFragment(String messageTitle, String messageBody) {
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
        Bundle arguments = new Bundle();
        arguments.putString("messageTitle", messageTitle);
        arguments.putString("messageBody", messageBody);
        setArguments(arguments);
    }

    private final DialogHibernationBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Unlike the other dialogs, the window keeps its title area.
        super.setStyle(STYLE_NORMAL, R.style.AppDialog);
        // Back presses and outside touches do not close it; only the negative button dismisses it
        // here.
        super.setCancelable(false);
        super.onCreate(bundle);
        // A dialog the system recreates gets its texts back from the saved arguments.
        this.messageTitle = requireArguments().getString("messageTitle");
        this.messageBody = requireArguments().getString("messageBody");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogHibernationBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().titleText.setText(this.messageTitle);
        getBinding().bodyText.setText(HtmlUtils.fromHtmlCompat(this.messageBody));
        // Negative button: dismisses without notifying the listener.
        final View negativeButton = getBinding().negativeButton;
        final EnableView negativeEnableView = new EnableView(negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TextDialogFragment.handleNegativeClick(negativeButton, negativeEnableView, TextDialogFragment.this);
            }
        });
        // Positive button: notifies the listener but does not dismiss.
        final View positiveButton = getBinding().positiveButton;
        final EnableView positiveEnableView = new EnableView(positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TextDialogFragment.handlePositiveClick(positiveButton, positiveEnableView, TextDialogFragment.this);
            }
        });
        // The icon is guarded like the buttons, but with a 1000 ms wait instead of 300 ms.
        final View hibernationIcon = getBinding().hibernationIcon;
        final EnableView hibernationEnableView = new EnableView(hibernationIcon);
        hibernationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TextDialogFragment.handleImageClick(hibernationIcon, hibernationEnableView, TextDialogFragment.this);
            }
        });

    }

    public final DialogListener getListener() {
        return this.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike AlertDialogFragment, the cast is not caught, so a host that does not implement
        // DialogListener makes attach fail with a ClassCastException.
        this.listener = (DialogListener) context;
    }

    /**
     * Runs after the dialog and its window exist; a null dialog or window skips the resize.
     */
    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // -1 and -2 are the layout params MATCH_PARENT and WRAP_CONTENT: full width, with the
            // height fitting the content.
            window.setLayout(-1, -2);
        }
    }

    // The view stays disabled until enableView runs, so repeated taps are ignored.
    private static final void handleNegativeClick(View negativeButton, EnableView enableView, TextDialogFragment fragment) {
        if (negativeButton.isEnabled()) {
            negativeButton.setEnabled(false);
            // 300 ms here, shorter than the 1000 ms used by the other dialogs.
            negativeButton.postDelayed(enableView, 300L);
            fragment.dismiss();
        }
    }

    private static final void handlePositiveClick(View positiveButton, EnableView enableView, TextDialogFragment fragment) {
        if (positiveButton.isEnabled()) {
            positiveButton.setEnabled(false);
            // The dialog stays open, so after 300 ms the button can be tapped again and
            // onPositiveClick2 can fire a second time.
            positiveButton.postDelayed(enableView, 300L);
            DialogListener dialogListener = fragment.getListener();
            if (dialogListener != null) {
                dialogListener.onPositiveClick2();
            }
        }
    }

    private static final void handleImageClick(View hibernationIcon, EnableView enableView, TextDialogFragment fragment) {
        if (hibernationIcon.isEnabled()) {
            hibernationIcon.setEnabled(false);
            hibernationIcon.postDelayed(enableView, 1000L);
            DialogListener dialogListener = fragment.getListener();
            if (dialogListener != null) {
                dialogListener.onImageClick();
            }
        }
    }
}
