/*
 * Holds one non-null DynamicLocationRequestModel in a final field, giving SettingsRepository a
 * single type for reading and updating the dynamic location choice.
 */
package com.ixvirio.mysmart911.domain.models;

import kotlin.jvm.internal.Intrinsics;

public final class AllowDynamicLocationModel {
    private final DynamicLocationRequestModel dynLocationRequest;
    public AllowDynamicLocationModel(DynamicLocationRequestModel dynLocationRequest) {
        // The Kotlin null check throws before assignment, so getDynLocationRequest never returns
        // null.
        Intrinsics.checkNotNullParameter(dynLocationRequest, "dynLocationRequest");
        this.dynLocationRequest = dynLocationRequest;
    }
    public final DynamicLocationRequestModel getDynLocationRequest() {
        return this.dynLocationRequest;
    }
}
