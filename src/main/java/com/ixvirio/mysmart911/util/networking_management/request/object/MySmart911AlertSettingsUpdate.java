/*
 * Groups a whole alert settings change: a language preference, IdObject lists for email and phone
 * preferences, and a list of AlertPreferencesUpdate entries. Gson writes these under
 * alertLangPref, emailPreferencesIds, phonePreferencesIds and alertPreferences. The constructor
 * takes them in that order and stores each list by reference, so this object shares its lists with
 * the caller and with UpdateAlertPreferencesRequest, which creates it.
 */
package com.ixvirio.mysmart911.util.networking_management.request.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MySmart911AlertSettingsUpdate {
    @SerializedName("alertLangPref")
    @Expose
    private String alertLangPref;

    /**
     * Gson writes an empty list as [] but omits a null list by default, so passing null and
     * passing an empty list produce different bodies.
     */
    @SerializedName("emailPreferencesIds")
    @Expose
    private ArrayList<IdObject> emailPreferencesIds;

    @SerializedName("phonePreferencesIds")
    @Expose
    private ArrayList<IdObject> phonePreferencesIds;

    @SerializedName("alertPreferences")
    @Expose
    private ArrayList<AlertPreferencesUpdate> alertPreferences;

    public MySmart911AlertSettingsUpdate(String alertLangPref,
                                         ArrayList<IdObject> emailPreferencesIds,
                                         ArrayList<IdObject> phonePreferencesIds,
                                         ArrayList<AlertPreferencesUpdate> alertPreferences) {
        this.alertLangPref = alertLangPref;
        this.emailPreferencesIds = emailPreferencesIds;
        this.phonePreferencesIds = phonePreferencesIds;
        this.alertPreferences = alertPreferences;
    }

    public String getAlertLangPref() {
        return alertLangPref;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the returned list changes what
     * is serialized.
     */
    public ArrayList<AlertPreferencesUpdate> getAlertPreferences() {
        return alertPreferences;
    }

    public ArrayList<IdObject> getEmailPreferencesIds() {
        return emailPreferencesIds;
    }

    public ArrayList<IdObject> getPhonePreferencesIds() {
        return phonePreferencesIds;
    }

    public void setAlertLangPref(String alertLangPref) {
        this.alertLangPref = alertLangPref;
    }

    public void setAlertPreferences(ArrayList<AlertPreferencesUpdate> alertPreferences) {
        this.alertPreferences = alertPreferences;
    }

    public void setEmailPreferencesIds(ArrayList<IdObject> emailPreferencesIds) {
        this.emailPreferencesIds = emailPreferencesIds;
    }

    public void setPhonePreferencesIds(ArrayList<IdObject> phonePreferencesIds) {
        this.phonePreferencesIds = phonePreferencesIds;
    }
}
