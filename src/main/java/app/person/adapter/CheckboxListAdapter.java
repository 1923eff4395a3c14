/*
 * RecyclerView adapter that shows ProfileReminderViewModel items as checkboxes labeled with each
 * item's contact, and writes every toggle back to that item's checked flag. replaceItems copies a
 * new list into the adapter's own list and redraws all rows. getItems exposes that same list, so
 * edits made through it reach the view only after a notify call.
 */
package app.person.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.viewmodel.ProfileReminderViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.GenericRecyclerRowCheckboxBinding;

public final class CheckboxListAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list: replaceItems copies into it, so later changes to the caller's
     * list do not show here.
     */
    private final List<ProfileReminderViewModel> items = new ArrayList<>();

    public final List<ProfileReminderViewModel> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private final GenericRecyclerRowCheckboxBinding binding;

        public CheckboxViewHolder(GenericRecyclerRowCheckboxBinding genericRecyclerRowCheckboxBinding) {
            super(genericRecyclerRowCheckboxBinding.getRoot());
            Intrinsics.checkNotNullParameter(genericRecyclerRowCheckboxBinding, "binding");
            this.binding = genericRecyclerRowCheckboxBinding;
        }

        public final GenericRecyclerRowCheckboxBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The view model holds the checked state, so a recycled row reads it back correctly in
     * bindItem.
     */
    private static final void onItemChecked(ProfileReminderViewModel profileReminderViewModel, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(profileReminderViewModel, "$item");
        profileReminderViewModel.setChecked(z);
    }

    public final void replaceItems(List<ProfileReminderViewModel> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // Because the list is cleared first, passing the list from getItems back in would leave it
        // empty.
        this.items.clear();
        this.items.addAll((Collection) list);
        notifyDataSetChanged();
    }

    public void bindItem(CheckboxViewHolder checkboxViewHolder, int i) {
        Intrinsics.checkNotNullParameter(checkboxViewHolder, "holder");
        ProfileReminderViewModel profileReminderViewModel = this.items.get(i);
        // The old listener is removed before setChecked; otherwise restoring this row's state
        // would fire the listener of the item the row showed before and overwrite that item's
        // flag.
        checkboxViewHolder.getBinding().checkBox.setOnCheckedChangeListener(null);
        checkboxViewHolder.getBinding().checkBox.setChecked(profileReminderViewModel.isChecked());
        checkboxViewHolder.getBinding().checkBox.setText(profileReminderViewModel.getContact());
        checkboxViewHolder.getBinding().checkBox.setOnCheckedChangeListener((compoundButton, z) -> onItemChecked(profileReminderViewModel, compoundButton, z));
        checkboxViewHolder.getBinding().checkBox.setText(this.items.get(i).getContact());
    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        GenericRecyclerRowCheckboxBinding inflate = GenericRecyclerRowCheckboxBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CheckboxViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on every holder coming from onCreateViewHolder.
        bindItem((CheckboxViewHolder) viewHolder, i);
    }
}
