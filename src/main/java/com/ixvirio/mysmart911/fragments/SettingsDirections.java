/*
 * Builds the navigation requests that leave the settings screen. Three lead to account,
 * location-based and subscription-based alert screens and carry no arguments. The fourth opens the
 * PIN frequency screen and passes a route string. All are reached through the shared Companion
 * instance, and only the route request has an argument to check.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import com.ixvirio.mysmart911.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsDirections {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		/**
		 * This and the next two methods each return an id-only action, so their target screens
		 * receive empty arguments.
		 */
		public final NavDirections toAccountSettings() {
			return new ActionOnlyNavDirections(R.id.action_navSettings_to_navAccountSettings);
		}

		public final NavDirections toLocationBasedAlerts() {
			return new ActionOnlyNavDirections(R.id.action_navSettings_to_navLocationBasedAlerts);
		}

		public final NavDirections toSubscriptionBasedAlerts() {
			return new ActionOnlyNavDirections(R.id.action_navSettings_to_navSubscriptionBasedAlerts);
		}

		/**
		 * Throws on a null route; any other string, including one no screen expects, is passed on
		 * as is.
		 */
		public final NavDirections toPinFrequency(String route) {
			Intrinsics.checkNotNullParameter(route, "route");
			return new SettingsToPinFrequencyAction(route);
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Immutable value holder whose equality and hash depend only on the route string.
	 */
	private static final class SettingsToPinFrequencyAction implements NavDirections {
		private final String route;

		private final int actionId;


		public SettingsToPinFrequencyAction(String route) {
			Intrinsics.checkNotNullParameter(route, "route");
			this.route = route;
			this.actionId = R.id.action_navSettings_to_navPinFrequency;
		}

		@Override
		public Bundle getArguments() {
			Bundle bundle = new Bundle();
			// A fresh Bundle per call, holding just the route under the key route.
			bundle.putString("route", this.route);
			return bundle;
		}

		@Override
		public int getActionId() {
			return this.actionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof SettingsToPinFrequencyAction)) return false;
			SettingsToPinFrequencyAction other = (SettingsToPinFrequencyAction) o;
			if (!Intrinsics.areEqual(this.route, other.route)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Calling hashCode without a null check is safe because the constructor has already
			// rejected a null route.
			int result = this.route.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "ActionNavSettingsToNavPinFrequency(route=" + this.route + ")";
		}
	}
}
