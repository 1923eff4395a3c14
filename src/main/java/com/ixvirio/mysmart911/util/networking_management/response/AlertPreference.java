/*
 * Describes one alert preference read from JSON: its text fields, a list id, a primary flag and
 * three switches for email, SMS and voice alerts. Two formatters turn the title and description
 * into display strings, one plain and one wrapped in HTML bold tags, each treating a null part as
 * empty and trimming it first.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertPreference implements Serializable {
    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Primitive booleans, so an absent key leaves them false rather than null.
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
     * Boxed, unlike the flags, so it can be null when the key is missing.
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

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Joins the trimmed parts with one space, then trims again so a missing part leaves no stray
     * space; title " Fire " with a null description gives "Fire", and both null give an empty
     * string.
     */
    public String formatHeaderTitle() {
        String title = getTitle();
        String description = getDescription();

        title = title == null ? "" : title.trim();
        description = description == null ? "" : description.trim();

        final String result = title + " " + description;
        return result.trim();

    }

    public String formatSubItemTitle() {
        String title = getTitle();
        String description = getDescription();

        title = title == null ? "" : title.trim();
        description = description == null ? "" : description.trim();

        // Only when both parts are empty after trimming does the name become the bolded text;
        // title "Flood" with description "Warning" instead gives "<b>Flood</b> Warning".
        if (title.length() == 0 && description.length() == 0) {
            return String.format("<b>%1$s</b>", getName());
        }

        return String.format("<b>%1$s</b> %2$s", title, description);
    }

    public String getDescription() {
        return description;
    }

    public Integer getListId() {
        return listId;
    }

    public String getName() {
        return name;
    }

    public boolean getPrimary() {
        return primary;
    }

    public String getTitle() { return title; }

    public boolean isEnabledForEmailAlerts() {
        return enabledForEmailAlerts;
    }

    public boolean isEnabledForSMSAlerts() {
        return enabledForSMSAlerts;
    }

    public boolean isEnabledForVoiceAlerts() {
        return enabledForVoiceAlerts;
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

    public void setTitle(String title) { this.title = title; }
}
