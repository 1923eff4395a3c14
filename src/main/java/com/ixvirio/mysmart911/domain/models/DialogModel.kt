/*
 * Carries a dialog's title, body and button labels; it is Serializable, and the positive label
 * defaults to "OK".
 */
package com.ixvirio.mysmart911.domain.models

import java.io.Serializable

data class DialogModel(
    val messageTitle: String,
    val messageBody: String,
    val positiveActionTitle: String = "OK",
    val negativeActionTitle: String? = null,
    val sender:String = ""
) : Serializable
