/*
 * Retrofit interface for the alert endpoints; each Call is built lazily and sends nothing until
 * executed or enqueued.
 */
package com.ixvirio.mysmart911.data.api;

import com.ixvirio.mysmart911.data.model.alert.AlertsShapeDataModel;
import com.ixvirio.mysmart911.data.model.alert.HomePremisesDataModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AlertsApiService {

    /**
     * The argument supplies the entire request address, resolved against the base URL when
     * relative.
     */
    @GET
    Call<List<PublicAlertsModel>> getPublicAlerts(@Url String serverGroupId);

    @GET("{groupId}")
    Call<AlertsShapeDataModel> getPublicAlertsShape(@Path("groupId") String groupId);

    @GET("mapViewPremises")
    Call<HomePremisesDataModel> getHomePremises();

}
