/*
 * Declares asynchronous alert reads as RxJava Single results: the alert shapes for one group id,
 * the home premise model and the list of public alerts. Each Single delivers one value or an
 * error.
 */
package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface AlertsRepository {
    public abstract Single<List<AlertShapeModel>> getAlertsShapeByGroupId(String groupId);
    public abstract Single<HomePremiseModel> getHomePremises();
    public abstract Single<List<PublicAlertsModel>> getPublicAlerts();
}
