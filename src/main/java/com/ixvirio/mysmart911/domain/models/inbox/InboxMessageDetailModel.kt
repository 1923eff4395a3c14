/*
 * Wraps one InboxMessageResponseModel as the detail of a single inbox message.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class InboxMessageDetailModel(val inboxMsgResponse: InboxMessageResponseModel)
