/*
 * Shows a list of geocoded addresses, each with its formatted text and a confirm button, and
 * reports which one the user picks. onCreateViewHolder inflates a row into an AddressViewHolder,
 * onBindViewHolder fills it from the list, and a button tap passes the address and its position to
 * the AddressSelectListener given at construction.
 */
package app.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of GeoAddress items, stored as the caller's own list and not copied, so
     * getItemCount always reads its current size.
     */
    private final ArrayList addresses;
    private final Context context;
    private final AddressSelectListener listener;

    public interface AddressSelectListener{
        void onAddressSelected(GeoAddress address, int position);
    }

    public AddressListAdapter(Context context, ArrayList addresses, AddressSelectListener listener){
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    public void bindAddress(final AddressViewHolder viewHolder, final int position) {
        // The cast assumes every element is a GeoAddress.
        final GeoAddress address = (GeoAddress) this.addresses.get(position);
        viewHolder.addressText.setText(address.getFormattedAddress());
        viewHolder.useThisButton.setText(this.context.getString(R.string.confirm_address_use_this));
        // The click listener is replaced on each bind, so a recycled row reports the address and
        // position from its latest bind.
        viewHolder.useThisButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddressListAdapter.this.notifyAddressSelected(address, position, view);
            }
        });
    }

    public int getItemCount() {
        return this.addresses.size();
    }


    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        bindAddress((AddressViewHolder) recyclerViewHolder, position);
    }

    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_address_list_item, viewGroup, false);
        AddressViewHolder vh = new AddressViewHolder(view);
        return vh;
    }

    private void notifyAddressSelected(GeoAddress address, int position, View view){
        listener.onAddressSelected(address, position);
    }
}
