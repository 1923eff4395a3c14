/*
 * Holds the map view data Gson reads from JSON: two counts, location, anonymity and push flags,
 * the notification radius and units, agency names, two display-bar flags and the list of premises.
 * The getters differ in how they treat absent keys. The two counts fall back to 0 and the two
 * display-bar flags fall back to false. Every other getter returns the raw field, which may be
 * null. Setters store values as given.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MapViewResponse {

    @Expose
    @SerializedName("totalCount")
    private Integer mTotalCount;

    @Expose
    @SerializedName("unreadMessagesCount")
    private Integer mUnreadMessagesCount;

    @Expose
    @SerializedName("appLocationTracking")
    private Boolean mAppLocationTracking;

    @Expose
    @SerializedName("anonymousUser")
    private Boolean mAnonymousUser;

    @Expose
    @SerializedName("notificationRadius")
    private Double mNotificationRadius;

    @Expose
    @SerializedName("notificationUnits")
    private String mNotificationUnits;

    /**
     * Gson builds one PremiseResponse per entry of the "premisesList" array; the field stays null
     * when the key is missing and holds an empty list when the array is empty.
     */
    @Expose
    @SerializedName("premisesList")
    private ArrayList<PremiseResponse> mPremises;

    @Expose
    @SerializedName("prepareAgencyNames")
    private String prepareAgencyNames;

    /**
     * Boxed, so a missing key leaves null, which getDisplayPrepareOptinBar turns into false.
     */
    @Expose
    @SerializedName("displayPrepareOptinBar")
    private Boolean displayPrepareOptinBar;

    @Expose
    @SerializedName("displayAlertsBar")
    private Boolean displayAlertsBar;

    @Expose
    @SerializedName("pushPermissionsEnabled")
    private Boolean mPushPermissionsEnabled;

    /**
     * Boxed getters like this one return null when the key was absent, so callers that unbox the
     * result must check it first.
     */
    public Boolean getAnonymousUser() {
        return mAnonymousUser;
    }

    public Boolean getAppLocationTracking() {
        return mAppLocationTracking;
    }

    /**
     * Guards the unboxing: a missing or JSON-null "displayAlertsBar" leaves the field null, and
     * the && short-circuits to false instead of throwing NullPointerException.
     */
    public boolean getDisplayAlertsBar() {
        return displayAlertsBar != null && displayAlertsBar;
    }

    public boolean getDisplayPrepareOptinBar() {
        return displayPrepareOptinBar != null && displayPrepareOptinBar;
    }

    public Double getNotificationRadius() {
        return mNotificationRadius;
    }

    public String getNotificationUnits() {
        return mNotificationUnits;
    }

    /**
     * Hands out the stored list itself, so changes a caller makes to it show up in this object;
     * may be null.
     */
    public ArrayList<PremiseResponse> getPremises() {
        return mPremises;
    }

    public String getPrepareAgencyNames() {
        return prepareAgencyNames;
    }

    public Boolean getPushPermissionsEnabled() {
        return mPushPermissionsEnabled;
    }

    /**
     * Falls back to 0 when "totalCount" was absent, so the returned Integer is never null and can
     * be unboxed directly.
     */
    public Integer getTotalCount() {
        return mTotalCount != null ? mTotalCount : 0;
    }

    public Integer getUnreadMessagesCount() {
        return mUnreadMessagesCount != null ? mUnreadMessagesCount : 0;
    }

    public void setAnonymousUser(Boolean anonymousUser) {
        mAnonymousUser = anonymousUser;
    }

    public void setAppLocationTracking(Boolean appLocationTracking) {
        mAppLocationTracking = appLocationTracking;
    }

    /**
     * Takes a primitive, so after this call the field is non-null and the getter's null fallback
     * no longer applies.
     */
    public void setDisplayAlertsBar(boolean displayAlertsBar) {
        this.displayAlertsBar = displayAlertsBar;
    }

    public void setDisplayPrepareOptinBar(boolean displayPrepareOptinBar) {
        this.displayPrepareOptinBar = displayPrepareOptinBar;
    }

    public void setNotificationRadius(Double notificationRadius) {
        mNotificationRadius = notificationRadius;
    }

    public void setNotificationUnits(String notificationUnits) {
        mNotificationUnits = notificationUnits;
    }

    public void setPremises(ArrayList<PremiseResponse> premises) {
        mPremises = premises;
    }

    public void setPrepareAgencyNames(String prepareAgencyNames) {
        this.prepareAgencyNames = prepareAgencyNames;
    }

    public void setPushPermissionsEnabled(Boolean pushPermissionsEnabled) {
        mPushPermissionsEnabled = pushPermissionsEnabled;
    }

    public void setTotalCount(Integer totalCount) {
        mTotalCount = totalCount;
    }

    public void setUnreadMessagesCount(Integer unreadMessagesCount) {
        mUnreadMessagesCount = unreadMessagesCount;
    }
}
