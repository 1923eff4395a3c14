/*
 * Holds one subscription entry for an agency, with its text, email and voice button states kept as
 * PendingDialog values.
 */
package com.ixvirio.mysmart911.viewmodels

import toggles.PendingDialog

data class SubscribeItemViewModel(
    var id: Int?,
    val agencyId: Int,
    var type: Int,
    var text: String,
    val checked: Boolean,
    var btnText: PendingDialog,
    var btnEmail: PendingDialog,
    var btnVoice: PendingDialog,
    var title: String?,
    var description: String?,
    var name: String?,
    val primary: Boolean = false
)
