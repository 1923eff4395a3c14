/*
 * Navigation guards that move only if the controller is still on an expected destination and
 * return whether they navigated. A repeated call after the first has moved away therefore returns
 * false instead of navigating again.
 */
package app.ui.input;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public abstract class NavControllerKt {

    public static final boolean navigateActionIfCurrent(NavController navController, NavDirections navDirections, int currentId) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(navDirections, "action");
        NavDestination currentDestination = navController.getCurrentDestination();
        // A null current destination counts as a mismatch, so nothing is navigated.
        if (!(currentDestination != null && currentDestination.getId() == currentId)) {
            return false;
        }
        navController.navigate(navDirections);
        return true;
    }

    public static final boolean navigateToIfCurrent(NavController navController, int currentId, int destinationId) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        if (!(currentDestination != null && currentDestination.getId() == currentId)) {
            return false;
        }
        // The target id can be an action or a destination, resolved by the controller against the
        // current destination.
        navController.navigate(destinationId);
        return true;
    }
}
