/*
 * Holds a response's state, error code, message and title as text.
 */
package com.ixvirio.mysmart911.domain.models

data class ApiResponseModel(
    val state: String,
    val errorCode: String,
    val message: String,
    val title: String,
)
