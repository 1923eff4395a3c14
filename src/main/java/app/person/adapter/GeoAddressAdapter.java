/*
 * Shows a list of geocoded addresses in a RecyclerView: each row displays one address's formatted
 * text and has a button that passes that address to an optional click listener. Callers set the
 * list and the listener from outside; onBindViewHolder delegates to bindAddress, which reads the
 * current list by position.
 */
package app.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.FragmentAddressListItemBinding;

public final class GeoAddressAdapter extends RecyclerView.Adapter<GeoAddressAdapter.AddressViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any list is set. setAddresses replaces the
     * reference and does not notify the RecyclerView, so callers must refresh the adapter
     * themselves.
     */
    private List<GeoAddressModel> addresses = new ArrayList<>();
    private GeoAddressAdapter.OnAddressClickListener listener;

    public final void setListener(OnAddressClickListener listener) {
        this.listener = listener; // Store the listener
    }

    public final void setAddresses(List<GeoAddressModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.addresses = list;
    }

    /**
     * Does nothing when no listener is set; the View argument is not used.
     */
    private final void onAddressClick(GeoAddressModel geoAddress, View view) {
        Intrinsics.checkNotNullParameter(geoAddress, "$geoAddress");
        OnAddressClickListener onAddressClickListener = this.listener;
        if (onAddressClickListener != null) {
            onAddressClickListener.onAddressClick(geoAddress);
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FragmentAddressListItemBinding binding = FragmentAddressListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AddressViewHolder(binding);
    }

    public void bindAddress(AddressViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Captured as final so the click handler reports the address bound at this moment, not
        // whatever later takes this position.
        final GeoAddressModel geoAddress = addresses.get(position);
        holder.getBinding().addressTextView.setText(geoAddress.getFormattedAddress());
        holder.getBinding().addressUseThis.setOnClickListener((View view) -> {
            onAddressClick(geoAddress, view);
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindAddress(holder, position);
    }

    public interface OnAddressClickListener {
        void onAddressClick(GeoAddressModel address);
    }

    /**
     * Keeps the inflated binding so bindAddress can reach the row's text view and button directly.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        private final FragmentAddressListItemBinding binding;

        public AddressViewHolder(FragmentAddressListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FragmentAddressListItemBinding getBinding() {
            return binding;
        }
    }
}
