package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel;

import nd.b_2;
import nd.r_2;

/**
 * Account settings, alert preferences and dynamic location each have a read and an update here.
 */
public interface SettingsRepository {
    public abstract r_2<Boolean> dynamicLocationShown();
    public abstract r_2<AccountSettingsRequestModel> getAccountSettings();
    public abstract r_2<AlertPreferencesModel> getAlertPreferences();
    /**
     * "Alow" is spelled this way in both getAlowDynamicLocation and updateAlowDynamicLocation.
     * Every implementation must match those exact names.
     */
    public abstract r_2<AllowDynamicLocationModel> getAlowDynamicLocation();
    public abstract r_2<String> getTermsOfServiceUrl();
    public abstract r_2<ApiResponseStatusModel> updateAccountSettings(AccountSettingsRequestModel accountSettings);
    /**
     * Unlike updateAlertPreferences, this takes an AlertOptBarModel and returns b_2 rather than a
     * status model.
     */
    public abstract b_2 updateAlertOptBar(AlertOptBarModel alertPreferences);
    public abstract r_2<ApiResponseStatusModel> updateAlertPreferences(AlertPreferencesUpdateModel alertPreferences);
    public abstract r_2<ApiResponseStatusModel> updateAlowDynamicLocation(AllowDynamicLocationModel allowDynamicLocation);
}
