/*
 * Holds one alert-list preference as Gson maps it from JSON: a list identifier, a name, title and
 * description, a primary flag and three per-channel switches for email, SMS and voice alerts. Gson
 * fills the fields directly by their serialized names, so the getters and setters serve app code
 * only. Implementing Serializable lets a whole instance be written through Java object streams.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrimaryPreference implements Serializable {

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * A primitive boolean, so a key missing from the JSON leaves this false rather than null; the
     * SMS, voice and primary flags behave the same way.
     */
    @Expose
    @SerializedName("enabledForEmailAlerts")
    private boolean enabledForEmailAlerts;

    @Expose
    @SerializedName("enabledForSMSAlerts")
    private boolean enabledForSMSAlerts;

    @Expose
    @SerializedName("enabledForVoiceAlerts")
    private boolean enabledForVoiceAlerts;

    /**
     * Boxed Integer, unlike the flags, so an absent listId stays null and a caller unboxing it to
     * int gets a NullPointerException.
     */
    @Expose
    @SerializedName("listId")
    private Integer listId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("primary")
    private boolean primary;

    @SerializedName("title")
    @Expose
    private String title;

    public String getDescription() {
        return this.description;
    }

    public Integer getListId() {
        return this.listId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Named get rather than is, unlike the three channel getters, though it also returns a
     * boolean.
     */
    public boolean getPrimary() {
        return this.primary;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabledForEmailAlerts() {
        return this.enabledForEmailAlerts;
    }

    public boolean isEnabledForSMSAlerts() {
        return this.enabledForSMSAlerts;
    }

    public boolean isEnabledForVoiceAlerts() {
        return this.enabledForVoiceAlerts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabledForEmailAlerts(boolean enabledForEmailAlerts) {
        this.enabledForEmailAlerts = enabledForEmailAlerts;
    }

    public void setEnabledForSMSAlerts(boolean enabledForSMSAlerts) {
        this.enabledForSMSAlerts = enabledForSMSAlerts;
    }

    public void setEnabledForVoiceAlerts(boolean enabledForVoiceAlerts) {
        this.enabledForVoiceAlerts = enabledForVoiceAlerts;
    }

    public void setListId(Integer listId) {
        this.listId = listId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
