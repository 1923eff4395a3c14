/*
 * Shows one row per PublicAlertViewModel in items; each row is inflated from MapInfoWindowBinding2
 * and shows the alert title. bindItem sets the title and a click listener that captures the bound
 * position; a click looks up that position in items and passes the item to listener when one is
 * set. setItems stores the given list itself and calls no notify method, so the caller must notify
 * the adapter after replacing or changing the list.
 */
package ui.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alerts.PublicAlertViewModel;

import app.databinding.MapInfoWindowBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends RecyclerView.Adapter {
    private List<PublicAlertViewModel> items = new ArrayList<>();
    private ItemClickListener listener;


    public interface ItemClickListener {
        void onItemClick(PublicAlertViewModel item);
    }

    /**
     * Uses the position captured at bind time, so if items shrinks before the row is bound again,
     * get(i) throws IndexOutOfBoundsException.
     */
    private static final void handleItemClick(ItemListAdapter this$0, int i, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ItemClickListener itemClickListener = this$0.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this$0.items.get(i));
        }
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBinding().windowTitleText.setText(this.items.get(position).getAlertTitle());
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was last bound to.
        holder.itemView.setOnClickListener(view -> handleItemClick(this, position, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MapInfoWindowBinding2 inflate = MapInfoWindowBinding2.inflateAndAttach(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemViewHolder(inflate);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final MapInfoWindowBinding2 binding;

        public ItemViewHolder(MapInfoWindowBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MapInfoWindowBinding2 getBinding() {
            return this.binding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Reads the current list, so the count changes as soon as setItems runs.
        return this.items.size();
    }

    public final void setItems(List<PublicAlertViewModel> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
