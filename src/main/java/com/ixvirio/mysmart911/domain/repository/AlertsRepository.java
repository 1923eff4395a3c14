package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.alerts.PublicAlertsModel;

import java.util.List;

import nd.r_2;

/**
 * Only the shape lookup takes an argument: the group id whose shapes come back as a list.
 */
public interface AlertsRepository {
    public abstract r_2<List<AlertShapeModel>> getAlertsShapeByGroupId(String groupId);
    public abstract r_2<HomePremiseModel> getHomePremises();
    public abstract r_2<List<PublicAlertsModel>> getPublicAlerts();
}
