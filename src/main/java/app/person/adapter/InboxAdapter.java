/*
 * RecyclerView adapter for inbox messages. onCreateViewHolder loads three shared icons and
 * inflates a row. bindItem then fills the texts and the read or unread icon, loads the sender
 * avatar with Glide or falls back to the default icon, and builds an accessibility description.
 * That description reads the date text written by bindText, so the three steps must keep their
 * order. setItems swaps the list without any notify call, and a row's click listener is wired only
 * while TalkBack is on.
 */
package app.person.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.InboxRowBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.viewmodel.InboxMessageViewModel;

import app.ui.input.AndroidUtilsKt;
import app.ui.input.HtmlKt;

public final class InboxAdapter extends RecyclerView.Adapter {
    /**
     * The three icons are reloaded from the parent's context on each onCreateViewHolder and are
     * shared by all rows.
     */
    private Drawable unreadMessageIcon;
    private Drawable defaultDomainIcon;
    private Drawable readMessageIcon;
    private OnItemClickListener itemClickListener;
    /**
     * One builder is reused for every row; it is reset before each description, so it only ever
     * holds the current row's text.
     */
    private final StringBuilder accessibilityBuilder = new StringBuilder();
    private List<InboxMessageViewModel> items = new ArrayList<>();
    private List<InboxMessageViewModel> emptyItems = CollectionsKt.emptyList();

    public interface OnItemClickListener {
        void onItemClick(InboxMessageViewModel inboxMessageViewModel);
    }

    public final List<InboxMessageViewModel> getEmptyItems() {
        return this.emptyItems;
    }

    public final void setEmptyItems(List<InboxMessageViewModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.emptyItems = list;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static final class InboxViewHolder extends RecyclerView.ViewHolder {
        private final InboxRowBinding binding;

        public InboxViewHolder(InboxRowBinding inboxRowBinding) {
            super(inboxRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(inboxRowBinding, "binding");
            this.binding = inboxRowBinding;
        }

        public final InboxRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Nothing is notified here, so the caller must refresh the RecyclerView after replacing the
     * list; otherwise bindItem may index past the end of the new list.
     */
    public final void setItems(List<InboxMessageViewModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public void bindItem(InboxViewHolder inboxViewHolder, int i) {
        Intrinsics.checkNotNullParameter(inboxViewHolder, "viewHolder");
        InboxRowBinding binding = inboxViewHolder.getBinding();
        InboxMessageViewModel inboxMessageViewModel = this.items.get(i);
        bindText(inboxMessageViewModel, binding);
        bindAvatar(binding, inboxMessageViewModel);
        bindAccessibility(binding, inboxMessageViewModel);
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        this.defaultDomainIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewGroup.getContext(), R.drawable.ic_inbox_domain_default);
        this.unreadMessageIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewGroup.getContext(), R.drawable.ic_message_unread);
        this.readMessageIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(viewGroup.getContext(), R.drawable.ic_message_read);
        InboxRowBinding inflate = InboxRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new InboxViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((InboxViewHolder) viewHolder, i);
    }

    private final void bindText(InboxMessageViewModel inboxMessageViewModel, InboxRowBinding inboxRowBinding) {
        inboxRowBinding.messageTitleTextView.setText(HtmlKt.fromHtmlOrEmpty(inboxMessageViewModel.getTitle()));
        // The copy view takes the already converted title rather than converting it again.
        inboxRowBinding.copyMessageTitleTextView.setText(inboxRowBinding.messageTitleTextView.getText());
        inboxRowBinding.messageBodyTextView.setText(inboxMessageViewModel.getFormattedBody());
        inboxRowBinding.copyMessageBodyTextView.setText(inboxMessageViewModel.getFormattedBody());
        Context context = inboxRowBinding.sentDateTextView.getContext();
        // With a null context the date keeps whatever text the recycled row had, and
        // bindAccessibility would then read that old text.
        if (context != null) {
            Intrinsics.checkNotNull(context);
            inboxRowBinding.sentDateTextView.setText(AndroidUtilsKt.formatRelativeDate(context, "inbox_list", inboxMessageViewModel.getSendTime()));
        }
        inboxRowBinding.mailboxIconImageView.setImageDrawable(inboxMessageViewModel.getIsRead() ? this.readMessageIcon : this.unreadMessageIcon);
    }

    private final void bindAvatar(InboxRowBinding inboxRowBinding, InboxMessageViewModel inboxMessageViewModel) {
        Context context = inboxRowBinding.domainIconImageView.getContext();
        if (context != null) {
            String icon = inboxMessageViewModel.getIcon();
            // A null or blank icon, or one particular logo URL, counts as no avatar and leads to
            // the default icon.
            if (icon != null && !StringsKt.isBlank(icon) && !Intrinsics.areEqual(icon, "https://www.profiles.example/dispatch/images/logos/logo_guardian.png")) {
                // When the activity is gone, no load is started and the view keeps its previous
                // image.
                if (AndroidUtilsKt.isActivityAlive(context)) {
                    Glide.with(context).load(inboxMessageViewModel.getIcon()).placeholder(this.defaultDomainIcon).error(this.defaultDomainIcon).into(inboxRowBinding.domainIconImageView);
                }
            } else {
                if (AndroidUtilsKt.isActivityAlive(context)) {
                    // Clearing cancels any load still pending from the row's previous item, which
                    // would otherwise replace the default icon when it completes.
                    Glide.with(context).clear(inboxRowBinding.domainIconImageView);
                }
                inboxRowBinding.domainIconImageView.setImageDrawable(this.defaultDomainIcon);
            }
        }
    }

    private final void bindAccessibility(InboxRowBinding inboxRowBinding, InboxMessageViewModel inboxMessageViewModel) {
        final View root = inboxRowBinding.messageFrame;
        Context context = root.getContext();
        if (context != null) {
            Intrinsics.checkNotNull(context);
            // Turning clickable off matters for recycled rows: the listener set during an earlier
            // bind stays attached, but a non-clickable frame does not respond to taps.
            if (AndroidUtilsKt.isTalkBackEnabled(context)) {
                root.setClickable(true);
                InboxAdapter adapter = this;
                root.setOnClickListener(view -> notifyItemClicked(adapter, inboxMessageViewModel, view));
            } else {
                root.setClickable(false);
            }
            // Setting the length to zero drops the previous row's description while keeping the
            // builder's buffer.
            this.accessibilityBuilder.setLength(0);
            this.accessibilityBuilder.append(context.getString(R.string.accessibilityInboxFrom));
            this.accessibilityBuilder.append(inboxMessageViewModel.getAuthor());
            this.accessibilityBuilder.append("\n");
            this.accessibilityBuilder.append(context.getString(R.string.accessibilityInboxTitle));
            this.accessibilityBuilder.append(inboxMessageViewModel.getTitle());
            this.accessibilityBuilder.append("\n");
            this.accessibilityBuilder.append(context.getString(R.string.accessibilityInboxContent));
            CharSequence body = inboxMessageViewModel.getBody();
            if (body != null) {
                // strip characters up to and including the space character from both ends
                int end = body.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    // Any character with code 32 or below counts as whitespace, spaces and control
                    // characters alike, which is the same test String.trim uses; the left end is
                    // scanned first, then the right. Example: for "  Hi \n", start stops at 2, end
                    // drops from 5 to 3, and "Hi" is appended.
                    boolean isSpace = Intrinsics.compare(body.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true;
                            // Continue re-tests the loop bound, and the next pass looks at end
                            // instead of start.
                            continue;
                        }
                        start++;
                        continue;
                    }
                    if (!isSpace) {
                        break;
                    }
                    end--;
                }
                // An all-whitespace body pushes start to end + 1, so an empty string is appended;
                // for example, "   " ends with start 3 and end 2.
                this.accessibilityBuilder.append(body.subSequence(start, end + 1).toString());
            }
            // A null body still gets its content label, followed directly by the sent label.
            this.accessibilityBuilder.append("\n");
            this.accessibilityBuilder.append(context.getString(R.string.accessibilityInboxSent));
            this.accessibilityBuilder.append(inboxRowBinding.sentDateTextView.getText().toString());
            root.setContentDescription(this.accessibilityBuilder.toString());
        }
    }

    /**
     * The listener is read when the click happens, so a listener set after binding still receives
     * clicks from rows already bound.
     */
    private static final void notifyItemClicked(InboxAdapter inboxAdapter, InboxMessageViewModel inboxMessageViewModel, View view) {
        Intrinsics.checkNotNullParameter(inboxAdapter, "this$0");
        Intrinsics.checkNotNullParameter(inboxMessageViewModel, "$item");
        OnItemClickListener itemClickListener = inboxAdapter.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(inboxMessageViewModel);
        }
    }
}
