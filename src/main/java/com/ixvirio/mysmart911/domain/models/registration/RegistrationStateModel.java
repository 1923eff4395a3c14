/*
 * Holds the selected welcome page, fixed at construction, and a mutable route string;
 * AuthenticationRepository reads it with getRegistrationState and saves it with
 * updateRegistrationState.
 */
package com.ixvirio.mysmart911.domain.models.registration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationStateModel {
    private final String selectedWelcomePage;
    private String route;
    public RegistrationStateModel(String selectedWelcomePage) {
        Intrinsics.checkNotNullParameter(selectedWelcomePage, "selectedWelcomePage");
        this.selectedWelcomePage = selectedWelcomePage;
        // route starts as an empty string, not null, and setRoute rejects null, so getRoute never
        // returns null.
        this.route = "";
    }
    public final String getRoute() {
        return this.route;
    }
    public final String getSelectedWelcomePage() {
        return this.selectedWelcomePage;
    }
    public final void setRoute(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.route = str;
    }
    /**
     * Kotlin default-argument bridge: when bit 0 of mask is set, selectedWelcomePage was omitted
     * and "" replaces str. The no-argument constructor passes mask 1 with null, which yields "".
     */
    public /* synthetic */ RegistrationStateModel(String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : str);
    }
    public RegistrationStateModel() {
        this(null, 1, null);
    }
}
