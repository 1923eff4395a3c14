/*
 * Supplies the single argument-free navigation request from the receive-PIN screen to the profile
 * screen.
 */
package com.ixvirio.mysmart911.fragments;

import com.ixvirio.mysmart911.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReceivePinDirections {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public final NavDirections toProfile() {
			// Carries only the action id, so the profile screen gets no arguments.
			return new ActionOnlyNavDirections(R.id.action_navReceivePin_to_navProfile);
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
