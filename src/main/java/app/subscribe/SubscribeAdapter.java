/*
 * One section of a sectioned subscription list. The header is a group's own subscription, with an
 * on/off switch and SMS, email and voice toggles, and the items are the group's sub-lists, each
 * with the same three toggles. A tap flips a PendingDialog toggle on the header or an item and
 * reports the new state to the SubscribeListener, and the header switch sets the group's enabled
 * flag and reports only the group name. Items are counted only while the header subscription is
 * enabled. The set*AlertLevel and reset methods push one state to the header and all items
 * together.
 */
package app.subscribe;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.request.object.IdObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import sections.Section;
import sections.SectionConfig;

import util.StringUtils;

public class SubscribeAdapter extends Section {
    private String groupName;
    private ArrayList items;
    private SubscriptionItem subscription;
    private SubscribeListener listener;
    /**
     * True while bindHeader runs. A recycled holder still carries its previous switch listener
     * when setChecked is called, and this flag stops that programmatic change from counting as a
     * user toggle.
     */
    private AtomicBoolean isBindingHeader = new AtomicBoolean(false);
    private AtomicBoolean isBindingItem = new AtomicBoolean(false);
    private String baseUrl;

    public SubscribeAdapter(String groupName, SubscriptionItem subscription, ArrayList items, SubscribeListener listener, String baseUrl) {
        super(SectionConfig.builder().headerLayout(R.layout.subscribe_header_list_item).itemLayout(R.layout.subscribe_item_list_item).build());
        this.groupName = groupName;
        this.subscription = subscription;
        this.items = items;
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    /**
     * The reported flag is true exactly when the toggle's state after toggling is 1. The email and
     * voice handlers below follow the same pattern.
     */
    private void onSmsHeaderClicked(View v) {
        this.subscription.smsSetting.toggle();
        if (this.listener != null) {
            this.listener.onSmsChanged(this.subscription.smsSetting.getState() == 1, this.groupName, this.subscription);
        }
    }

    private void onEmailHeaderClicked(View v) {
        this.subscription.emailSetting.toggle();
        if (this.listener != null) {
            this.listener.onEmailChanged(this.subscription.emailSetting.getState() == 1, this.groupName, this.subscription);
        }
    }

    private void onVoiceHeaderClicked(View v) {
        this.subscription.voiceSetting.toggle();
        if (this.listener != null) {
            this.listener.onVoiceChanged(this.subscription.voiceSetting.getState() == 1, this.groupName, this.subscription);
        }
    }

    /**
     * Ignored during binding. Otherwise it updates the enabled flag, refreshes and announces the
     * accessibility text, and notifies the listener. It does not change the icon row's visibility
     * or the item count itself.
     */
    private void onHeaderSwitchChanged(SubscribeHeaderViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        if (!this.isBindingHeader.get()) {
            this.subscription.setEnabled(isChecked);

            holder.smsSwitch.setContentDescription(this.subscription.getName() + " is " + (isChecked ? "ON" : "OFF"));
            holder.smsSwitch.announceForAccessibility(this.subscription.getName() + " is " + (isChecked ? "ON" : "OFF"));

            this.notifyHeaderToggled(isChecked);
        }
    }

    private void onSmsItemClicked(SubscriptionItem subscriptionItem, View v) {
        subscriptionItem.smsSetting.toggle();
        if (this.listener != null) {
            this.listener.onSmsItemToggled(subscriptionItem.smsSetting.getState() == 1, subscriptionItem);
        }
    }

    private void onEmailItemClicked(SubscriptionItem subscriptionItem, View v) {
        subscriptionItem.emailSetting.toggle();
        if (this.listener != null) {
            this.listener.onEmailItemToggled(subscriptionItem.emailSetting.getState() == 1, subscriptionItem);
        }
    }

    private void onVoiceItemClicked(SubscriptionItem subscriptionItem, View v) {
        subscriptionItem.voiceSetting.toggle();
        if (this.listener != null) {
            this.listener.onVoiceItemToggled(subscriptionItem.voiceSetting.getState() == 1, subscriptionItem);
        }
    }

    /**
     * The listener receives only the group name. The item argument is always null, and isChecked
     * is not forwarded.
     */
    private void notifyHeaderToggled(boolean isChecked) {
        if (this.listener != null) {
            this.listener.onHeaderToggled(this.groupName, null);
        }
    }

    private void setItemsEnabled(boolean isChecked) {
        // The loop's update clause does the work, setting each item's flag, so the body is empty.
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ((SubscriptionItem) iterator.next()).setEnabled(isChecked)) {
            ;
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        this.isBindingHeader.set(true);
        // getEnabledIds counts enabled items as well as the header, so any enabled item forces the
        // header on here. For example, a disabled header with one enabled item ends up enabled.
        // This step never turns the header off.
        if (this.getEnabledIds() != null && this.getEnabledIds().size() > 0) {
            this.subscription.setEnabled(true);
        }

        SubscribeHeaderViewHolder viewHolder = (SubscribeHeaderViewHolder) holder;
        // Builds the badge URL from baseUrl, a slash, the badge path and the subscription's count,
        // which is 0 when no count is set.
        viewHolder.loadBadge(String.format("%1$s/%2$s%3$s", this.baseUrl, "smart911/ref/badgeImage.action?psapId=", this.subscription.getCount()));
        viewHolder.labelText.setText(this.subscription.getName());
        viewHolder.smsSwitch.setContentDescription(this.subscription.getName() + " is " + (this.subscription.isEnabled() ? "ON" : "OFF"));
        viewHolder.smsSwitch.setChecked(this.subscription.isEnabled());

        this.subscription.smsSetting.setIcon(viewHolder.textIcon);
        this.subscription.emailSetting.setIcon(viewHolder.emailIcon);
        this.subscription.voiceSetting.setIcon(viewHolder.voiceIcon);

        this.subscription.smsSetting.getView().setOnClickListener((view) -> {
            onSmsHeaderClicked(view);
        });
        this.subscription.emailSetting.getView().setOnClickListener((view) -> {
            onEmailHeaderClicked(view);
        });
        this.subscription.voiceSetting.getView().setOnClickListener((view) -> {
            onVoiceHeaderClicked(view);
        });

        if (this.subscription.isEnabled()) {
            viewHolder.iconLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconLayout.setVisibility(View.GONE);
        }

        // The listener is attached after setChecked, and the flag is cleared only after that, so
        // neither the old listener nor the new one reacts to the binding's own state change.
        viewHolder.smsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onHeaderSwitchChanged(viewHolder, buttonView, isChecked);
        });

        this.isBindingHeader.set(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        this.isBindingItem.set(true);
        // Position is the index within this section's items, not within the whole list.
        SubscriptionItem item = (SubscriptionItem) this.items.get(position);
        SubscribeItemViewHolder viewHolder = (SubscribeItemViewHolder) holder;
        viewHolder.labelText.setText(StringUtils.fromHtml(item.getName()));

        item.smsSetting.setIcon(viewHolder.textIcon);
        item.emailSetting.setIcon(viewHolder.emailIcon);
        item.voiceSetting.setIcon(viewHolder.voiceIcon);
        item.smsSetting.getView().setOnClickListener((view) -> {
            onSmsItemClicked(item, view);
        });
        item.emailSetting.getView().setOnClickListener((view) -> {
            onEmailItemClicked(item, view);
        });
        item.voiceSetting.getView().setOnClickListener((view) -> {
            onVoiceItemClicked(item, view);
        });

        this.isBindingItem.set(false);
    }

    /**
     * Also replaces a null item list with an empty one. Enabled items' ids come first in list
     * order and the header's id comes last. For example, items 5 (enabled) and 6 (disabled) with
     * header 2 enabled give [5, 2]. The method returns null rather than an empty list when nothing
     * is enabled.
     */
    public ArrayList getEnabledIds() {
        if (this.items == null) {
            this.items = new ArrayList();
        }

        ArrayList ids = new ArrayList();
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SubscriptionItem item = (SubscriptionItem) iterator.next();
            if (item.isEnabled()) {
                ids.add(new IdObject(item.getListId()));
            }
        }

        if (this.subscription.isEnabled()) {
            ids.add(new IdObject(this.subscription.getListId()));
        }

        return ids.size() == 0 ? null : ids;
    }

    public SubscriptionItem getSubscription() {
        return this.subscription;
    }

    // Number of channels in state 1, or -1 when all three are in state 2.
    public int getChannelState() {
        int onState = 0;
        onState = onState + (this.subscription.smsSetting.getState() == 1 ? 1 : 0);
        onState = onState + (this.subscription.emailSetting.getState() == 1 ? 1 : 0);
        onState = onState + (this.subscription.voiceSetting.getState() == 1 ? 1 : 0);
        int offState = 0;
        offState = offState + (this.subscription.smsSetting.getState() == 2 ? 1 : 0);
        offState = offState + (this.subscription.emailSetting.getState() == 2 ? 1 : 0);
        offState = offState + (this.subscription.voiceSetting.getState() == 2 ? 1 : 0);
        if (offState == 3) {
            return -1;
        } else {
            return onState;
        }
    }

    @Override
    public int getItemCount() {
        // Returning zero while the header is absent or disabled hides the section's item rows but
        // keeps the header.
        return this.hasSubscription() ? this.items.size() : 0;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public boolean hasSubscription() {
        return this.subscription != null && this.subscription.isEnabled();
    }

    /**
     * Sets the header first, then every item, to the same email state. The sms and voice versions
     * below do the same for their channel.
     */
    public void setEmailAlertLevel(int alertLevel) {
        this.subscription.emailSetting.setState(alertLevel);
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SubscriptionItem item = (SubscriptionItem) iterator.next();
            item.emailSetting.setState(alertLevel);
        }

    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(View v) {
        return new SubscribeHeaderViewHolder(v);
    }

    /**
     * Unlike setAllEnabled, this notifies the listener but leaves the items' flags untouched.
     */
    public void setHeaderEnabled(boolean isChecked) {
        if (this.subscription != null) {
            this.subscription.setEnabled(isChecked);
            this.notifyHeaderToggled(isChecked);
        }

    }

    /**
     * Changes the header and every item but sends no listener callback.
     */
    public void setAllEnabled(boolean isChecked) {
        if (this.subscription != null) {
            this.subscription.setEnabled(isChecked);
            this.setItemsEnabled(isChecked);
        }

    }

    public void setSmsAlertLevel(int alertLevel) {
        this.subscription.smsSetting.setState(alertLevel);
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SubscriptionItem item = (SubscriptionItem) iterator.next();
            item.smsSetting.setState(alertLevel);
        }

    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(View v) {
        return new SubscribeItemViewHolder(v);
    }

    public void setVoiceAlertLevel(int alertLevel) {
        this.subscription.voiceSetting.setState(alertLevel);
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SubscriptionItem item = (SubscriptionItem) iterator.next();
            item.voiceSetting.setState(alertLevel);
        }

    }

    /**
     * Puts every channel of the header and all items in state 0 and disables them all, without
     * telling the listener.
     */
    public void resetAllLevels() {
        this.subscription.smsSetting.setState(0);
        this.subscription.emailSetting.setState(0);
        this.subscription.voiceSetting.setState(0);
        this.subscription.setEnabled(false);
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            SubscriptionItem item = (SubscriptionItem) iterator.next();
            item.smsSetting.setState(0);
            item.emailSetting.setState(0);
            item.voiceSetting.setState(0);
            item.setEnabled(false);
        }

    }

    /**
     * The *Changed callbacks report header toggles with the group name and header subscription,
     * and the *ItemToggled callbacks report a single item.
     */
    public interface SubscribeListener {
        void onSmsChanged(boolean enabled, String groupName, SubscriptionItem item);

        void onSmsItemToggled(boolean enabled, SubscriptionItem item);

        void onVoiceItemToggled(boolean enabled, SubscriptionItem item);

        void onVoiceChanged(boolean enabled, String groupName, SubscriptionItem item);

        void onHeaderToggled(String groupName, SubscriptionItem item);

        void onEmailChanged(boolean enabled, String groupName, SubscriptionItem item);

        void onEmailItemToggled(boolean enabled, SubscriptionItem item);
    }

    // The names the settings screen calls these by.

    /**
     * The group's own (primary) subscription, the section header.
     */
    public SubscriptionItem getPrimaryItem() {
        return getSubscription();
    }

    /**
     * Can return -1, passed through from getChannelState when all three channels are in state 2.
     */
    public int getSelectedCount() {
        return getChannelState();
    }

    /**
     * True only for a non-null header whose enabled flag is set.
     */
    public boolean isHeaderChecked() {
        return hasSubscription();
    }

    public void setSmsState(int state) {
        setSmsAlertLevel(state);
    }

    public void setEmailState(int state) {
        setEmailAlertLevel(state);
    }

    public void setVoiceState(int state) {
        setVoiceAlertLevel(state);
    }
}
