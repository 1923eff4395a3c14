/*
 * Shows a non-cancelable date picker and, for request code 3, broadcasts the chosen date within
 * the app. newInstance packs a request code, a title and an optional preset date into the
 * arguments. onCreateDialog reads them to open the picker at the preset date or at today, and caps
 * selectable dates at now. onDateSet sends the pick through LocalBroadcastManager; picks made
 * under any other request code are dropped.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

import analytics.BugseeTracker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private void sendSelectedDate(ArrayList usersDateSelection) {
        Intent basicIntent = new Intent("com.ixvirio.mysmart911.basic_intent");
        basicIntent.putIntegerArrayListExtra("com.ixvirio.mysmart911.user_selected_date", usersDateSelection);
        // Only receivers registered with LocalBroadcastManager in this process get the intent, and
        // getContext() requires the fragment to be attached.
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(basicIntent);
    }

    public static DatePickerFragment newInstance(int requestCode, String title, ArrayList<String> prefDate) {
        Bundle args = new Bundle();
        args.putInt("sender", requestCode);
        args.putString("title", title);
        args.putStringArrayList("selectedDateMmYyyyDd", prefDate);

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        // The dialog cannot be dismissed with back or an outside tap.
        fragment.setCancelable(false);

        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BugseeTracker.Companion.logFragment(this, getActivity());

        DatePickerDialog.OnDateSetListener listener;
        DatePicker datePicker;
        DatePickerDialog localDatePicker;
        final Calendar calendar = Calendar.getInstance();
        // Stored date is [month, year, day] with a 1-based month
        ArrayList<String> prefDate = getArguments().getStringArrayList("selectedDateMmYyyyDd");
        if (prefDate != null && prefDate.size() == 3) {
            listener = this;
            // Example: ["7","2020","15"] opens at 15 July 2020, because DatePickerDialog wants a
            // 0-based month (7 - 1 = 6). A non-numeric string throws NumberFormatException.
            localDatePicker = new DatePickerDialog(getContext(), listener, Integer.valueOf(prefDate.get(1)), Integer.valueOf(prefDate.get(0)) - 1,
                    Integer.valueOf(prefDate.get(2)));
            localDatePicker.setTitle(getArguments().getString("title") != null ? getArguments().getString("title") : "");
            datePicker = localDatePicker.getDatePicker();
        } else {
            listener = this;
            localDatePicker = new DatePickerDialog(getContext(), listener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            localDatePicker.setTitle(getArguments().getString("title") != null ? getArguments().getString("title") : "");
            datePicker = localDatePicker.getDatePicker();
        }
        // calendar still holds the current time in both branches, so no future date can be chosen.
        datePicker.setMaxDate(calendar.getTimeInMillis());
        return localDatePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Reads the code newInstance stored under "sender".
        int mRequestCode = getArguments().getInt("sender");

        if (mRequestCode == 3) {
            ArrayList<Integer> date = new ArrayList<>();
            // The outgoing order is [month, day, year] with a 1-based month, unlike the incoming
            // [month, year, day]. Picking 15 July 2020 (month 6) sends [7, 15, 2020].
            date.add(month + 1);
            date.add(day);
            date.add(year);
            sendSelectedDate(date);
        }
    }
}
