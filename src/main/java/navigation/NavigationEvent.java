package navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bus payload posted under "NAVIGATION_ROUTE": the name of the route the main screen should open
 * ("navProfile", "navWelcome", ...).
 */
public final class NavigationEvent {
    private final String route;

    public NavigationEvent(String route) {
        Intrinsics.checkNotNullParameter(route, "route");
        this.route = route;
    }

    public final String getRoute() {
        return this.route;
    }
}
