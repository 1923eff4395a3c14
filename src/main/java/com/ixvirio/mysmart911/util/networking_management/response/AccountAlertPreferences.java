/*
 * Carries an account's alert preferences as Gson binds them from JSON, with each field mapped to
 * its key by SerializedName. Two values are derived instead of stored: the alert language, which
 * falls back to "en" when none was sent, and a language lookup that searches a list built locally
 * by Languages rather than read from the response.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.domain.models.LanguageModel;
import com.ixvirio.mysmart911.domain.models.preferences.EmailPreferencesListModel;

import java.io.Serializable;
import java.util.List;

public class AccountAlertPreferences implements Serializable {

    @Expose
    @SerializedName("alertLangPref")
    private String alertLangPref;

    /**
     * Boxed, so it stays null when the key is absent, and the getter returns that null.
     */
    @Expose
    @SerializedName("alertsAvailable")
    private Boolean alertsAvailable;

    @Expose
    @SerializedName("associatedPrepareAgencyNamesAsStr")
    private String associatedPrepareAgencyNamesAsStr;

    /**
     * The lists start null and remain null when the JSON lacks their key, so callers must check
     * for null as well as for empty.
     */
    @Expose
    @SerializedName("emailPreferencesList")
    private List<EmailPreferencesListModel> emailPreferencesList = null;

    @Expose
    @SerializedName("phonePreferencesList")
    private List<PhonePreferencesList> phonePreferencesList = null;

    @Expose
    @SerializedName("listPreferencesByAgencies")
    private List<ListPreferencesByAgency> listPreferencesByAgencies = null;

    @Expose
    @SerializedName("associatedPrepareAgencyNames")
    private List<String> associatedPrepareAgencyNames = null;

    /**
     * Walks the list from getLanguageList in order and returns the first entry whose code equals
     * the argument, or null if none does; a code of "en" yields the first entry coded "en". Each
     * call builds that list anew.
     */
    public LanguageModel findItemByCode(String code) {
        for(LanguageModel entry: getLanguageList()) {
            if(entry.getCode().equals(code)) {
                return entry;
            }
        }
        return null;
    }

    public String getAlertLangPref() {
        // Substitutes "en" only for null; an empty string passes through unchanged.
        return alertLangPref == null? "en" : alertLangPref;
    }

    public Boolean getAlertsAvailable() {
        return alertsAvailable;
    }

    public List<String> getAssociatedPrepareAgencyNames() {
        return associatedPrepareAgencyNames;
    }

    public String getAssociatedPrepareAgencyNamesAsStr() {
        return associatedPrepareAgencyNamesAsStr;
    }

    public List<EmailPreferencesListModel> getEmailPreferencesList() {
        return emailPreferencesList;
    }

    public List<LanguageModel> getLanguageList() {
        // Not tied to any field: each call constructs a new Languages, so the result never
        // reflects the JSON.
        return new Languages().getLanguages();
    }

    public List<ListPreferencesByAgency> getListPreferencesByAgencies() {
        return listPreferencesByAgencies;
    }

    public List<PhonePreferencesList> getPhonePreferencesList() {
        return phonePreferencesList;
    }

    public void setAlertLangPref(String alertLangPref) {
        this.alertLangPref = alertLangPref;
    }

    public void setAlertsAvailable(Boolean alertsAvailable) {
        this.alertsAvailable = alertsAvailable;
    }

    public void setAssociatedPrepareAgencyNames(List<String> associatedPrepareAgencyNames) {
        this.associatedPrepareAgencyNames = associatedPrepareAgencyNames;
    }

    public void setAssociatedPrepareAgencyNamesAsStr(String associatedPrepareAgencyNamesAsStr) {
        this.associatedPrepareAgencyNamesAsStr = associatedPrepareAgencyNamesAsStr;
    }

    public void setEmailPreferencesList(List<EmailPreferencesListModel> emailPreferencesList) {
        this.emailPreferencesList = emailPreferencesList;
    }

    public void setListPreferencesByAgencies(List<ListPreferencesByAgency> listPreferencesByAgencies) {
        this.listPreferencesByAgencies = listPreferencesByAgencies;
    }

    public void setPhonePreferencesList(List<PhonePreferencesList> phonePreferencesList) {
        this.phonePreferencesList = phonePreferencesList;
    }
}
