/*
 * Declares reads and writes of user settings as RxJava types: account settings, alert preferences,
 * the dynamic location choice and a terms-of-service URL string. Reads emit a Single of a model.
 * Most writes emit an ApiResponseStatusModel.
 */
package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface SettingsRepository {
    /**
     * Emits a Boolean and takes no argument. The model form of the dynamic location choice goes
     * through getAlowDynamicLocation and updateAlowDynamicLocation, which both use
     * AllowDynamicLocationModel.
     */
    public abstract Single<Boolean> dynamicLocationShown();
    public abstract Single<AccountSettingsRequestModel> getAccountSettings();
    /**
     * Alert preferences use different types in each direction: AlertPreferencesModel comes out,
     * and AlertPreferencesUpdateModel goes in.
     */
    public abstract Single<AlertPreferencesModel> getAlertPreferences();
    public abstract Single<AllowDynamicLocationModel> getAlowDynamicLocation();
    public abstract Single<String> getTermsOfServiceUrl();
    public abstract Single<ApiResponseStatusModel> updateAccountSettings(AccountSettingsRequestModel accountSettings);
    /**
     * Unlike updateAlertPreferences, this takes an AlertOptBarModel and returns Completable rather than a
     * status model.
     */
    public abstract Completable updateAlertOptBar(AlertOptBarModel alertPreferences);
    public abstract Single<ApiResponseStatusModel> updateAlertPreferences(AlertPreferencesUpdateModel alertPreferences);
    public abstract Single<ApiResponseStatusModel> updateAlowDynamicLocation(AllowDynamicLocationModel allowDynamicLocation);
}
