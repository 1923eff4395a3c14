/*
 * Carries alert settings read by Gson: a state string, a message, the account's alert preferences
 * and a default alert URL. isSuccess judges the outcome from state alone. toString renders all
 * four fields as text.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MySmart911AlertSettings implements Serializable {
    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("accountAlertPreferences")
    private AccountAlertPreferences accountAlertPreferences;

    @Expose
    @SerializedName("defaultAlertUrl")
    private String defaultAlertUrl;

    public MySmart911AlertSettings (){

    }


    /**
     * Package-private, unlike the public setter, so only code in this package can read the
     * preferences back.
     */
    AccountAlertPreferences getAccountAlertPreferences() {
        return accountAlertPreferences;
    }

    public String getDefaultAlertUrl() {
        return defaultAlertUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    /**
     * A missing state counts as success; otherwise the match is exact and case-sensitive, e.g.
     * null gives true, "SUCCESS" gives true, "success" gives false. The null test comes first, so
     * equals is never called on null.
     */
    public boolean isSuccess () {
        return state == null || state.equals("SUCCESS");
    }

    public void setAccountAlertPreferences(AccountAlertPreferences accountAlertPreferences) {
        this.accountAlertPreferences = accountAlertPreferences;
    }

    public void setDefaultAlertUrl(String defaultAlertUrl) {
        this.defaultAlertUrl = defaultAlertUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Nested preferences print through their own toString, and null fields print as the text
     * "null".
     */
    @Override
    public String toString() {
        return "MySmart911AlertSettings{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", accountAlertPreferences=" + accountAlertPreferences +
                ", defaultAlertUrl='" + defaultAlertUrl + '\'' +
                '}';
    }
}
