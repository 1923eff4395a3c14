/*
 * Lists map info-window entries in a RecyclerView, one row per ClusterItem, and fills each row
 * according to the item's type. Alert and weather rows show the item's title at a fixed width and
 * a details button, and tapping the row reports the item to the InfoWindowListener. Address rows
 * show a premise address with no button and no tap action. InfoWindowHolder holds the row views
 * that bindItem fills.
 */
package app.mapinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.PremiseResponse;

import java.util.ArrayList;

import common.StringUtils;

import cluster.ClusterItem;

import app.ui2.AddressConstants;

public class InfoWindowAdapter extends RecyclerView.Adapter {
    private final InfoWindowListener listener;
    /**
     * A raw list. bindItem casts each element to ClusterItem, so every element must be one.
     */
    private final ArrayList items;
    /**
     * Applied only to the titles of alert and weather rows.
     */
    private int titleWidth;

    public interface InfoWindowListener {
        void onAlertClick(ClusterItem alert);
        void onWeatherClick(ClusterItem item);
    }

    public InfoWindowAdapter(ArrayList items, InfoWindowListener listener, int titleWidth) {
        this.items = items;
        this.listener = listener;
        this.titleWidth = titleWidth;
    }

    private void onAlertClick(ClusterItem item, View view) {
        listener.onAlertClick(item);
    }

    /**
     * A holder keeps whatever was set by its previous bind, so each case sets the title, the
     * button visibility and the click listener again.
     */
    public void bindItem(InfoWindowHolder holder, int position) {
        final ClusterItem item = (ClusterItem) this.items.get(position);
        boolean condition;

        switch (item.getType()) {
            case ALERT:
                // A missing info object or title leaves the row blank instead of showing the
                // previous holder's text.
                if(item.getInfo() != null && item.getInfo().getTitle() != null) {
                    holder.titleView.setText(StringUtils.normalize(item.getInfo().getTitle()));
                } else {
                    holder.titleView.setText("");
                }
                holder.titleView.setWidth(titleWidth);
                // Inside this case the type is always ALERT, so condition is true: the details
                // button is shown and a tap reports the alert.
                condition = item.getType().equals(ClusterItem.Type.ALERT);
                holder.detailsButton.setVisibility(
                        condition ?
                                View.VISIBLE :
                                View.GONE
                );
                if(condition) {
                    holder.infoLayout.setOnClickListener(view -> onAlertClick(item, view));
                }
                break;

            case WEATHER:
                if(item.getInfo() != null && item.getInfo().getTitle() != null) {
                    holder.titleView.setText(StringUtils.normalize(item.getInfo().getTitle()));
                } else {
                    holder.titleView.setText("");
                }
                holder.titleView.setWidth(titleWidth);
                // As in the alert case, condition is always true here, so the button is shown and
                // a tap calls onWeatherClick.
                condition = item.getType().equals(ClusterItem.Type.WEATHER);
                holder.detailsButton.setVisibility(
                        condition ?
                                View.VISIBLE :
                                View.GONE
                );
                if(condition) {
                    holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onWeatherClick(item);
                        }
                    });
                }

                break;

            case ADDRESS:
                PremiseResponse premise = item.getPremise();

                // Set String text
                StringBuilder titleBuilder = new StringBuilder()
                        .append(premise.getFormattedAddress());
                // The separator is added only when the formatted address is non-empty. For
                // example, "12 Main St" in "Springfield" gives "12 Main St, Springfield, "
                // followed by the state name, while an empty address gives "Springfield, "
                // followed by the state name.
                if (titleBuilder.length() > 0) titleBuilder.append(", ");

                titleBuilder
                        .append(premise.getCity())
                        .append(", ")
                        .append(AddressConstants.getStateName(premise.getState()));

                holder.titleView.setText(titleBuilder.toString());

                // Set visibility of views
                holder.detailsButton.setVisibility(View.GONE);
                // The listener is cleared because a recycled holder may still carry the tap action
                // of an alert or weather row.
                holder.infoLayout.setOnClickListener(null);
                break;
            default:
                break;
        }
    }


    @Override
    public InfoWindowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_info_window, parent, false);
        return new InfoWindowHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates InfoWindowHolder instances.
        bindItem((InfoWindowHolder) holder, position);
    }

}
