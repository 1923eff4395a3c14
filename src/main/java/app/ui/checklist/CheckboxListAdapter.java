package app.ui.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderEmail;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderPhone;

import app.contacts.Contact;
import app.ui.input.AndroidUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows email addresses and phone numbers as a list of checkboxes that the user can toggle.
 */
public class CheckboxListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the values to be the body of this list.
     */
    private final ArrayList mValues;

    private final Context context;

    private Listener listener;

    /**
     * Resolved once here and reused for every bound row.
     */
    private final int checkedColor;

    /**
     * Create a {@link RecyclerView} adapter.
     *
     * @param context  The context used for strings and colors.
     * @param mValues Values to be displayed and toggled by the user.
     */
    public CheckboxListAdapter(Context context, ArrayList mValues) {
        this.context = context;
        this.checkedColor = ContextCompat.getColor(context, R.color.KColorBrandingBgLight);

        this.mValues = mValues;
    }

    public interface Listener {
        /**
         * This is called when the underlying {@link CompoundButton} in the {@link RecyclerView}
         * has been toggled.
         * @param buttonView The CheckBox that's being toggled
         * @param item The item underneath the CheckBox
         */
        void onItemToggled(CompoundButton buttonView, Contact item);

        /**
         * This is called when a checkbox in the list has been clicked.
         */
        void onRowClicked();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.generic_recycler_row_checkbox, parent, false);
        return new CheckboxViewHolder(view);
    }

    /**
     * Called whenever a CompoundButton item in the RecyclerView has been clicked or otherwise
     * altered.
     *
     * @param item Which item corresponding to the toggled checkbox
     * @param checkBox The toggled CompoundButton
     * @param isChecked Whether or not the item has been toggled on or off
     */
    private void onItemCheckChanged(Contact item,
                                CompoundButton checkBox,
                                boolean isChecked) {
        // Stores the choice on the contact itself, so a recycled row restores it from isSelected()
        // when rebound.
        item.setSelected(isChecked);

        if (this.listener != null) {
            this.listener.onItemToggled(checkBox, item);
        }
    }

    private void onRowClicked(View itemView) {
        if (this.listener != null) {
            this.listener.onRowClicked();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((CheckboxViewHolder) holder, position);
    }

    public ArrayList getItems() {
        return mValues;
    }

    /**
     * Null only when the items list is null; an empty list if there are no email contacts.
     * Unchecked emails are included with their flag.
     */
    public List getEmailReminders() {
        if (this.getItems() == null) {
            return null;
        }

        List list = new ArrayList();

        for (Contact item: (ArrayList<Contact>) this.getItems()) {
            if (item.getType() == Contact.ContactType.EMAIL) {
                list.add(new ProfileReminderEmail(item.getValue(), item.isChecked()));
            }
        }

        return list;
    }

    /**
     * Null only when the items list is null; unchecked phones are included with their flag.
     */
    public List getPhoneReminders() {
        if (this.getItems() == null) {
            return null;
        }

        List list = new ArrayList();

        for (Contact item: (ArrayList<Contact>) this.getItems()) {
            if (item.getType() == Contact.ContactType.PHONE) {
                list.add(new ProfileReminderPhone(item.getValue(), item.isChecked()));
            }
        }

        return list;
    }

    public void bindRow(final CheckboxViewHolder holder, int position) {
        final Contact contact = (Contact) mValues.get(position);
        String value = contact.getValue();

        holder.checkBox.setText(value);
        // A value containing "@" is read out as an email address; anything else is read out as a
        // phone number.
        if (value.contains("@")) {
            holder.checkBox.setContentDescription(context.getString(R.string.email_address) + " "
                                                  + value);
        } else {
            holder.checkBox.setContentDescription(context.getString(R.string.phone_number) + " "
                                                  + JSON.splitPhoneNumber(value));
        }
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(contact.isSelected());
        AndroidUtilsKt.tintCheckBox(context, holder.checkBox, true, checkedColor);

        // Replaced on every bind so a recycled row reports the contact it now shows.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemCheckChanged(contact, buttonView, isChecked);
        });

        // On a tap, CompoundButton toggles before running click listeners, so onItemToggled is
        // reported before onRowClicked.
        holder.checkBox.setOnClickListener(v -> {
            onRowClicked(v);
        });
    }
}
