/*
 * Hands over the account's alert preferences once they have loaded, through its one method.
 */
package com.ixvirio.mysmart911.views.user;

import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;

    public interface AlertPreferencesCallback {
        void onAlertPreferencesLoaded(AccountAlertPreferences preferences);
    }
