package subscribe;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.preferences.IdModel;
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel;
import com.ixvirio.mysmart911.viewmodels.ContactMethodSectionViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.databinding.MethodHeaderItemBinding;
import app.databinding.MethodRowItemBinding;
import sections.Section;
import sections.SectionConfig;

/**
 * One contact method (text or email) on the subscriptions screen: a header switch that turns the
 * method on or off for all its contacts, and, while it is on, a checkbox per contact.
 */
public class ContactMethodSection extends Section {

    /**
     * item is null when the header switch changed the whole section.
     */
    public interface Listener {
        void onContactMethodToggled(String sectionTag, PersonUpdateReminderModel item);
    }

    private final ContactMethodSectionViewModel viewModel;
    private final Listener listener;
    private final List<PersonUpdateReminderModel> items;
    // The contacts enabled for alerts as loaded, to tell later whether the selection changed.
    private final List<PersonUpdateReminderModel> loadedEnabled;
    // Set while a row or the header binds, so setChecked there is not taken as a user change.
    private final AtomicBoolean binding = new AtomicBoolean(false);

    public ContactMethodSection(ContactMethodSectionViewModel viewModel, Listener listener) {
        super(SectionConfig.builder().headerLayout(R.layout.method_header_item).itemLayout(R.layout.method_row_item).build());
        this.viewModel = viewModel;
        this.listener = listener;
        this.items = viewModel.getItemList() == null ? Collections.emptyList() : viewModel.getItemList();
        this.loadedEnabled = new ArrayList<>();
        for (PersonUpdateReminderModel item : items) {
            if (item.isChecked()) {
                loadedEnabled.add(item.copy(item.isChecked(), item.getDeviceDetail(), item.getType(), item.getPersonId(), item.getPhoneType()));
            }
        }
    }

    public List<PersonUpdateReminderModel> getContactMethods() {
        return items;
    }

    /**
     * The contacts checked now.
     */
    public List<PersonUpdateReminderModel> getEnabledMethods() {
        List<PersonUpdateReminderModel> enabled = new ArrayList<>();
        for (PersonUpdateReminderModel item : items) {
            if (item.isChecked()) {
                enabled.add(item);
            }
        }
        return enabled;
    }

    /**
     * The contacts that were enabled for alerts when the section was loaded.
     */
    public List<PersonUpdateReminderModel> getAvailableMethods() {
        return loadedEnabled;
    }

    /**
     * The ids of the checked contacts; null rather than an empty list when none is checked.
     */
    public List<IdModel> getSelectedIds() {
        List<IdModel> ids = new ArrayList<>();
        for (PersonUpdateReminderModel item : items) {
            if (item.isChecked() && item.getPersonId() != null) {
                ids.add(new IdModel(item.getPersonId()));
            }
        }
        return ids.isEmpty() ? null : ids;
    }

    public boolean isSectionChecked() {
        return viewModel.getHeaderIsChecked();
    }

    /**
     * Sets the header and every contact to the value, without telling the listener.
     */
    public void setSectionChecked(boolean checked) {
        viewModel.setHeaderIsChecked(checked);
        for (PersonUpdateReminderModel item : items) {
            item.setChecked(checked);
        }
    }

    private String describe(Context context, boolean checked) {
        return viewModel.getTitle() + " " + context.getString(R.string.KIs) + " "
                + context.getString(checked ? R.string.KOn : R.string.KOff);
    }

    @Override
    public int getItemCount() {
        return viewModel.getHeaderIsChecked() ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        return new HeaderHolder(MethodHeaderItemBinding.bind(view));
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(View view) {
        return new ItemHolder(MethodRowItemBinding.bind(view));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        binding.set(true);
        // Any checked contact turns the method on.
        if (getSelectedIds() != null) {
            viewModel.setHeaderIsChecked(true);
        }
        androidx.appcompat.widget.SwitchCompat toggle = ((HeaderHolder) holder).binding.switchCompat;
        Context context = toggle.getContext();
        toggle.setText(viewModel.getTitle());
        toggle.setContentDescription(describe(context, viewModel.getHeaderIsChecked()));
        toggle.setChecked(viewModel.getHeaderIsChecked());
        toggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (binding.get()) return;
            setSectionChecked(isChecked);
            toggle.setContentDescription(describe(context, isChecked));
            toggle.announceForAccessibility(toggle.getContentDescription());
            if (listener != null) listener.onContactMethodToggled(viewModel.getSectionTag(), null);
        });
        binding.set(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        binding.set(true);
        PersonUpdateReminderModel item = items.get(position);
        androidx.appcompat.widget.AppCompatCheckBox checkBox = ((ItemHolder) holder).binding.checkBox;
        Context context = checkBox.getContext();
        checkBox.setText(item.getDeviceDetail());
        checkBox.setContentDescription(context.getString("EMAIL".equals(item.getType()) ? R.string.email_address : R.string.phone_number)
                + " " + item.getDeviceDetail());
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (binding.get()) return;
            item.setChecked(isChecked);
            // Unchecking the last contact turns the method off.
            if (getSelectedIds() == null) viewModel.setHeaderIsChecked(false);
            if (listener != null) listener.onContactMethodToggled(viewModel.getSectionTag(), item);
        });
        binding.set(false);
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final MethodHeaderItemBinding binding;

        HeaderHolder(MethodHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final MethodRowItemBinding binding;

        ItemHolder(MethodRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
