/*
 * Holds an alert-bar flag and a separate mutable opt-in flag.
 */
package com.ixvirio.mysmart911.domain.models

data class AlertOptBarModel(val isAlertBar: Boolean) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var shouldOptIn = false
}
