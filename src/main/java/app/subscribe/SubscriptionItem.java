/*
 * One subscribable list, either a group header or a sub-list, with its list id, badge count, name,
 * enabled flag and a PendingDialog toggle for each of SMS, email and voice. The toggles are
 * package-private, so SubscribeAdapter reads and flips them directly. toPreferencesUpdate turns
 * the current toggle states into an AlertPreferencesUpdate, and the methods after the comment near
 * the end are aliases.
 */
package app.subscribe;

import com.ixvirio.mysmart911.util.networking_management.request.object.AlertPreferencesUpdate;

import toggles.PendingDialog;

public class SubscriptionItem {
    private Integer listId;
    private Integer count;
    private int sortOrder;
    private String name;
    private boolean enabled;
    PendingDialog smsSetting;
    PendingDialog emailSetting;
    PendingDialog voiceSetting;

    public SubscriptionItem(Integer listId, Integer count, int sortOrder, String name, boolean enabled, PendingDialog smsSetting, PendingDialog emailSetting, PendingDialog voiceSetting) {
        this.listId = listId;
        this.count = count;
        this.sortOrder = sortOrder;
        this.name = name;
        this.enabled = enabled;
        this.smsSetting = smsSetting;
        this.emailSetting = emailSetting;
        this.voiceSetting = voiceSetting;
    }

    /**
     * A missing count reads as 0. It is the value appended to the badge URL in
     * SubscribeAdapter.bindHeader.
     */
    public int getCount() {
        return this.count == null ? 0 : this.count;
    }

    /**
     * Each channel counts as enabled only when its state is 1. For example, sms 1, email 0 and
     * voice 2 give true, false and false. The list id is copied as is, even when it is null.
     */
    public AlertPreferencesUpdate toPreferencesUpdate() {
        AlertPreferencesUpdate preference = new AlertPreferencesUpdate();
        preference.setListId(this.listId);
        preference.setEnabledForSMSAlerts(this.smsSetting.getState() == 1);
        preference.setEnabledForEmailAlerts(this.emailSetting.getState() == 1);
        preference.setEnabledForVoiceAlerts(this.voiceSetting.getState() == 1);
        return preference;
    }

    public PendingDialog getEmailSetting() {
        return this.emailSetting;
    }

    public Integer getListId() {
        return this.listId;
    }

    public String getName() {
        return this.name;
    }

    public PendingDialog getSmsSetting() {
        return this.smsSetting;
    }

    public PendingDialog getVoiceSetting() {
        return this.voiceSetting;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // The names the settings screen calls these by.

    public PendingDialog getSmsToggle() {
        return getSmsSetting();
    }

    public PendingDialog getEmailToggle() {
        return getEmailSetting();
    }

    public PendingDialog getVoiceToggle() {
        return getVoiceSetting();
    }

    public String getTitle() {
        return getName();
    }

    public AlertPreferencesUpdate getPreferencesUpdate() {
        return toPreferencesUpdate();
    }
}
