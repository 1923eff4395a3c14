/*
 * Looks up the eight child views of an inbox row once, when the row is inflated, so InboxAdapter
 * can bind each item through field access instead of repeated searches. The fields are
 * package-private and final, and any id missing from the layout leaves its field null.
 */
package app.inbox2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

import de.hdodenhof.circleimageview.CircleImageView;

class InboxRowViewHolder extends RecyclerView.ViewHolder {
    final CircleImageView domainIconView;
    final ImageView mailboxIconView;
    final TextView bodyView;
    final TextView copyBodyView;
    final TextView copyTitleView;
    final TextView titleView;
    final FrameLayout rowParent;
    final TextView sentDateView;

    InboxRowViewHolder(View itemView) {
        super(itemView);
        // This is the only field the adapter checks for null before binding.
        this.domainIconView = itemView.findViewById(R.id.domainIconCircleImageView);
        this.titleView = itemView.findViewById(R.id.messageTitleTextView);
        this.bodyView = itemView.findViewById(R.id.messageBodyTextView);
        // The copy views get the title text again and the faded swipe-delete text, as set in
        // InboxAdapter.bindInboxRow.
        this.copyTitleView = itemView.findViewById(R.id.copyMessageTitleTextView);
        this.copyBodyView = itemView.findViewById(R.id.copyMessageBodyTextView);
        this.sentDateView = itemView.findViewById(R.id.sentDateTextView);
        this.mailboxIconView = itemView.findViewById(R.id.mailbox_icon_imageView);
        this.rowParent = itemView.findViewById(R.id.inboxRowParent);
    }
}
