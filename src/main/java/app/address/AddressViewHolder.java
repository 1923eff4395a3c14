/*
 * Holds one address row's text and button views, looked up once by id when the row is created so
 * that binding does not search the layout again.
 */
package app.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

class AddressViewHolder extends RecyclerView.ViewHolder {
    final TextView addressText;
    final TextView useThisButton;

    AddressViewHolder(View v) {
        super(v);
        this.addressText = (TextView) v.findViewById(R.id.address_textView);
        this.useThisButton = (TextView) v.findViewById(R.id.address_use_this);
    }
}
