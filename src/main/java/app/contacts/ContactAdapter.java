/*
 * Shows Contact entries as checkbox rows and tracks which ones are checked in two places: on each
 * Contact and in a SparseBooleanArray keyed by position. bindContact fills a row from its contact
 * and records the current selection in checkedStates. It then attaches a listener that calls
 * updateChecked, which updates both places when the user toggles the box. Callers read the results
 * through getContacts or getCheckedStates.
 */
package app.contacts;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;

import analytics.BugseeTracker;

import app.ui.input.AndroidUtilsKt;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    private final Context context;
    private ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Keyed by the holder's adapter position at bind or tap time, not by contact identity, so each
     * entry follows list order.
     */
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    private int accentColor;

    /**
     * With a null context the passed list is not stored and the empty default list stays, so
     * getItemCount returns 0.
     */
    public ContactAdapter(Context context, ArrayList<Contact> contacts) {
        this.context = context;
        if (context != null) {
            accentColor = ContextCompat.getColor(context, R.color.KColorSplashTopThirdGreen);
            this.contacts = contacts;
        }

    }

    private void updateChecked(Contact contact, ContactViewHolder holder, final CompoundButton buttonView,
                               final boolean isChecked) {
        contact.setSelected(isChecked);
        // Uses the same holder.getAdapterPosition() key that bindContact writes, so a tap overwrites the state
        // stored at bind time.
        checkedStates.put(holder.getAdapterPosition(), isChecked);
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void bindContact(ContactViewHolder holder, int position) {
        if (!contacts.isEmpty()) {
            final Contact contact = contacts.get(position);
            String contactText = contact.getValue();
            BugseeTracker.Companion.logView(holder.checkBox);

            // determine if it is an email or phone to format
            if (contactText.contains("@")) {
                holder.checkBox.setText(contactText);
                holder.checkBox.setContentDescription("Email address " + contactText);
            } else {
                holder.checkBox.setText(JSON.formatAmericanPhoneNumber(contactText));
                holder.checkBox.setContentDescription("Phone number " + JSON.splitPhoneNumber(contactText));
            }

            // a recycled holder must not report this state to the contact it showed before
            holder.checkBox.setOnCheckedChangeListener(null);
            // The listener was cleared on the previous line, so this programmatic change does not
            // trigger updateChecked.
            holder.checkBox.setChecked(contact.isSelected());
            checkedStates.put(holder.getAdapterPosition(), contact.isSelected());
            if (context != null) {
                AndroidUtilsKt.tintCheckBox(context, holder.checkBox, true, accentColor);
            }
            // The lambda captures this contact and holder, so a later tap updates the contact
            // bound here.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    updateChecked(contact, holder, buttonView, isChecked));
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.generic_recycler_row_checkbox, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        bindContact(holder, position);
    }
}
