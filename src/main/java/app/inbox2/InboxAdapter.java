/*
 * RecyclerView adapter that turns a caller-supplied list of InboxListItem values into inbox rows.
 * onCreateViewHolder inflates a row and loads three shared drawables from the parent's context.
 * bindInboxRow then fills each holder: it builds a spoken description, picks the domain icon
 * through Glide or a built-in default, and sets the title, body, date and read-state icon. Rows
 * that show the default icon for one fixed URL are recorded by adapter position in
 * placeholderPositions, which callers can read. removeItem changes the same list that getItemCount
 * reports.
 */
package app.inbox2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;

import app.ui.input.AndroidUtilsKt;

import util.StringUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InboxAdapter extends RecyclerView.Adapter {
    /**
     * Reused across binds and cleared at the start of each one, so no new builder is made per row.
     */
    private final StringBuilder accessibilityText;
    /**
     * Set in onCreateViewHolder, so null until the first holder exists; later binds use the
     * drawables from the most recent parent context.
     */
    private Drawable defaultDomainIcon;
    private final List inboxListItems;
    private Drawable newMessageIcon;
    private Drawable oldMessageIcon;
    /**
     * Keyed by adapter position: true when the row shows the default icon for the fixed URL, false
     * once a real icon load starts. Entries are never removed here.
     */
    private final SparseBooleanArray placeholderPositions;

    /**
     * Keeps a reference to the given list itself, so removeItem also changes the caller's list.
     */
    public InboxAdapter(List mInboxListItemLists) {
        Intrinsics.checkNotNullParameter(mInboxListItemLists, "mInboxListItemLists");
        this.inboxListItems = mInboxListItemLists;
        this.placeholderPositions = new SparseBooleanArray();
        this.accessibilityText = new StringBuilder();
    }

    public final SparseBooleanArray getPlaceholderPositions() {
        return this.placeholderPositions;
    }

    public void bindInboxRow(InboxRowViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Throws IndexOutOfBoundsException for a position outside the list.
        InboxListItem inboxListItem = (InboxListItem) this.inboxListItems.get(position);
        String domainIconUrl = inboxListItem.getDomainIconUrl();
        String title = inboxListItem.getTitle();
        String swipeDeleteFadedString = inboxListItem.getSwipeDeleteFadedString();
        SpannableString messageBodySpannableString = inboxListItem.getMessageBodySpannableString();
        String sentDateString = inboxListItem.getSentDateString();
        boolean isAnOldMessage = inboxListItem.isAnOldMessage();
        String author = inboxListItem.getAuthor();
        CharSequence body = inboxListItem.getBody();
        // Nothing in the row is bound when the icon view or its context is missing, so the holder
        // keeps the content of its previous item.
        if (viewHolder.domainIconView != null) {
            Context context = viewHolder.domainIconView.getContext();
            if (context != null) {
                this.accessibilityText.setLength(0);
                this.accessibilityText.append(context.getString(R.string.accessibilityInboxFrom));
                this.accessibilityText.append(author);
                this.accessibilityText.append("\n");
                // A null title drops the title label from the description but keeps the line break
                // that follows.
                if (title != null) {
                    this.accessibilityText.append(context.getString(R.string.accessibilityInboxTitle));
                    this.accessibilityText.append(title);
                }
                this.accessibilityText.append("\n");
                this.accessibilityText.append(context.getString(R.string.accessibilityInboxContent));
                if (body != null) {
                    StringBuilder sb = this.accessibilityText;
                    // trim leading and trailing whitespace of the body
                    int endIndex = body.length() - 1;
                    int startIndex = 0;
                    boolean startFound = false;
                    // Scans from the front until it finds a non-blank char, then from the back.
                    // For body "  hi ", start moves from 0 to 2 and end moves from 4 to 3, giving
                    // subSequence(2, 4) = "hi". An all-blank body such as "  " ends with
                    // startIndex 2 past endIndex 1 and appends an empty string.
                    while (startIndex <= endIndex) {
                        int index = startFound ? endIndex : startIndex;
                        // Any char with code 32 or below counts as blank, so tabs and newlines are
                        // trimmed along with spaces.
                        boolean isWhitespace = Intrinsics.compare(body.charAt(index), 32) <= 0;
                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true;
                            } else {
                                startIndex++;
                            }
                        } else {
                            if (!isWhitespace) {
                                break;
                            }
                            endIndex--;
                        }
                    }
                    sb.append(body.subSequence(startIndex, endIndex + 1).toString());
                }
                this.accessibilityText.append("\n");
                this.accessibilityText.append(context.getString(R.string.accessibilityInboxSent));
                this.accessibilityText.append(sentDateString);
                // The description goes on the row parent, so the whole row is announced as one
                // item.
                viewHolder.rowParent.setContentDescription(this.accessibilityText.toString());
                // A match against this fixed URL shows the default drawable instead of loading
                // anything.
                if (Intrinsics.areEqual(domainIconUrl, "https://www.safetyprofile.example/dispatch/images/logos/logo_guardian.png")) {
                    this.placeholderPositions.put(viewHolder.getAdapterPosition(), true);
                    if (AndroidUtilsKt.isActivityAlive(context)) {
                        // Clearing cancels any Glide load still pending for this recycled view,
                        // which could otherwise overwrite the default drawable when it finishes.
                        Glide.with(context).clear(viewHolder.domainIconView);
                    }
                    viewHolder.domainIconView.setImageDrawable(this.defaultDomainIcon);
                } else if (AndroidUtilsKt.isActivityAlive(context)) {
                    this.placeholderPositions.put(viewHolder.getAdapterPosition(), false);
                    // The default drawable covers both the wait and a failed load.
                    Glide.with(context).load(domainIconUrl).placeholder(this.defaultDomainIcon).error(this.defaultDomainIcon).into(viewHolder.domainIconView);
                }
                // With a null title, the title views are cleared.
                if (title != null) {
                    // The title is parsed as HTML for both the visible view and the copy view.
                    viewHolder.titleView.setText(StringUtils.fromHtml(title));
                    viewHolder.copyTitleView.setText(StringUtils.fromHtml(title));
                } else {
                    viewHolder.titleView.setText("");
                    viewHolder.copyTitleView.setText("");
                }
                viewHolder.bodyView.setText(messageBodySpannableString);
                // The copy body gets the faded swipe-delete text, not the message body.
                viewHolder.copyBodyView.setText(StringUtils.fromHtml(swipeDeleteFadedString));
                viewHolder.sentDateView.setText(sentDateString);
                if (isAnOldMessage) {
                    viewHolder.mailboxIconView.setImageDrawable(this.oldMessageIcon);
                } else {
                    viewHolder.mailboxIconView.setImageDrawable(this.newMessageIcon);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.inboxListItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindInboxRow((InboxRowViewHolder) viewHolder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public InboxRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        // The drawables are reloaded for every new holder and stored on the adapter, not on the
        // holder.
        this.defaultDomainIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_inbox_domain_default);
        this.newMessageIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_message_unread);
        this.oldMessageIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_message_read);
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.inbox_list_row, parent, false);
        return new InboxRowViewHolder(viewInflate);
    }

    /**
     * If remove throws, for example for an invalid position, the exception is swallowed before
     * notifyItemRemoved runs, so the list and the display stay unchanged.
     */
    public final void removeItem(int position) {
        try {
            this.inboxListItems.remove(position);
            // Notifying only the removed position lets RecyclerView animate the removal, and each
            // later row moves up by one position.
            notifyItemRemoved(position);
        } catch (Exception unused) {
        }
    }
}
