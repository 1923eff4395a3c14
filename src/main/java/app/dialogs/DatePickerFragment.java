/*
 * Opens a date picker on the current date, blocks later dates, and passes the chosen year, month
 * and day to an optional three-argument callback.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private kotlin.jvm.functions.Function3 listener;

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker view, int year, int monthofyear, int dayofmonth) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.functions.Function3 dateSelectionListener = this.listener;
        if (dateSelectionListener != null) {
            // The month arrives as DatePicker reports it, zero-based; without setListener the
            // selection is dropped.
            dateSelectionListener.invoke(year, monthofyear, dayofmonth);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this, year, month, day);
        // The maximum is the current moment, so future dates cannot be selected.
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        return dialog;
    }

    public final void setListener(kotlin.jvm.functions.Function3 listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is not saved in any bundle, so a fragment recreated by the system has none
        // until this is called again.
        this.listener = listener;
    }
}
