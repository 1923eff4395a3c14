/*
 * Holds one checkbox row for a RecyclerView list, looking up the checkbox once at creation so each
 * bind can reuse it, and makes the row itself clickable.
 */
package app.ui.checklist;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

class CheckboxViewHolder extends RecyclerView.ViewHolder {
    final AppCompatCheckBox checkBox;

    CheckboxViewHolder(View view) {
        super(view);
        checkBox = view.findViewById(R.id.checkBox);
        itemView.setClickable(true);
    }
}
