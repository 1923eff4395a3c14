/*
 * Shows one row per invitee with a name and phone line, an optional profile image and a checkbox.
 * The checkbox writes its state straight into the InviteeResponse it shows, so the selection lives
 * in the caller's list and not in the views. The listener is called after each toggle, and
 * getSelectedInvitees or getSelectedCount can then recount by scanning that same list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.InviteeResponse;

import java.util.ArrayList;

import app.ui.input.AndroidUtilsKt;
import app.ui.input.TextKt;

/**
 * The household invitees of the older invite screen, each row with a checkbox that marks the
 * invitee selected; the listener hears of every change.
 */
public class InviteeAdapter extends RecyclerView.Adapter<InviteeAdapter.ViewHolder> {

    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    private final Context context;
    /**
     * Kept by reference, not copied: the selection flags the checkboxes set land on the caller's
     * own objects.
     */
    private final ArrayList<InviteeResponse> invitees;
    /**
     * May be null; it is checked before every call.
     */
    private final SelectionChangeListener listener;

    public InviteeAdapter(Context context, ArrayList<InviteeResponse> invitees, SelectionChangeListener listener) {
        this.context = context;
        this.invitees = invitees;
        this.listener = listener;
    }

    /**
     * The invitees whose checkbox is checked, in list order.
     */
    public ArrayList<InviteeResponse> getSelectedInvitees() {
        // A fresh list is built on every call by a full scan, so the result reflects the latest
        // checkbox changes.
        ArrayList<InviteeResponse> selected = new ArrayList<>();
        for (InviteeResponse invitee : invitees) {
            if (invitee.isSelected()) {
                selected.add(invitee);
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        // Builds the whole selected list just to count it, which costs a full scan per call.
        return getSelectedInvitees().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_invite_household_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Line 1 shows the name, line 2 the formatted phone number; without a name the number takes
     * line 1.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InviteeResponse invitee = invitees.get(position);
        String name = invitee.getFirstName() != null
                ? (invitee.getLastName() != null ? invitee.getFirstName() + " " + invitee.getLastName() : invitee.getFirstName())
                : null;
        String phone = invitee.getPhoneNumber() != null ? TextKt.formatPhoneInput(invitee.getPhoneNumber()) : null;
        if (name != null) {
            holder.line1.setText(name);
            holder.line2.setText(phone);
            holder.line2.setVisibility(phone != null ? View.VISIBLE : View.GONE);
        } else {
            holder.line1.setText(phone);
            holder.line2.setVisibility(View.GONE);
        }
        // The image loads only while the context's activity is alive. Otherwise, or when there is
        // no URL, the image view is hidden, so a recycled row never shows a stale picture.
        if (invitee.getImageUrl() != null && AndroidUtilsKt.isActivityAlive(context)) {
            Glide.with(context).load(invitee.getImageUrl()).into(holder.image);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The holder may be recycled from another row. Without clearing the old listener first,
        // setChecked would fire it and flip the previous invitee's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(invitee.isSelected());
        // The lambda captures this position's invitee, so a later toggle updates the right object
        // even after rebinding.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            invitee.setSelected(checked);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return invitees.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView line1;
        final TextView line2;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            line1 = view.findViewById(R.id.householdDetailsLine1);
            line2 = view.findViewById(R.id.householdDetailsLine2);
            image = view.findViewById(R.id.profileImage);
        }
    }
}
