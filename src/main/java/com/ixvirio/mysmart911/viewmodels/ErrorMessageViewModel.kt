package com.ixvirio.mysmart911.viewmodels

import com.ixvirio.mysmart911.R

/**
 * Every field has a default: the no-argument form uses R.string.KError without retry.
 */
data class ErrorMessageViewModel(
    var errorMessageTitleId: Int = R.string.KError,
    var errorMessageIcon: Int = 2131231040,
    var errorMessage: String = "",
    var isRetry: Boolean = false
)
