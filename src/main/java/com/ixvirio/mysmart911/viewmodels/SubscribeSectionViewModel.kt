/*
 * Groups SubscribeItem entries under a tag, with an optional header and base URL.
 */
package com.ixvirio.mysmart911.viewmodels

import app.alerts.subscribe.SubscribeItem

data class SubscribeSectionViewModel(
    val sectionTag:String,
    val header: SubscribeItem?,
    val itemList:List<SubscribeItem>? ,
    val baseUrl:String?
)
