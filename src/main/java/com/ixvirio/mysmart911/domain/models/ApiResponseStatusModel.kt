/*
 * Wraps an ApiResponseModel under a single status field.
 */
package com.ixvirio.mysmart911.domain.models

data class ApiResponseStatusModel(
    val status: ApiResponseModel
)
