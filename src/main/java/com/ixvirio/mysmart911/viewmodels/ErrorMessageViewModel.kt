/*
 * Describes an error to show: title resource, icon resource, message text and whether retry
 * applies.
 */
package com.ixvirio.mysmart911.viewmodels

import com.ixvirio.mysmart911.R

data class ErrorMessageViewModel(
    var errorMessageTitleId: Int = R.string.KError,
    var errorMessageIcon: Int = R.drawable.ic_warning_24dp,
    var errorMessage: String = "",
    var isRetry: Boolean = false
)
