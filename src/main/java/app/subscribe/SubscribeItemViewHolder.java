/*
 * Holds the views of one sub-list row, namely its label and the SMS, email and voice icons that
 * SubscribeAdapter.bindItem attaches the item's toggles to.
 */
package app.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

class SubscribeItemViewHolder extends RecyclerView.ViewHolder {
    TextView labelText;
    ImageView textIcon;
    ImageView emailIcon;
    ImageView voiceIcon;

    SubscribeItemViewHolder(View view) {
        super(view);
        this.labelText = (TextView)view.findViewById(R.id.subscribe_item_text);
        this.textIcon = (ImageView)view.findViewById(R.id.img_item_text);
        this.emailIcon = (ImageView)view.findViewById(R.id.img_item_email);
        this.voiceIcon = (ImageView)view.findViewById(R.id.img_item_voice);
    }
}
