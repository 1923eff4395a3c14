/*
 * Binds a RecyclerView over two lists joined end to end: positions below persons.size() show a
 * person's name and Glide-loaded photo, and the rest show an extra item's label and bitmap. Both
 * kinds share one row layout and the default single view type, so any recycled holder can show
 * either kind.
 */
package wb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;

import java.util.List;

import app.ui.input.AndroidUtilsKt;

/**
 * The person picker's list (app.ui2.AlertDialogFragment, sender 2): the persons first, then the
 * extra items, so adapter position persons.size() is the first extra item. Rows use the person
 * picker row layout, as the spinner adapters of app.person.adapter do.
 */
public final class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.RowHolder> {
    private final List<PersonResponse> persons;
    private final List<PersonItem> extraItems;

    public PersonAdapter(List<PersonResponse> persons, List<PersonItem> extraItems) {
        this.persons = persons;
        this.extraItems = extraItems;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_alert_dialog_people_recycler_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (position < this.persons.size()) {
            PersonResponse person = this.persons.get(position);
            String firstName = person.getFirstName();
            String lastName = person.getLastName();
            // Null name parts become empty strings, so a person with first name "Jo" and no last
            // name shows "Jo " with a trailing space.
            holder.nameView.setText(String.format("%s %s", firstName == null ? "" : firstName, lastName == null ? "" : lastName));
            // The spoken description wraps the name just shown through a string resource that
            // takes it as its argument.
            holder.nameView.setContentDescription(context.getString(R.string.personAsssociationAccessibility, holder.nameView.getText()));
            // The photo gets no spoken label of its own; the name view carries the description for
            // the row.
            holder.photoView.setContentDescription(null);
            // Glide refuses to start a load for a destroyed activity, so the photo is only
            // requested while the context's activity is alive.
            if (AndroidUtilsKt.isActivityAlive(context)) {
                Glide.with(context).load(person.getImageUrl()).placeholder(R.drawable.ic_profile_portal).error(R.drawable.ic_profile_portal).into(holder.photoView);
            }
        } else {
            // Extra items are indexed after the persons: with 3 persons, position 4 binds
            // extraItems.get(1).
            PersonItem item = this.extraItems.get(position - this.persons.size());
            holder.nameView.setText(item.getName());
            holder.nameView.setContentDescription(item.getName());
            holder.photoView.setContentDescription(null);
            holder.photoView.setImageBitmap(item.getImage());
        }
    }

    @Override
    public int getItemCount() {
        // Both lists are read on every call, so the count always matches the split used in
        // onBindViewHolder.
        return this.persons.size() + this.extraItems.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView photoView;

        RowHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.user_name);
            this.photoView = view.findViewById(R.id.user_photo);
        }
    }
}
