/*
 * Serializable Gson model of one agency's alert settings. Only the agency id and the alert
 * preferences have getters; the other four fields are filled by Gson but no method here reads
 * them.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The alert lists one agency offers. The list is null, not empty, when "alertPreferences" is
 * missing.
 */
public class ListPreferencesByAgency implements Serializable {

    /**
     * The fields use wrapper types, so a missing key leaves null rather than 0 or false. Unboxing
     * the result of getAgencyId into an int throws NullPointerException when it is null.
     */
    @Expose
    @SerializedName("raveDomainId")
    private Integer raveDomainId;

    @Expose
    @SerializedName("agencyId")
    private Integer agencyId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("voiceEnabled")
    private Boolean voiceEnabled;

    @Expose
    @SerializedName("alertPreferences")
    private List<AlertPreference> alertPreferences = null;

    @Expose
    @SerializedName("primaryPreference")
    private PrimaryPreference primaryPreference;

    public Integer getAgencyId() {
        return agencyId;
    }

    public List<AlertPreference> getAlertPreferences() {
        return alertPreferences;
    }
}
