/*
 * Wraps a single HomePageModel so that a home page reply travels as one value.
 */
package com.ixvirio.mysmart911.domain.models.inbox

import com.ixvirio.mysmart911.domain.models.HomePageModel

data class HomePageResponseModel(
    val homepageResponse: HomePageModel
)
