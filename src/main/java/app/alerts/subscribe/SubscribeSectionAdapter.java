/*
 * Binds one collapsible subscription section into a sectioned RecyclerView: a header row built
 * from the view model's header SubscribeItem, plus one child row per item, shown only while that
 * header is checked. Each row attaches its three PendingDialog objects to image views and forwards
 * clicks to an optional SubscribeSectionListener, passing whether b() reads 1 after g() runs. Bulk
 * setters copy a channel state or the checked flag from the header to every item, while
 * collectCheckedIds and computeHeaderState summarize the current choices. The header switch writes
 * back into the header item and notifies the listener; isBindingHeader silences that while
 * bindHeader sets the switch itself. Header images load through Glide, and failed URLs are
 * remembered so later binds show the placeholder without loading again.
 */
package app.alerts.subscribe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.request.object.IdObject;
import com.ixvirio.mysmart911.viewmodels.SubscribeSectionViewModel;

import app.databinding.SubscribeHeaderListItemBinding;
import app.databinding.SubscribeItemListItemBinding;
import app.ui.input.AndroidUtilsKt;
import app.ui.input.HtmlKt;

import toggles.PendingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import sections.Section;
import sections.SectionConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeSectionAdapter extends Section {

    /**
     * Supplies the header, the item list, the section tag and the image base URL. The header is
     * fetched again on every call rather than stored here.
     */
    private final SubscribeSectionViewModel viewModel;
    /**
     * May be null; every path that fires a callback checks it first.
     */
    private final SubscribeSectionListener listener;
    /**
     * True for the duration of bindHeader. A switch listener left over from an earlier bind of the
     * same holder then returns early when setChecked runs.
     */
    private final AtomicBoolean isBindingHeader;
    private final AtomicBoolean isBindingItem;
    /**
     * Read from the view model only in the constructor; no code here reassigns it.
     */
    private List<SubscribeItem> items;
    /**
     * Holds the hashCode of each header image URL whose load failed, so two URLs with the same
     * hash share one entry.
     */
    private List<Integer> missingKeys;

    public SubscribeSectionAdapter(SubscribeSectionViewModel viewModel, SubscribeSectionListener subscribeSectionListener) {
        super(
                SectionConfig.builder().headerLayout(R.layout.subscribe_header_list_item).itemLayout(R.layout.subscribe_item_list_item).build()
        );
        Intrinsics.checkNotNullParameter(viewModel, "subscriptionSectionModel");
        this.viewModel = viewModel;
        this.listener = subscribeSectionListener;
        this.isBindingHeader = new AtomicBoolean(false);
        this.isBindingItem = new AtomicBoolean(false);
        this.missingKeys = new ArrayList();
        List<SubscribeItem> itemList = viewModel.getItemList();
        // A null item list from the view model is replaced by CollectionsKt.emptyList().
        this.items = itemList == null ? CollectionsKt.emptyList() : itemList;
    }

    /**
     * A static bridge that lets the anonymous CustomTarget in loadHeaderImage reach the private
     * applyBitmap.
     */
    public static final void access$applyBitmap(SubscribeSectionAdapter subscribeSectionAdapter, SubscribeHeaderListItemBinding subscribeHeaderListItemBinding, Bitmap bitmap) {
        subscribeSectionAdapter.applyBitmap(subscribeHeaderListItemBinding, bitmap);
    }

    private final void applyBitmap(SubscribeHeaderListItemBinding binding, Bitmap bitmap) {
        // A null bitmap, which comes from a failed load or a URL already in missingKeys, is
        // replaced by the place_holder drawable decoded from resources.
        Bitmap decodeResource = bitmap == null ? BitmapFactory.decodeResource(binding.subscribeHeaderImage.getContext().getResources(), R.drawable.place_holder) : bitmap;
        binding.subscribeHeaderImage.setImageBitmap(decodeResource);
    }

    /**
     * Builds the switch's spoken description from the header text, then the KIs string, then KOn
     * or KOff chosen by isHeaderChecked, joined by single spaces. A missing header or header text
     * becomes an empty string, so the result then starts with a space.
     */
    private final String buildContentDescription(Context context) {
        SubscribeItem header = this.viewModel.getHeader();
        String text = header != null ? header.getText() : null;
        if (text == null) {
            text = "";
        }
        return text + " " + context.getString(R.string.KIs) + " " + context.getString(isHeaderChecked() ? R.string.KOn : R.string.KOff);
    }

    private final void loadHeaderImage(final SubscribeHeaderListItemBinding binding, String url) {
        final int hashCode = url.hashCode();
        // A URL not yet known to fail goes to Glide; a known failure skips loading and gets the
        // placeholder immediately.
        if (!this.missingKeys.contains(hashCode)) {
            Context context = binding.subscribeHeaderImage.getContext();
            // With no context, or an activity that is not alive, the method returns without
            // setting any image, so the view keeps whatever bitmap it already shows.
            if (context != null && AndroidUtilsKt.isActivityAlive(context)) {
                // Decodes to a Bitmap, lets Glide cache it on disk with DiskCacheStrategy.ALL, and
                // delivers the result to the anonymous target below.
                Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget() {
                    public void a(Bitmap resource, Transition transition) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        access$applyBitmap(SubscribeSectionAdapter.this, binding, resource);
                    }

                    @Override
                    public void onResourceReady(Object obj, Transition transition) {
                        // Glide passes the resource as Object, so it is cast to Bitmap here and
                        // handed to a(), which applies it to the header image.
                        a((Bitmap) obj, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        // The placeholder is applied before the hash is recorded, so the current
                        // bind shows it at once and later binds skip the load.
                        access$applyBitmap(SubscribeSectionAdapter.this, binding, null);
                        SubscribeSectionAdapter.this.missingKeys.add(Integer.valueOf(hashCode));
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                    }
                });
                return;
            }
            return;
        }
        applyBitmap(binding, null);
    }

    /**
     * Always passes null as the header argument, whichever header is current.
     */
    private final void notifySectionChanged() {
        SubscribeSectionListener subscribeSectionListener = this.listener;
        if (subscribeSectionListener != null) {
            subscribeSectionListener.onSectionChanged(this.viewModel.getSectionTag(), null);
        }
    }

    /**
     * Changes child items only; the header's checked flag is left as it is.
     */
    private final void setAllItemsChecked(boolean checked) {
        for (SubscribeItem subscribeItem : this.items) {
            subscribeItem.setChecked(checked);
        }
    }

    /**
     * Wraps the id of each checked item in an IdObject, then adds the header last if it is
     * checked. An id may be null because SubscribeItem allows it. Returns null rather than an
     * empty list, so callers must null-check. Example: item 5 checked, item 7 unchecked, header 1
     * checked gives [IdObject(5), IdObject(1)].
     */
    public final List collectCheckedIds() {
        List arrayList = new ArrayList();
        Iterator<SubscribeItem> it = this.items.iterator();
        while (it.hasNext()) {
            SubscribeItem item = it.next();
            if (item.isChecked()) {
                arrayList.add(new IdObject(item.getId()));
            }
        }
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null && header.isChecked()) {
            arrayList.add(new IdObject(header.getId()));
        }
        return arrayList.isEmpty() ? null : arrayList;
    }

    /**
     * Counts the header channels whose b() is 1, giving 0 to 3, but returns -1 when all three read
     * 2. With no header the result is 0. Example: text 1, email 1, voice 2 gives 2; text 2, email
     * 2, voice 2 gives -1.
     */
    public final int computeHeaderState() {
        SubscribeItem header = this.viewModel.getHeader();
        int stateTwoCount = 0;
        int enabledCount;
        if (header != null) {
            enabledCount = 0 + (header.getBtnText().b() == 1 ? 1 : 0) + (header.getBtnEmail().b() == 1 ? 1 : 0) + (header.getBtnVoice().b() == 1 ? 1 : 0);
            int textEmailStateTwo = (header.getBtnText().b() == 2 ? 1 : 0) + (header.getBtnEmail().b() == 2 ? 1 : 0);
            if (header.getBtnVoice().b() == 2) {
                stateTwoCount = 1;
            }
            stateTwoCount += textEmailStateTwo;
        } else {
            enabledCount = 0;
        }
        // all three channels are in state 2
        if (stateTwoCount == 3) {
            return -1;
        }
        return enabledCount;
    }

    public final List<SubscribeItem> getItems() {
        return this.items;
    }

    public final SubscribeSectionViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * False when there is no header; getItemCount relies on this to hide every child row.
     */
    public final boolean isHeaderChecked() {
        return (this.viewModel.getHeader() == null || !this.viewModel.getHeader().isChecked()) ? false : true;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The given view supplies only its Context. The holder's root is a freshly inflated layout
        // with no parent.
        SubscribeHeaderListItemBinding binding = SubscribeHeaderListItemBinding.inflate(LayoutInflater.from(view.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HeaderViewHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        SubscribeItemListItemBinding binding = SubscribeItemListItemBinding.inflate(LayoutInflater.from(view.getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    /**
     * Applies f(state) to the header's email channel and then to every item's. When the header is
     * null nothing changes, even for items.
     */
    public final void setEmailState(int state) {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.getBtnEmail().f(state);
            for (SubscribeItem subscribeItem : this.items) {
                subscribeItem.getBtnEmail().f(state);
            }
        }
    }

    /**
     * Sets the header and every item to the same checked state without notifying the listener,
     * unlike setHeaderCheckedAndNotify.
     */
    public final void setHeaderCheckedAll(boolean checked) {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.setChecked(checked);

            setAllItemsChecked(checked);
        }
    }
    /**
     * Changes only the header, then reports the change with notifySectionChanged.
     */
    public final void setHeaderCheckedAndNotify(boolean checked) {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.setChecked(checked);
            notifySectionChanged();
        }
    }
    /**
     * Same pattern as setEmailState, applied to the text channel.
     */
    public final void setTextState(int state) {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.getBtnText().f(state);
            for (SubscribeItem subscribeItem : this.items) {
                subscribeItem.getBtnText().f(state);
            }
        }
    }

    /**
     * Same pattern as setEmailState, applied to the voice channel.
     */
    public final void setVoiceState(int state) {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.getBtnVoice().f(state);
            for (SubscribeItem subscribeItem : this.items) {
                subscribeItem.getBtnVoice().f(state);
            }
        }
    }

    /**
     * Writes 0 to all three channels and unchecks the header and every item. The whole reset is
     * skipped when the header is null.
     */
    public final void resetAllStates() {
        SubscribeItem header = this.viewModel.getHeader();
        if (header != null) {
            header.getBtnText().f(0);
            header.getBtnEmail().f(0);
            header.getBtnVoice().f(0);
            header.setChecked(false);
            for (SubscribeItem subscribeItem : this.items) {
                subscribeItem.getBtnText().f(0);
                subscribeItem.getBtnEmail().f(0);
                subscribeItem.getBtnVoice().f(0);
                subscribeItem.setChecked(false);
            }
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Must be set before the switch is touched, so a listener from an earlier bind ignores the
        // setChecked call below.
        this.isBindingHeader.set(true);
        // Forces the header on when any item is checked, so a checked child keeps the section
        // expanded. The header's own id is in this list too, but that case changes nothing.
        List checkedIds = collectCheckedIds();
        if (checkedIds != null && !checkedIds.isEmpty()) {

            SubscribeItem header = this.viewModel.getHeader();
            if (header != null) {
                header.setChecked(true);
            }
        }
        SubscribeItem header2 = this.viewModel.getHeader();
        if (header2 != null) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            SubscribeHeaderListItemBinding binding = headerViewHolder.getBinding();
            // The image URL is the base URL with the header's position number appended; position 3
            // adds "3" to the end.
            loadHeaderImage(binding, this.viewModel.getBaseUrl() + header2.getPosition());
            binding.subscribeHeaderText.setText(HtmlKt.fromHtmlOrEmpty(header2.getText()));
            final SwitchCompat switchCompat = binding.subscribeHeaderSwitch;
            Context context = switchCompat.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Set from the header's current state before setChecked, so the description matches
            // what the switch shows.
            switchCompat.setContentDescription(buildContentDescription(context));
            switchCompat.setChecked(header2.isChecked());
            final PendingDialog btnText = header2.getBtnText();
            // d() receives the row's image view, and a() then provides the view that takes clicks.
            // When a() returns null, no click handler is attached.
            btnText.d(binding.imgHeaderText);

            View textButtonView = btnText.a();
            if (textButtonView != null) {
                textButtonView.setOnClickListener(new View.OnClickListener() {

                    public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                        Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                        Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                        Intrinsics.checkNotNullParameter(subscribeItem, "$header");
                        // g() runs before b() is read, so the listener receives the state after
                        // the click.
                        pendingDialog.g();
                        SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                        if (subscribeSectionListener != null) {
                            subscribeSectionListener.onHeaderTextToggled(pendingDialog.b() == 1, subscribeSectionAdapter.viewModel.getSectionTag(), subscribeItem);
                        }
                    }

                    public void onClick(View view) {
                        onClick(btnText, SubscribeSectionAdapter.this, header2, view);
                    }

                });
            }
            PendingDialog btnEmail = header2.getBtnEmail();
            btnEmail.d(binding.imgHeaderEmail);
            View emailButtonView = btnEmail.a();
            if (emailButtonView != null) {
                emailButtonView.setOnClickListener(new View.OnClickListener() {

                    public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                        Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                        Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                        Intrinsics.checkNotNullParameter(subscribeItem, "$header");
                        pendingDialog.g();
                        SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                        if (subscribeSectionListener != null) {
                            subscribeSectionListener.onHeaderEmailToggled(pendingDialog.b() == 1, subscribeSectionAdapter.viewModel.getSectionTag(), subscribeItem);
                        }
                    }

                    public void onClick(View view) {
                        onClick(btnEmail, SubscribeSectionAdapter.this, header2, view);
                    }

                });
            }
            PendingDialog btnVoice = header2.getBtnVoice();
            btnVoice.d(binding.imgHeaderVoice);
            View voiceButtonView = btnVoice.a();
            if (voiceButtonView != null) {
                voiceButtonView.setOnClickListener(new View.OnClickListener() {

                    public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                        Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                        Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                        Intrinsics.checkNotNullParameter(subscribeItem, "$header");
                        pendingDialog.g();
                        SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                        if (subscribeSectionListener != null) {
                            subscribeSectionListener.onHeaderVoiceToggled(pendingDialog.b() == 1, subscribeSectionAdapter.viewModel.getSectionTag(), subscribeItem);
                        }
                    }

                    public void onClick(View view) {
                        onClick(btnVoice, SubscribeSectionAdapter.this, header2, view);
                    }

                });
            }
            // The channel icons are visible only while the header is checked. The switch listener
            // below does not change this visibility itself.
            binding.imgLayout.setVisibility(header2.isChecked() ? View.VISIBLE : View.GONE);
            final SubscribeItem subscribeItem = header2;
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public final void onCheckedChanged(SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, SwitchCompat switchCompat, CompoundButton compoundButton, boolean isChecked) {
                    Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(subscribeItem, "$header");
                    Intrinsics.checkNotNullParameter(switchCompat, "$this_apply");
                    // Ignores changes made by setChecked during bindHeader.
                    if (subscribeSectionAdapter.isBindingHeader.get()) {
                        return;
                    }
                    // The header is updated first so buildContentDescription reads the new state,
                    // then the change is announced, and only then is the listener notified.
                    subscribeItem.setChecked(isChecked);
                    Context context = switchCompat.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    switchCompat.setContentDescription(subscribeSectionAdapter.buildContentDescription(context));
                    switchCompat.announceForAccessibility(switchCompat.getContentDescription());
                    subscribeSectionAdapter.notifySectionChanged();
                }

                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onCheckedChanged(SubscribeSectionAdapter.this, subscribeItem, switchCompat, compoundButton, isChecked);
                }

            });
        }
        // Cleared even when there is no header, so later user toggles are not ignored.
        this.isBindingHeader.set(false);
    }

    /**
     * bindItem binds one child row. The position indexes items directly, which holds because getItemCount() reports
     * the item count only while the header is checked.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.isBindingItem.set(true);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SubscribeItem subscribeItem = this.items.get(position);
        SubscribeItemListItemBinding binding = itemViewHolder.getBinding();
        binding.subscribeItemText.setText(HtmlKt.fromHtmlOrEmpty(subscribeItem.getText()));
        SubscribeItem subscribeItem2 = subscribeItem;
        final PendingDialog btnText = subscribeItem2.getBtnText();
        btnText.d(binding.imgItemText);
        View textButtonView = btnText.a();
        if (textButtonView != null) {
            textButtonView.setOnClickListener(new View.OnClickListener() {

                public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                    Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                    Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(subscribeItem, "$item");
                    // Same order as the header rows: g() first, then b() is read. Item callbacks
                    // carry no section tag.
                    pendingDialog.g();
                    SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                    if (subscribeSectionListener != null) {
                        subscribeSectionListener.onItemTextToggled(pendingDialog.b() == 1, subscribeItem);
                    }
                }

                public void onClick(View view) {
                    onClick(btnText, SubscribeSectionAdapter.this, subscribeItem, view);
                }

            });
        }
        final PendingDialog btnEmail = subscribeItem2.getBtnEmail();
        btnEmail.d(binding.imgItemEmail);
        View emailButtonView = btnEmail.a();
        if (emailButtonView != null) {
            emailButtonView.setOnClickListener(new View.OnClickListener() {

                public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                    Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                    Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(subscribeItem, "$item");
                    pendingDialog.g();
                    SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                    if (subscribeSectionListener != null) {
                        subscribeSectionListener.onItemEmailToggled(pendingDialog.b() == 1, subscribeItem);
                    }
                }

                public void onClick(View view) {
                    onClick(btnEmail, SubscribeSectionAdapter.this, subscribeItem, view);
                }

            });
        }
        final PendingDialog btnVoice = subscribeItem2.getBtnVoice();
        btnVoice.d(binding.imgItemVoice);
        View voiceButtonView = btnVoice.a();
        if (voiceButtonView != null) {
            voiceButtonView.setOnClickListener(new View.OnClickListener() {

                public final void onClick(PendingDialog pendingDialog, SubscribeSectionAdapter subscribeSectionAdapter, SubscribeItem subscribeItem, View view) {
                    Intrinsics.checkNotNullParameter(pendingDialog, "$this_apply");
                    Intrinsics.checkNotNullParameter(subscribeSectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(subscribeItem, "$item");
                    pendingDialog.g();
                    SubscribeSectionListener subscribeSectionListener = subscribeSectionAdapter.listener;
                    if (subscribeSectionListener != null) {
                        subscribeSectionListener.onItemVoiceToggled(pendingDialog.b() == 1, subscribeItem);
                    }
                }

                public void onClick(View view) {
                    onClick(btnVoice, SubscribeSectionAdapter.this, subscribeItem, view);
                }

            });
        }
        this.isBindingItem.set(false);
    }

    @Override
    public int getItemCount() {
        // Every change to the header's checked state changes this count between 0 and the item
        // total.
        return isHeaderChecked() ? this.items.size() : 0;
    }

    /**
     * Receives row events. Header callbacks get the section tag and the header item, while item
     * callbacks get only the item. In both, enabled means b() was 1 after g(). onSectionChanged is
     * called by notifySectionChanged with a null header.
     */
    public interface SubscribeSectionListener {

        void onHeaderEmailToggled(boolean enabled, String sectionTag, SubscribeItem item);


        void onHeaderTextToggled(boolean enabled, String sectionTag, SubscribeItem item);


        void onHeaderVoiceToggled(boolean enabled, String sectionTag, SubscribeItem item);

        // ───────────────────────────────────────────────────────────────
        // Item‑level callbacks
        // ───────────────────────────────────────────────────────────────

        void onItemEmailToggled(boolean enabled, SubscribeItem item);

        void onItemTextToggled(boolean enabled, SubscribeItem item);

        void onItemVoiceToggled(boolean enabled, SubscribeItem item);

        // ───────────────────────────────────────────────────────────────
        // Misc
        // ───────────────────────────────────────────────────────────────
        void onSectionChanged(String sectionTag, SubscribeItem header);
    }

    /**
     * Keeps the inflated header binding; its root becomes the holder's itemView.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final SubscribeHeaderListItemBinding binding;

        public HeaderViewHolder(SubscribeHeaderListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SubscribeHeaderListItemBinding getBinding() {
            return this.binding;
        }

    }

    /**
     * Keeps the inflated child-row binding; its root becomes the holder's itemView.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final SubscribeItemListItemBinding binding;

        public ItemViewHolder(SubscribeItemListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SubscribeItemListItemBinding getBinding() {
            return this.binding;
        }

    }
}
