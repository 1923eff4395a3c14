/*
 * Wraps one checkbox row. It finds the checkbox once when the row is created, logs it with the
 * analytics tracker and makes the row clickable, so binding only has to set the text and checked
 * state.
 */
package app.contacts;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

import analytics.BugseeTracker;

class ContactViewHolder extends RecyclerView.ViewHolder {
    final AppCompatCheckBox checkBox;

    ContactViewHolder(View view) {
        super(view);
        checkBox = view.findViewById(R.id.checkBox);
        BugseeTracker.Companion.logView(checkBox);
        itemView.setClickable(true);

    }
}
