/*
 * Describes one alert-list entry in an alert settings update: its listId, name, title and
 * description, whether it is primary, and which channels (email, SMS, voice) are enabled. Every
 * field is a boxed type, so each starts as null, and with Gson's defaults a null field is omitted
 * instead of being sent as false or 0. There is only the implicit no-argument constructor, so
 * callers fill the object through setters before adding it to the alertPreferences list of
 * MySmart911AlertSettingsUpdate.
 */
package com.ixvirio.mysmart911.util.networking_management.request.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertPreferencesUpdate {

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The three channel flags are independent, so setting one leaves the others unchanged. An
     * entry can therefore carry any mix, for example email true, SMS false and voice still null.
     */
    @SerializedName("enabledForEmailAlerts")
    @Expose
    private Boolean enabledForEmailAlerts;

    @SerializedName("enabledForSMSAlerts")
    @Expose
    private Boolean enabledForSMSAlerts;

    @SerializedName("enabledForVoiceAlerts")
    @Expose
    private Boolean enabledForVoiceAlerts;

    @SerializedName("listId")
    @Expose
    private Integer listId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("primary")
    @Expose
    private Boolean primary;

    @SerializedName("title")
    @Expose
    private String title;


    public String getDescription() {
        return description;
    }

    public Boolean getEnabledForEmailAlerts() {
        return enabledForEmailAlerts;
    }

    public Boolean getEnabledForSMSAlerts() {
        return enabledForSMSAlerts;
    }

    public Boolean getEnabledForVoiceAlerts() {
        return enabledForVoiceAlerts;
    }

    public Integer getListId() {
        return listId;
    }

    public String getName() {
        return name;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledForEmailAlerts(Boolean enabledForEmailAlerts) {
        this.enabledForEmailAlerts = enabledForEmailAlerts;
    }

    public void setEnabledForSMSAlerts(Boolean enabledForSMSAlerts) {
        this.enabledForSMSAlerts = enabledForSMSAlerts;
    }

    public void setEnabledForVoiceAlerts(Boolean enabledForVoiceAlerts) {
        this.enabledForVoiceAlerts = enabledForVoiceAlerts;
    }

    public void setListId(Integer listId) {
        this.listId = listId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
