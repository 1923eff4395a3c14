/*
 * Wraps account settings, alert preferences, opt-in bars and dynamic location in RxJava Single or
 * Completable sources whose work runs only when subscribed. Most server calls follow one pattern:
 * build a UserApiService from the connection, execute it synchronously, and treat a null body or a
 * state other than SUCCESS (case-insensitive) as an ApiException, with any thrown exception passed
 * to onError. getAlertPreferences stores the fetched preferences in the data cache.
 * updateAlertPreferences reads that cache to skip requests that would change nothing, so the
 * comparison only takes effect after a fetch.
 */
package com.ixvirio.mysmart911.data.repository

import com.google.gson.reflect.TypeToken
import com.ixvirio.mysmart911.data.ServerResponseStatus
import com.ixvirio.mysmart911.data.api.ApiConnection
import com.ixvirio.mysmart911.data.api.UserApiService
import com.ixvirio.mysmart911.data.api.exception.ApiException
import com.ixvirio.mysmart911.data.model.user.AlertOptInDataModel
import com.ixvirio.mysmart911.data.storage.FileManager
import com.ixvirio.mysmart911.data.storage.cache.DataCache
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel
import com.ixvirio.mysmart911.domain.models.ApiResponseModel
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel
import com.ixvirio.mysmart911.domain.models.preferences.AccountAlertPreferencesModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesModel
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel
import com.ixvirio.mysmart911.domain.models.preferences.ListPreferencesByAgencyModel
import com.ixvirio.mysmart911.domain.repository.SettingsRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Single

/**
 * Uses three collaborators: the connection builds Retrofit clients, the file manager holds boolean
 * flags in shared preferences, and the cache keeps the last fetched alert preferences under the
 * "Smart911App" group.
 */
class SettingsDataRepository(
    private val apiConnection: ApiConnection,
    private val fileManager: FileManager,
    private val dataCache: DataCache
) : SettingsRepository {

    companion object {
        /**
         * Cache key for the AccountAlertPreferencesModel that getAlertPreferences writes and
         * updateAlertPreferences reads back.
         */
        private const val ALERT_PREFERENCES = "file_key_alert_preferences"
        /**
         * updateAlertOptBar writes false here when the alert bar is dismissed.
         */
        private const val KEY_ALERT_SETTINGS_DIALOG_SHOWN = "KEY_ALERT_SETTINGS_DIALOG_SHOWN"
        /**
         * updateAlertOptBar writes false here on the prepare opt-in path.
         */
        private const val KEY_PREPARE_OPT_IN_DIALOG_SHOWN = "KEY_PREPARE_OPT_IN_DIALOG_SHOWN"
        /**
         * Only read, by dynamicLocationShown.
         */
        private const val KEY_DYNAMIC_LOCATION_DIALOG_SHOWN = "KEY_DYNAMIC_LOCATION_DIALOG_SHOWN"
    }

    /**
     * Emits the settings only when the nested mySmart911AccountSettings state is SUCCESS. A
     * missing body, which Retrofit gives for non-2xx responses, becomes ApiException.
     */
    override fun getAccountSettings(): Single<AccountSettingsRequestModel> {
        return Single.create { emitter: SingleEmitter<AccountSettingsRequestModel> ->
            try {
                // execute() is synchronous, so the request runs on whichever thread subscribes.
                // Network or parsing exceptions thrown here reach onError through the catch below.
                val response = this.apiConnection.retrofit(1)
                    .create(UserApiService::class.java).getAccountSettings()
                    .execute().body()


                response?.let {
                    if (response.mySmart911AccountSettings.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                        emitter.onSuccess(response)
                    } else {
                        emitter.onError(ApiException())
                    }
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun getAlertPreferences(): Single<AlertPreferencesModel> {
        return Single.create { emitter: SingleEmitter<AlertPreferencesModel> ->
            try {
                val response = this.apiConnection.retrofit(1)
                    .create(UserApiService::class.java).getAlertPreferences()
                    .execute().body()

                response?.let {
                    if (response.mySmart911AlertSettings.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                        val baseUrl =
                            apiConnection.getBaseUrl(1).replace("/smartapi/mysmartapp/v1/", "/")
                        // The badge URL ends at the psapId= parameter, so no agency id is part of
                        // the stored value.
                        response.mySmart911AlertSettings.accountAlertPreferences.badgeIconUrl =
                            baseUrl + "smart911/ref/badgeImage.action?psapId="
                        // Caches the same object that was just modified, so the cached copy and
                        // the emitted response both carry the rewritten badge URL.
                        this.dataCache.put(
                            "Smart911App",
                            ALERT_PREFERENCES,
                            response.mySmart911AlertSettings.accountAlertPreferences
                        )
                        emitter.onSuccess(response)
                    } else {
                        emitter.onError(ApiException())
                    }
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Unlike the other fetches, any non-null body succeeds here, because no server state is
     * checked.
     */
    override fun getAlowDynamicLocation(): Single<AllowDynamicLocationModel> =
        Single.create { emitter: SingleEmitter<AllowDynamicLocationModel> ->
            try {
                val response = this.apiConnection.retrofit(1)
                    .create(UserApiService::class.java).getAlowDynamicLocation()
                    .execute().body()

                response?.let {
                    emitter.onSuccess(response)
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    override fun getTermsOfServiceUrl(): Single<String> {
            return Single.create { emitter: SingleEmitter<String> ->
                try {
                    // No request is made, and the fixed value is emitted on subscription. The
                    // catch only applies if emission itself throws.
                    var url = "https://www.provider.example/help/nw/GuardianApp.action"

                    emitter.onSuccess(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.onError(e)
                }
            }
        }

    /**
     * Success depends on the top-level status.state of the response rather than on a nested
     * settings object.
     */
    override fun updateAccountSettings(model: AccountSettingsRequestModel): Single<ApiResponseStatusModel> {
        return Single.create { emitter: SingleEmitter<ApiResponseStatusModel> ->
            try {
                val response =
                    this.apiConnection.retrofit(1).create(UserApiService::class.java)
                        .updateAccountSettings(model).execute().body()

                response?.let {
                    if (response.status.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                        emitter.onSuccess(response)
                    } else {
                        emitter.onError(ApiException())
                    }
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Completes without a value. The catch turns any thrown exception into onError.
     */
    override fun updateAlertOptBar(alertOptBarModel: AlertOptBarModel): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            try {
                // The flag picks which bar is dismissed. The alert-bar path clears
                // KEY_ALERT_SETTINGS_DIALOG_SHOWN and calls disableAlerBar. The other path clears
                // KEY_PREPARE_OPT_IN_DIALOG_SHOWN and calls disablePrepareOptinBar.
                if (alertOptBarModel.isAlertBar) {
                    this.fileManager.writeBooleanToSharedPreference(
                        KEY_ALERT_SETTINGS_DIALOG_SHOWN,
                        false
                    )
                    // The response of this call is not inspected, so only a thrown exception ends
                    // in onError.
                    this.apiConnection.retrofit(2).create(
                        UserApiService::class.java
                    ).disableAlerBar(
                        AlertOptInDataModel(
                            AlertOptInDataModel.AppFlagSetting(
                                true
                            )
                        )
                    ).execute()
                } else {
                    this.fileManager.writeBooleanToSharedPreference(
                        KEY_PREPARE_OPT_IN_DIALOG_SHOWN,
                        false
                    )
                    this.apiConnection.retrofit(2).create(
                        UserApiService::class.java
                    )
                        .disablePrepareOptinBar(
                            AlertOptInDataModel(
                                AlertOptInDataModel.AppFlagSetting(
                                    true
                                )
                            )
                        ).execute()

                    // Opting in happens only on the prepare path, after that bar is disabled.
                    // Every request in this method sends an AppFlagSetting of true.
                    if (alertOptBarModel.shouldOptIn) {
                        this.apiConnection.retrofit(2)
                            .create(UserApiService::class.java)
                            .optIntoPrepare(
                                AlertOptInDataModel(
                                    AlertOptInDataModel.AppFlagSetting(
                                        true
                                    )
                                )
                            ).execute()
                    }
                }
                // Completion is signalled once the requests have returned, whatever their HTTP
                // status.
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Decides whether the update is worth sending by comparing it with the cached preferences.
     * Matching is by agencyId, then by listId, then on the email, SMS and voice flags. Any
     * difference or unknown entry sets shouldUpdate.
     */
    override fun updateAlertPreferences(model: AlertPreferencesUpdateModel): Single<ApiResponseStatusModel> {
        return Single.create { emitter: SingleEmitter<ApiResponseStatusModel> ->
            try {
                // A true flag from the caller skips the comparison entirely. With nothing cached
                // there is nothing to compare against, so the request is always sent.
                var shouldUpdate = model.shouldUpdate
                val accountAlertPreferencesModel: AccountAlertPreferencesModel? =
                    if (this.dataCache.isCached("Smart911App", ALERT_PREFERENCES)) this.dataCache.get<AccountAlertPreferencesModel>(
                        "Smart911App",
                        ALERT_PREFERENCES,
                        object :
                            TypeToken<AccountAlertPreferencesModel?>() {
                        }.type
                    ) as AccountAlertPreferencesModel? else null
                if (accountAlertPreferencesModel == null) shouldUpdate = true

                // Only send the update when it differs from the cached preferences
                if (accountAlertPreferencesModel != null && !shouldUpdate) {
                    // A null or empty update list is handled by the else branch, which sends the
                    // request only if some cached preference still has a channel enabled.
                    val preferenceModels = model.mySmart911AlertSettingsUpdate.alertPreferences
                    if ((if (preferenceModels != null) preferenceModels.size else 0) > 0) {
                        // The loop keeps running after a difference is found. Once shouldUpdate is
                        // true, further matches cannot reset it.
                        for (updatedModel in preferenceModels.orEmpty()) {
                            var currentModel: ListPreferencesByAgencyModel? = null
                            val listPreferencesByAgencyModels: List<ListPreferencesByAgencyModel>? =
                                accountAlertPreferencesModel.listPreferencesByAgencies
                            if (listPreferencesByAgencyModels != null) {
                                // This is a linear search by agencyId in which the first match
                                // wins. A null updated entry never matches and never sets
                                // shouldUpdate.
                                var agencyIterator: Iterator<*> = listPreferencesByAgencyModels.iterator()
                                while (agencyIterator.hasNext()) {
                                    val item: Any? = agencyIterator.next()
                                    val it: ListPreferencesByAgencyModel =
                                        item as ListPreferencesByAgencyModel
                                    if (updatedModel != null && it.agencyId == updatedModel.agencyId) {
                                        currentModel = item
                                        break
                                    }
                                }
                            }

                            // An agencyId absent from the cache counts as a change; entries whose
                            // agency is already cached are compared.
                            if (currentModel == null && updatedModel != null) shouldUpdate = true
                            if (currentModel != null) {
                                var modelCurrent: AlertPreferenceModel? = null
                                val alertPreferenceModels: List<AlertPreferenceModel>? = currentModel.alertPreferences
                                if (alertPreferenceModels != null) {
                                    // This searches the matched agency by listId. If no cached
                                    // list matches, modelCurrent stays null.
                                    var preferenceIterator: Iterator<*> = alertPreferenceModels.iterator()
                                    while (preferenceIterator.hasNext()) {
                                        val element: Any? = preferenceIterator.next()
                                        val it: AlertPreferenceModel = element as AlertPreferenceModel
                                        if (it.listId == updatedModel?.listId) {
                                            modelCurrent = element
                                            break
                                        }
                                    }
                                }

                                // A null modelCurrent compares each Boolean against null, so an
                                // unknown listId always counts as a change. For example, an update
                                // for agency 5, list 2 with email true, SMS false and voice false,
                                // set against a cached email of false, sends the request.
                                // Identical flags on every entry leave shouldUpdate false.
                                if (updatedModel?.enabledForEmailAlerts != modelCurrent?.enabledForEmailAlerts || updatedModel?.enabledForSMSAlerts != modelCurrent?.enabledForSMSAlerts || updatedModel?.enabledForVoiceAlerts != modelCurrent?.enabledForVoiceAlerts) {
                                    shouldUpdate = true
                                }
                            }
                        }
                    } else {
                        // For example, an empty update while one cached list still has SMS enabled
                        // sends the request. If every cached channel is already off, nothing is
                        // sent.
                        if (accountAlertPreferencesModel.listPreferencesByAgencies != null) {
                            for (preferencesByAgencyModel in accountAlertPreferencesModel.listPreferencesByAgencies!!) {
                                if (preferencesByAgencyModel.alertPreferences != null) {
                                    for (alertPreference in preferencesByAgencyModel.alertPreferences!!) {
                                        if (alertPreference.enabledForEmailAlerts || alertPreference.enabledForSMSAlerts || alertPreference.enabledForVoiceAlerts) {
                                            shouldUpdate = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The request goes out when the caller forced it, when nothing was cached, or when
                // the comparison found a difference. It is judged by status.state like the other
                // updates.
                if (shouldUpdate) {
                    val response = this.apiConnection.retrofit(1)
                        .create(UserApiService::class.java).updateAlertPreferences(
                            model
                        )
                        .execute().body()

                    response?.let {
                        if (response.status.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(response)
                        } else {
                            emitter.onError(ApiException())
                        }
                    } ?: emitter.onError(ApiException())
                }
                // When no request was needed, this locally built SUCCESS status is what the
                // subscriber receives in place of a server response.
                emitter.onSuccess(ApiResponseStatusModel(ApiResponseModel(ServerResponseStatus.SUCCESS, "Alert preferences updated successfully", "", "")))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Uses the same top-level status check as the other updates. The connection is built here by
     * calling retrofit() with no argument.
     */
    override fun updateAlowDynamicLocation(model: AllowDynamicLocationModel): Single<ApiResponseStatusModel> {
        return Single.create { emitter: SingleEmitter<ApiResponseStatusModel> ->
            try {
                val response = this.apiConnection.retrofit()
                    .create(UserApiService::class.java).updateAlowDynamicLocation(
                        model
                    )
                    .execute().body()

                response?.let {
                    if (response.status.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                        emitter.onSuccess(response)
                    } else {
                        emitter.onError(ApiException())
                    }
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Reads the flag stored under KEY_DYNAMIC_LOCATION_DIALOG_SHOWN, passing false as the second
     * argument. Nothing in this repository writes that key.
     */
    override fun dynamicLocationShown(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            try {
                emitter.onSuccess(
                    this.fileManager.readBooleanFromSharePreference(
                        KEY_DYNAMIC_LOCATION_DIALOG_SHOWN,
                        false
                    )
                )
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
