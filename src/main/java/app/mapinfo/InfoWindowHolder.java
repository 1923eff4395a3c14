/*
 * Holds the title, details button and row layout of one map info-window row, looked up once when
 * the holder is created, so that InfoWindowAdapter.bindItem can fill them without further lookups.
 */
package app.mapinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

class InfoWindowHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final LinearLayout detailsButton;
    final RelativeLayout infoLayout;

    InfoWindowHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.info_window_title);
        detailsButton = view.findViewById(R.id.info_window_details_button);
        infoLayout = view.findViewById(R.id.info_window_layout);
        // Makes the row's root view clickable.
        itemView.setClickable(true);
    }
}
