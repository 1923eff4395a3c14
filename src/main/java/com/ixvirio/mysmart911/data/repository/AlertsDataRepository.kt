/*
 * Fetches public alerts, home premises and alert shapes, each wrapped in a Single that makes a
 * blocking Retrofit call when subscribed, so the network work runs on the subscriber's scheduler.
 * The two alert lookups read their URLs from shared preferences through FileManager and fail with
 * DataException when the stored value is empty. A failed response or a missing body ends in
 * ApiException, and any thrown exception is passed to onError. Fetching home premises also saves
 * two dialog flags to preferences before it emits.
 */
package com.ixvirio.mysmart911.data.repository

import com.ixvirio.mysmart911.data.api.AlertsApiService
import com.ixvirio.mysmart911.data.api.ApiConnection
import com.ixvirio.mysmart911.data.api.exception.ApiException
import com.ixvirio.mysmart911.data.api.exception.DataException
import com.ixvirio.mysmart911.data.model.mappers.AlertShapeDataModelMapper
import com.ixvirio.mysmart911.data.storage.FileManager
import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel
import com.ixvirio.mysmart911.domain.repository.AlertsRepository

import io.reactivex.rxjava3.core.Single

class AlertsDataRepository constructor(
    private val apiConnection: ApiConnection,
    private val fileManager: FileManager,
    private val alertsShapeMapper: AlertShapeDataModelMapper
) : AlertsRepository {

    /**
     * Return list of PublicAlertsModel [List<PublicAlertsModel>]
     */
    override fun getPublicAlerts(): Single<List<PublicAlertsModel>> {
        return Single.create { emitter ->
            try {
                // A missing key reads as the empty default, so it is treated the same as an unset
                // URL.
                val viewMapUrl = fileManager.readStringFromSharePreference("view_map_url", "")
                if (viewMapUrl.isNotEmpty()) {
                    // A new service is created on every call, and execute() blocks until the
                    // response arrives.
                    val response = apiConnection.retrofit().create(AlertsApiService::class.java)
                        .getPublicAlerts(viewMapUrl)
                        .execute()
                    if (response.isSuccessful) {
                        // A successful response with a null body is still reported as
                        // ApiException.
                        response.body()?.let {
                            emitter.onSuccess(it)
                        } ?: emitter.onError(ApiException())
                    } else {
                        emitter.onError(ApiException())
                    }
                } else emitter.onError(DataException())
            } catch (exception: Exception) {
                // Network and parsing errors from execute() reach subscribers here instead of
                // escaping the emitter.
                emitter.onError(exception)
            }
        }
    }

    /**
     * Return HomePremisesModel [HomePremiseModel]
     */
    override fun getHomePremises(): Single<HomePremiseModel> {
        return Single.create { emitter ->
            try {
                val response = apiConnection.retrofit(3).create(AlertsApiService::class.java)
                    .getHomePremises().execute()
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Store alert settings dialog flags from API.
                        fileManager.writeBooleanToSharedPreference("KEY_ALERT_SETTINGS_DIALOG_SHOWN", it.mapViewResponse.displayAlertsBar ?: false)
                        fileManager.writeBooleanToSharedPreference("KEY_PREPARE_OPT_IN_DIALOG_SHOWN", it.mapViewResponse.displayPrepareOptinBar ?: false)
                        // Only the nested map view part of the body is emitted.
                        emitter.onSuccess(it.mapViewResponse)
                    } ?: emitter.onError(ApiException())
                } else {
                    emitter.onError(ApiException())
                }
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }

    /**
     * return the Alert Shape data
     */
    override fun getAlertsShapeByGroupId(groupId: String): Single<List<AlertShapeModel>> {
        return Single.create { emitter ->
            try {
                // Shapes use a different preference key from the public alerts URL.
                val baseUrl = fileManager.readStringFromSharePreference("view_map_content_url", "")
                if (baseUrl.isNotEmpty()) {
                    // Retrofit rejects base URLs that lack a trailing slash, so one is appended
                    // when missing: "a/b" becomes "a/b/", while "a/b/" is left unchanged.
                    val response = apiConnection.retrofit(baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                        .create(AlertsApiService::class.java)
                        .getPublicAlertsShape(groupId)
                        .execute()
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // The raw body is turned into domain AlertShapeModel entries before it
                            // is emitted.
                            emitter.onSuccess(alertsShapeMapper.transform(it))
                        } ?: emitter.onError(ApiException())
                    } else {
                        emitter.onError(ApiException())
                    }
                } else emitter.onError(DataException())
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }
}
