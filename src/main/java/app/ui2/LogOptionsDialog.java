/*
 * Builds a non-cancelable dialog with two log checkboxes and Continue and Cancel buttons, and
 * forwards its events to one listener kept in a static field. Checkbox changes are reported at
 * once, not on Continue. Every handler checks for a null listener, so with none set the events are
 * dropped while the buttons still dismiss the dialog. The listener is shared by every dialog built
 * here, so setting a new one redirects the events of any dialog still open.
 */
package app.ui2;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.ixvirio.mysmart911.R;

public abstract class LogOptionsDialog {

    public interface LogOptionsListener {
        void onFullLogChanged(boolean isChecked);
        void onSummaryLogChanged(boolean isChecked);
        void onContinue();
        void onCancel();
    }

    /**
     * Being static, it holds the last listener set until it is replaced.
     */
    private static LogOptionsListener listener;

    private static void onFullLogChanged(CompoundButton checkBox, boolean checked) {
        if (listener != null) listener.onFullLogChanged(checked);
    }

    private static void onSummaryLogChanged(CompoundButton checkBox, boolean checked) {
        if (listener != null) listener.onSummaryLogChanged(checked);
    }

    private static void onContinueClicked(AlertDialog dialog, View clickedView) {
        if (listener != null) listener.onContinue();
        // The listener runs before the dialog is dismissed.
        dialog.dismiss();
    }

    private static void onCancelClicked(AlertDialog dialog, View clickedView) {
        if (listener != null) listener.onCancel();
        dialog.dismiss();
    }

    public static void setListener(LogOptionsListener listener) {
        LogOptionsDialog.listener = listener;
    }

    // Builds the dialog; showing it is left to the caller.
    public static AlertDialog showLogOptionsDialog(Activity activity, boolean isFullChecked, boolean isSummaryChecked) {

        // Wraps the activity in the light alert theme so the dialog window uses that theme.
        ContextThemeWrapper context =
                new ContextThemeWrapper(activity, R.style.AlertDialogLight_Theme);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
        builder.setView(dialogView);
        // Back presses and outside taps do nothing, leaving only the two buttons to close it here.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        CheckBox checkBoxFullLog = dialogView.findViewById(R.id.full_log_checkBox);
        // The initial state is set before the listener is attached, so it does not fire
        // onFullLogChanged; the same order holds for the summary box.
        checkBoxFullLog.setChecked(isFullChecked);
        checkBoxFullLog.setOnCheckedChangeListener((checkBox, checked) -> onFullLogChanged(checkBox, checked));
        CheckBox checkBoxSummaryLog = dialogView.findViewById(R.id.summary_log_checkBox);
        checkBoxSummaryLog.setChecked(isSummaryChecked);
        checkBoxSummaryLog.setOnCheckedChangeListener((checkBox, checked) -> onSummaryLogChanged(checkBox, checked));

        Button buttonContinue = dialogView.findViewById(R.id.buttonContinue);
        buttonContinue.setOnClickListener(clickedView -> onContinueClicked(dialog, clickedView));
        Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(clickedView -> onCancelClicked(dialog, clickedView));

        return dialog;
    }
}
