/*
 * Adapts a list of AddressType values to a spinner: the closed spinner inflates the row layout
 * given to the constructor, the open list inflates a shared dropdown layout, and both fill the
 * same text view through bindRow.
 */
package spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.request.AddressType;

import java.util.List;

/**
 * Spinner of address types: each row shows the type's display text in the row layout's text view.
 */
public class AddressTypeSpinnerAdapter extends ArrayAdapter<AddressType> {
    /**
     * Stored for getView, which inflates it for the selected item shown in the closed spinner.
     */
    private final int rowResource;

    public AddressTypeSpinnerAdapter(Context context, @LayoutRes int resource, List<AddressType> addressTypes) {
        super(context, resource, addressTypes);
        this.rowResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent, rowResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(position, convertView, parent, R.layout.fragment_spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as is, so both layouts must contain the languageText view; the
        // layout argument only matters when a new view is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        TextView textView = view.findViewById(R.id.languageText);
        AddressType addressType = getItem(position);
        // A null item shows an empty string instead of failing on getAddressTypeText.
        textView.setText(addressType != null ? addressType.getAddressTypeText() : "");
        return view;
    }
}
