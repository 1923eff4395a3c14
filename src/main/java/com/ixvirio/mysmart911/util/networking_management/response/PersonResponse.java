/*
 * Models one person as Gson reads it from JSON, and it can travel through Java serialization
 * because it is Serializable. Most Boolean getters turn a missing value into false, and
 * getNotificationRadius turns one into 1.0, so those getters never return null. The String getters
 * return raw fields that may be null. The primitive addUser flag has its own setter and is read
 * through shouldAddUser.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonResponse implements Serializable {

    @Expose
    @SerializedName("uuid")
    private String mUuid;

    @Expose
    @SerializedName("firstName")
    private String mFirstName;

    @Expose
    @SerializedName("lastName")
    private String mLastName;

    @Expose
    @SerializedName("anonymousUser")
    private Boolean mAnonymousUser;

    @Expose
    @SerializedName("appLocationTracking")
    private Boolean mAppLocationTracking;

    @Expose
    @SerializedName("associatedUser")
    private Boolean mAssociatedUser;

    @Expose
    @SerializedName("custodian")
    private Boolean mCustodian;

    @Expose
    @SerializedName("imageUrl")
    private String mImageUrl;

    @Expose
    @SerializedName("notificationRadius")
    private Double mNotificationRadius;

    @Expose
    @SerializedName("notificationUnits")
    private String mNotificationUnits;

    @Expose
    @SerializedName("optInReminderEnabled")
    private Boolean mOptInReminderEnabled;

    @Expose
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @Expose
    @SerializedName("pinSetupDone")
    private Boolean mPinSetupDone;

    /**
     * The JSON key is plural ("pushPermissionsEnabled") while the field and its accessors are
     * singular; callers use the singular names.
     */
    @Expose
    @SerializedName("pushPermissionsEnabled")
    private Boolean mPushPermissionEnabled;

    /**
     * Primitive, so a missing key leaves false; a missing key and an explicit false look the same.
     */
    @Expose
    @SerializedName("addUser")
    private boolean addUser;

    /**
     * Leaves every boxed field null, and the getters then report their defaults; Gson can fill an
     * instance built this way.
     */
    public PersonResponse() {}

    /**
     * Sets only location tracking; every other boxed field stays null, so its getter reports its
     * default.
     */
    public PersonResponse(Boolean appLocationTracking) {
        mAppLocationTracking = appLocationTracking;
    }

    public Boolean getAnonymousUser() {
        // Maps null to false, e.g. JSON without "anonymousUser" leaves the field null and this
        // returns false.
        return mAnonymousUser != null ? mAnonymousUser : false;
    }

    public Boolean getAppLocationTracking() {
        return mAppLocationTracking != null ? mAppLocationTracking : false;
    }

    public Boolean getAssociatedUser() {
        return mAssociatedUser != null ? mAssociatedUser : false;
    }

    public Boolean getCustodian() {
        return mCustodian != null ? mCustodian : false;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLastName() {
        return mLastName;
    }

    public Double getNotificationRadius() {
        // Falls back to 1.0 when the radius is absent, but the units have no fallback, so a radius
        // of 1.0 may come with null units.
        return mNotificationRadius == null ? 1D : mNotificationRadius;
    }

    public String getNotificationUnits() {
        return mNotificationUnits;
    }

    public Boolean getOptInReminderEnabled() {
        return mOptInReminderEnabled != null ? mOptInReminderEnabled : false;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Boolean getPinSetupDone() {
        return mPinSetupDone != null ? mPinSetupDone : false;
    }

    /**
     * Maps a missing push permission flag to false, the same as an explicit false.
     */
    public Boolean getPushPermissionEnabled() {
        return mPushPermissionEnabled != null ? mPushPermissionEnabled : false;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setAddUser(boolean addUser) {
        this.addUser = addUser;
    }

    public void setAnonymousUser(Boolean anonymousUser) {
        mAnonymousUser = anonymousUser;
    }

    public void setAppLocationTracking(Boolean appLocationTracking) {
        mAppLocationTracking = appLocationTracking;
    }

    public void setAssociatedUser(Boolean associatedUser) {
        mAssociatedUser = associatedUser;
    }

    public void setCustodian(Boolean custodian) {
        mCustodian = custodian;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * Passing null brings back the getter's 1.0 fallback.
     */
    public void setNotificationRadius(Double notificationRadius) {
        mNotificationRadius = notificationRadius;
    }

    public void setNotificationUnits(String notificationUnits) {
        mNotificationUnits = notificationUnits;
    }

    public void setOptInReminderEnabled(Boolean optInReminderEnabled) {
        mOptInReminderEnabled = optInReminderEnabled;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setPinSetupDone(Boolean pinSetupDone) {
        mPinSetupDone = pinSetupDone;
    }

    public void setPushPermissionEnabled(Boolean pushPermissionEnabled) {
        mPushPermissionEnabled = pushPermissionEnabled;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    /**
     * Reads the addUser flag, which is false unless the JSON or setAddUser set it to true.
     */
    public boolean shouldAddUser() {
        return addUser;
    }
}
