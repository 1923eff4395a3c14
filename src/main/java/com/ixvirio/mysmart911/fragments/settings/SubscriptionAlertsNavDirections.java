/*
 * Provides the two navigation actions out of the subscription-based alerts screen, one to settings
 * and one to profile, neither taking arguments. Callers reach them through the Companion instance
 * created when the class loads, and each call builds a new ActionOnlyNavDirections from a fixed
 * action id.
 */
package com.ixvirio.mysmart911.fragments.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SubscriptionAlertsNavDirections {
    public static final SubscriptionAlertsActions Companion = new SubscriptionAlertsActions((DefaultConstructorMarker) null);

    public static final class SubscriptionAlertsActions {
        private SubscriptionAlertsActions() {
        }

        /**
         * Only delegates to the private constructor, which the Companion field uses.
         */
        public SubscriptionAlertsActions(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections settingsAction() {
            return new ActionOnlyNavDirections(R.id.action_navSubscriptionBasedAlerts_to_navSettings);
        }

        public final NavDirections profileAction() {
            return new ActionOnlyNavDirections(R.id.action_navSubscriptionBasedAlerts_to_navProfile);
        }
    }
}
