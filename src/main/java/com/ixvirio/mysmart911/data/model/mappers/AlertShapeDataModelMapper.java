/*
 * Copies the alert shapes nested in an alerts response into a new list of domain shape models.
 */
package com.ixvirio.mysmart911.data.model.mappers;

import com.ixvirio.mysmart911.data.model.alert.AlertsShapeDataModel;
import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel;

import java.util.ArrayList;
import java.util.List;

public final class AlertShapeDataModelMapper {
    public final List<AlertShapeModel> transform(AlertsShapeDataModel alertShapeDataModel) {
        List<AlertShapeModel> list = new ArrayList<>();
        // Elements are already AlertShapeModel, so references are copied as they are. A null
        // anywhere along this chain throws NullPointerException.
        for (AlertShapeModel shape : alertShapeDataModel.getInboxMsgResponse().getMsg().getShapes()) {
            list.add(shape);
        }
        return list;
    }
}
