/*
 * Drives one collapsible section of a sectioned list: a header switch turns a group of contact
 * methods on or off, and while it is on, one checkbox row per contact appears below it. The
 * checked state decides whether any rows exist at all. The header switch sets it, and unticking
 * the last checked row clears it. Toggling the header selects or clears every contact and reports
 * this bulk change with a null item, while ticking a single row reports that contact. Two flags
 * mute the listeners while binding pushes saved state into recycled views.
 */
package app.ui.checklist;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.request.object.IdObject;

import app.contacts.Contact;
import sections.Section;
import sections.SectionConfig;
import app.ui.input.AndroidUtilsKt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MethodSettingsAdapter extends Section {

    private Context context;
    private ArrayList items;
    /**
     * Whether the section is expanded; getItemCount reports zero rows while this is false, so the
     * items stay in the list but are not shown.
     */
    private boolean checked;
    private String sectionKey;
    private String title;

    private SelectionListener listener;

    // Set while an item row is bound, so its checkbox listener ignores programmatic changes.
    private AtomicBoolean updating = new AtomicBoolean(false);
    // Set while the header is bound, so the switch listener ignores programmatic changes.
    private AtomicBoolean binding = new AtomicBoolean(false);

    public interface SelectionListener {
        void onSelectionChanged(String sectionKey, Contact item);
    }

    public MethodSettingsAdapter(Context context, String sectionKey, String title, boolean checked, ArrayList items, SelectionListener listener) {

        super(SectionConfig.builder().headerLayout(R.layout.method_header_item).itemLayout(R.layout.method_row_item).build());

        this.context = context;
        this.sectionKey = sectionKey;
        this.title = title;
        this.checked = checked;
        this.items = items;
        this.listener = listener;
    }

    /**
     * True when no contact reports isChecked, which includes an empty list.
     */
    private boolean noneSelected() {
        for(Contact item: (ArrayList<Contact>) items) {
            if((item).isChecked()) return false;
        }

        return true;
    }

    private void onHeaderToggled(HeaderHolder holder, CompoundButton buttonView, boolean isChecked) {
        // Skips the callback fired by toggle.setChecked during bindHeader, which would otherwise
        // select or clear every contact just because the header was redrawn.
        if(binding.get()) return;

        checked = isChecked;
        setAllChecked(isChecked);
        // Keeps the description in step with the new state and announces it, because the switch
        // text shows only the title.
        holder.toggle.setContentDescription(title + " " + context.getString(R.string.KIs) + " "
                + (isChecked? context.getString(R.string.KOn): context.getString(R.string.KOff)));
        holder.toggle.announceForAccessibility(title + " " + context.getString(R.string.KIs) + " "
                + (isChecked? context.getString(R.string.KOn): context.getString(R.string.KOff)));
    }

    private void onItemToggled(Contact item, CompoundButton buttonView, boolean isChecked) {
        // Ignores the callback from setChecked in bindItem; a recycled holder still carries the
        // previous row's listener, which would otherwise write the state into a different contact.
        if(updating.get()) return;

        item.setSelected(isChecked);

        // Unticking the last checked row turns the whole section off, so getItemCount drops to
        // zero.
        if(noneSelected()) checked = false;

        if(this.listener != null) this.listener.onSelectionChanged(sectionKey, item);
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {

        TextView title;
        SwitchCompat toggle;

        HeaderHolder(View view) {
            super(view);
            toggle = view.findViewById(R.id.settings_methods_switch);
            // The header is the switch alone, so the switch shows the title too.
            title = toggle;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox checkBox;

        ItemHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }

    private void setAllChecked(boolean checked) {

        for(Contact item: (ArrayList<Contact>) items) item.setSelected(checked);

        // A null item tells the listener that the whole section changed rather than one contact.
        if(this.listener != null) this.listener.onSelectionChanged(sectionKey, null);
    }

    /**
     * Does the same bulk update as setAllChecked but without notifying the listener, for state set
     * from outside.
     */
    private void applyChecked(boolean checked) {

        for(Contact item: (ArrayList<Contact>) items) item.setSelected(checked);
    }

    @Override
    public int getItemCount() {
        return checked ? (items == null ? 0 : items.size()) : 0;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        binding.set(true);

        MethodSettingsAdapter.HeaderHolder header = (MethodSettingsAdapter.HeaderHolder) holder;

        // Any checked contact forces the section on before the switch is drawn; getSelectedIds
        // returns null when nothing is checked, so the size test is only an extra guard.
        if(this.getSelectedIds() != null && this.getSelectedIds().size() > 0) checked = true;

        header.title.setText(title);
        header.toggle.setContentDescription(title + " " + context.getString(R.string.KIs) + " "
                + (checked? context.getString(R.string.KOn): context.getString(R.string.KOff)));
        header.toggle.setChecked(checked);

        header.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onHeaderToggled(header, buttonView, isChecked);
        });

        binding.set(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        updating.set(true);

        ItemHolder row = (ItemHolder) holder;

        Contact contact = (Contact) items.get(position);
        String value = contact.getValue();

        row.checkBox.setText(value);
        if(value.contains("@")) {
            row.checkBox.setContentDescription(context.getString(R.string.email_address) + " " + value);
        } else {
            row.checkBox.setContentDescription(context.getString(R.string.phone_number) + " " + JSON.splitPhoneNumber(value));
        }
        row.checkBox.setChecked(contact.isSelected());
        AndroidUtilsKt.tintCheckBox(context, row.checkBox, true, ContextCompat.getColor(context, R.color.KColorBrandingBgLight));

        row.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemToggled(contact, buttonView, isChecked);
        });

        // Cleared once binding is done, so later taps by the user reach onItemToggled.
        updating.set(false);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        return new MethodSettingsAdapter.HeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(View view) {
        return new MethodSettingsAdapter.ItemHolder(view);
    }

    /**
     * Builds an IdObject from the rank of each checked contact. Returns null rather than an empty
     * list when none are checked, and also null when there are no items.
     */
    public ArrayList getSelectedIds() {
        if(this.getItems() == null) return null;

        ArrayList list = new ArrayList();

        for(Contact item: (ArrayList<Contact>) this.getItems()) {
            if((item).isChecked()) list.add(new IdObject(item.getRank()));
        }

        return list.isEmpty()? null: list;
    }

    public ArrayList getItems() {
        return items;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes the section state and every contact's selection without any listener callback.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.applyChecked(checked);
    }
}
