/*
 * Binds each menu entry to an android.R.layout.simple_list_item_1 row showing its title resource.
 * A tap on a row passes that row's view and entry to the callback. The entry list is kept by
 * reference, so changes to it need the usual RecyclerView notify calls.
 */
package bc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of menu entries, one text row each; a tap on a row goes to the callback with its entry.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.RowHolder> {

    /** Told of the chosen entry. Does nothing unless overridden. */
    public interface Callback {
        /**
         * The default body is empty, so an implementer that ignores taps need not override it.
         */
        default void onMenuItemClicked(View view, MenuItems.Item item) {
        }
    }

    private final Context context;
    private final List<MenuItems.Item> items;
    private final Callback callback;

    public MenuAdapter(Context context, List<MenuItems.Item> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        MenuItems.Item item = this.items.get(position);
        // getTitleRes is a string resource id, so setText looks up the string.
        holder.titleView.setText(item.getTitleRes());
        // The listener is replaced on each bind so a recycled row reports its current entry. The
        // callback is dereferenced on tap, so it must not be null.
        holder.itemView.setOnClickListener(view -> this.callback.onMenuItemClicked(view, item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        RowHolder(View view) {
            super(view);
            // text1 is the TextView inside simple_list_item_1.
            this.titleView = view.findViewById(android.R.id.text1);
        }
    }
}
