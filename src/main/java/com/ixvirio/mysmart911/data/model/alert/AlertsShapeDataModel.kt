/*
 * Mirrors a nested response: an inbox response holding state and message, and a payload with body
 * text and alert shapes.
 */
package com.ixvirio.mysmart911.data.model.alert

import com.ixvirio.mysmart911.domain.models.alerts.AlertShapeModel

data class AlertsShapeDataModel(val inboxMsgResponse: HomepageResponse) {

    data class HomepageResponse(val state: String, val message: String, val msg: HomePageShapeData) {

        data class HomePageShapeData(val body: String, val shapes: List<AlertShapeModel>)
    }

}
