/*
 * Data holder wrapping one HomePremiseModel in its mapViewResponse field.
 */
package com.ixvirio.mysmart911.data.model.alert

import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel

data class HomePremisesDataModel(val mapViewResponse: HomePremiseModel)
