/*
 * Shows each reminder contact from the view model as a checkbox row, and accepts taps as changes
 * only while the network is available. Before each change, the current reminders are deep-copied
 * into snapshot and the listener is told. After the save, the caller must call commitChanges,
 * which either restores that copy or takes a fresh one. Offline taps rebind the row from unchanged
 * data and notify the listener.
 */
package app.person.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import models.AccountSettingsViewModel
import app.ui.input.isNetworkAvailable
import app.ui.input.TextKt.spaceOutChars
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel
import app.databinding.GenericRecyclerRowCheckboxBinding

class ReminderSelectionAdapter : RecyclerView.Adapter<ReminderSelectionAdapter.ReminderViewHolder>() {

    class ReminderViewHolder(val binding: GenericRecyclerRowCheckboxBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ReminderSelectionListener {
        fun onItemChecked(items: List<PersonUpdateReminderModel>, position: Int)
        fun onOfflineTap()
    }

    var dataSource: AccountSettingsViewModel? = null
    var snapshot: List<PersonUpdateReminderModel>? = null
    var listener: ReminderSelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        return GenericRecyclerRowCheckboxBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let {
            // The click listener is attached once per holder here rather than on every bind. It
            // reads the holder's position at tap time.
            ReminderViewHolder(it).also { holder -> bindClickListener(holder, parent.context) }
        }
    }

    private fun bindClickListener(viewHolder: ReminderViewHolder, context: Context?) {
        viewHolder.itemView.setOnClickListener { view ->
            onItemClick(viewHolder, context, this, view)
        }
    }

    private fun onItemClick(
        viewHolder: ReminderViewHolder,
        context: Context?,
        adapter: ReminderSelectionAdapter,
        view: View
    ) {
        viewHolder.adapterPosition.also { position ->
            if (context?.isNetworkAvailable() == true) {
                adapter.dataSource?.reminders?.let {
                    // Keep a copy of the list so it can be restored later
                    adapter.apply {
                        snapshot = it.map { item -> item.copy() }
                    }
                    // The checkbox has already toggled itself when the click fires, so its new
                    // state is copied into the model. The cast requires the row's root view to be
                    // an AppCompatCheckBox.
                    it[position].isChecked = (view as AppCompatCheckBox).isChecked
                    adapter.listener?.onItemChecked(it, position)
                }
            } else {
                adapter.apply {
                    // Rebinding resets the checkbox to the model's unchanged isChecked value,
                    // which undoes the visual toggle from the tap.
                    notifyItemChanged(position)
                    listener?.onOfflineTap()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminder = dataSource?.reminders?.get(position)
        val binding = holder.binding

        reminder?.let { item ->
            binding.checkBox.apply {
                isChecked = item.isChecked
                text = item.deviceDetail
                context?.also {
                    contentDescription = getContactDescription(it, item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource?.reminders?.size ?: 0
    }

    // Restores the list from the snapshot after a failed save, otherwise takes a new snapshot of the current list
    fun commitChanges(saveFailed: Boolean) {
        // runCatching swallows any exception from the restore or the refresh. Restoring assigns a
        // copy, so the snapshot stays intact for a later failure.
        if (saveFailed) {
            runCatching {
                snapshot?.let { list -> dataSource?.reminders = list.map { it.copy() } }
                notifyDataSetChanged()
            }
        } else {
            dataSource?.reminders?.let { list ->
                snapshot = list.map { it.copy() }
            }
        }
    }

    private fun getContactDescription(context: Context, item: PersonUpdateReminderModel): String {
        val contactType = if (item.deviceDetail.contains("@")) {
            context.getString(R.string.email_address) + " " + item.deviceDetail
        } else {
            context.getString(R.string.phone_number) + " " + spaceOutChars(item.deviceDetail)
        }
        return contactType
    }
}
