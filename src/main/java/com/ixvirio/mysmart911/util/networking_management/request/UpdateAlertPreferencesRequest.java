/*
 * Builds the body for saving alert settings. The constructor forwards its four arguments unchanged
 * into a new MySmart911AlertSettingsUpdate, and Gson writes that object under the key
 * mySmart911AlertSettingsUpdate, so the language preference, the email and phone id lists and the
 * per-list preferences appear one level down. The lists are passed by reference, so changes the
 * caller makes to them before serialization show up in the body.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.util.networking_management.request.object.AlertPreferencesUpdate;
import com.ixvirio.mysmart911.util.networking_management.request.object.IdObject;
import com.ixvirio.mysmart911.util.networking_management.request.object.MySmart911AlertSettingsUpdate;

import java.util.ArrayList;

public class UpdateAlertPreferencesRequest {

    @SerializedName("mySmart911AlertSettingsUpdate")
    @Expose
    private MySmart911AlertSettingsUpdate alertSettingsUpdate;


    public UpdateAlertPreferencesRequest(String alertLangPref,
                                         ArrayList<IdObject> emailPreferencesIds,
                                         ArrayList<IdObject> phonePreferencesIds,
                                         ArrayList<AlertPreferencesUpdate> alertPreferences) {

        alertSettingsUpdate = new MySmart911AlertSettingsUpdate(
                alertLangPref,
                emailPreferencesIds,
                phonePreferencesIds,
                alertPreferences);

    }

    public MySmart911AlertSettingsUpdate getAlertSettingsUpdate() {
        return alertSettingsUpdate;
    }

    public void setAlertSettingsUpdate(MySmart911AlertSettingsUpdate alertSettingsUpdate) {
        this.alertSettingsUpdate = alertSettingsUpdate;
    }
}
