/*
 * Builds the two navigation requests that leave the PIN recovery screen. One goes to the
 * forgotten-password screen with no arguments. The other goes to the receive-PIN screen and
 * carries the user's PIN string as its only argument. Both are reached through the shared
 * Companion instance, and the PIN request rejects null before any action is built.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import com.ixvirio.mysmart911.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecoverPinDirections {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public final NavDirections toForgotPassword() {
			return new ActionOnlyNavDirections(R.id.action_navRecoverPin_to_navForgotPassword);
		}

		/**
		 * Throws on a null PIN; an empty or malformed PIN is passed on unchanged.
		 */
		public final NavDirections toReceivePin(String userPin) {
			Intrinsics.checkNotNullParameter(userPin, "userPin");
			return new RecoverPinToReceivePinAction(userPin);
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Immutable value holder whose equality and hash depend only on the PIN, so two requests with
	 * the same PIN are equal.
	 */
	private static final class RecoverPinToReceivePinAction implements NavDirections {
		private final String userPin;

		private final int actionId;


		public RecoverPinToReceivePinAction(String userPin) {
			Intrinsics.checkNotNullParameter(userPin, "userPin");
			this.userPin = userPin;
			this.actionId = R.id.action_navRecoverPin_to_navReceivePin;
		}

		@Override
		public Bundle getArguments() {
			Bundle bundle = new Bundle();
			// Each call builds a fresh Bundle holding only the PIN under the key userPin.
			bundle.putString("userPin", this.userPin);
			return bundle;
		}

		@Override
		public int getActionId() {
			return this.actionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof RecoverPinToReceivePinAction)) return false;
			RecoverPinToReceivePinAction other = (RecoverPinToReceivePinAction) o;
			if (!Intrinsics.areEqual(this.userPin, other.userPin)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Calling hashCode directly is safe here because the constructor rejects a null PIN.
			int result = this.userPin.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "ActionNavRecoverPinToNavReceivePin(userPin=" + this.userPin + ")";
		}
	}
}
