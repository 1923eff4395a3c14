/*
 * Wraps a single SmartAppMessageModel as mySmartAppMessage, carrying nothing else.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class UpdateInboxMessageModel(val mySmartAppMessage: SmartAppMessageModel)
