/*
 * Immutable flags: profile updated, location alert received, and whether to show a review.
 */
package com.ixvirio.mysmart911.domain.models

data class InAppReviewModel(
    val isProfileUpdated:Boolean,
    val isLocationAlertRecieved:Boolean,
    val shouldShowReview:Boolean
)
