/*
 * Supplies spinner rows for carrier choices from its own array rather than from the base adapter's
 * list. The closed spinner and the dropdown show the same row, because getView delegates to
 * getDropDownView, which inflates a row layout and writes the carrier's name into it.
 */
package veltavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import analytics.BugseeTracker;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierResponse;

import java.util.Collection;

public class CarrierSpinnerAdapter extends ArrayAdapter<CarrierResponse> {
    /**
     * Backs getItem, getCount and the row text. It holds the constructor's array until the first
     * addAll replaces it.
     */
    private CarrierResponse[] carriers;
    private final LayoutInflater inflater;

    CarrierSpinnerAdapter(@NonNull Context context, @LayoutRes int resource,
                                 @NonNull CarrierResponse[] carriers) {
        // The base list starts empty; counts and items come from the array field instead.
        super(context, resource);
        this.carriers = carriers;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CarrierResponse getItem(int position) {
        return carriers[position];
    }

    /**
     * Replaces the array wholesale before the base list's change notice, so the notice reads the
     * new count and positions follow the collection's iteration order.
     */
    @Override
    public void addAll(@NonNull Collection<? extends CarrierResponse> collection) {
        carriers = collection.toArray(new CarrierResponse[0]);
        super.addAll(collection);
    }

    @Override
    public int getCount() {
        return carriers.length;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getDropDownView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup viewgroup) {
        // A new row is inflated on every call, so the view passed in is not reused.
        view = inflater.inflate(R.layout.fragment_spinner_row_item, viewgroup, false);
        TextView textView = view.findViewById(R.id.languageText);
        BugseeTracker.Companion.logView(textView);
        textView.setText(carriers[position].getName());
        return view;
    }
}
