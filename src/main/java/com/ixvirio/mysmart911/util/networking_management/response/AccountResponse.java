/*
 * Carries an account as Gson reads it from JSON: the account's email, first and last name, user
 * name, a nested person profile and two map URLs, alongside the members inherited from
 * GenericResponse.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResponse extends GenericResponse {

    @Expose
    @SerializedName("accountEmail")
    private String mEmail;

    @Expose
    @SerializedName("accountUserFirstName")
    private String mFirstName;

    @Expose
    @SerializedName("accountUserLastName")
    private String mLastName;

    /**
     * Nested object; null when the JSON lacks personProfile.
     */
    @Expose
    @SerializedName("personProfile")
    private PersonResponse mPersonProfile;

    @Expose
    @SerializedName("userName")
    private String mUserName;

    @Expose
    @SerializedName("viewMapContentUrl")
    private String mViewMapContentUrl;

    /**
     * The field name drops the V2 found in its JSON key, so search by the key when tracing this
     * value.
     */
    @Expose
    @SerializedName("viewMapV2Url")
    private String mViewMapUrl;

    /**
     * Declared because the second constructor would otherwise remove Java's implicit no-argument
     * one; Gson calls a no-argument constructor when the class has one.
     */
    public AccountResponse() {

    }

    /**
     * Builds a response holding only the given profile; every other field stays null.
     */
    public AccountResponse(PersonResponse personResponse) {
        mPersonProfile = personResponse;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public PersonResponse getPersonProfile() {
        return mPersonProfile;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getViewMapContentUrl() {
        return mViewMapContentUrl;
    }

    public String getViewMapUrl() {
        return mViewMapUrl;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setPersonProfile(PersonResponse personResponse) {
        mPersonProfile = personResponse;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setViewMapContentUrl(String viewMapContentUrl) {
        mViewMapContentUrl = viewMapContentUrl;
    }

    public void setViewMapUrl(String viewMapUrl) {
        mViewMapUrl = viewMapUrl;
    }
}
