/*
 * Builds the navigation requests that leave the inbox list: one with no arguments to the map, and
 * one to the message details screen carrying the message's ids, type, push flag, map type and read
 * state. Java callers can use the static shortcuts or the Companion directly. Kotlin-style callers
 * that omit trailing arguments go through the $default method, which fills in the omitted values
 * before delegating. Each request is an immutable NavDirections whose Bundle is rebuilt whenever
 * the navigation library asks for it.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import com.ixvirio.mysmart911.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class InboxDirections {
	/**
	 * The shared, stateless instance that the static shortcuts below forward to.
	 */
	public static final Companion Companion = new Companion(null);

	// The static forms of the Companion's actions, as Kotlin callers name them (Kotlin reads
	// InboxDirections.Companion as the nested class, not as this field).
	public static NavDirections toMap() {
		return Companion.toMap();
	}

	public static NavDirections toInboxDetailsFragment(String messageId, String messageGroupId, String messageType,
			boolean isAPushNotification, int mapType, boolean isRead) {
		return Companion.toInboxDetailsFragment(messageId, messageGroupId, messageType, isAPushNotification, mapType,
				isRead);
	}

	public static final class Companion {
		// Applies the default values for the arguments whose bits are set in mask.
		public static NavDirections toInboxDetailsFragment$default(Companion companion, String messageId,
				String messageGroupId, String messageType, boolean isAPushNotification, int mapType,
				boolean isRead, int mask, Object handler) {
			// Bit 8 stands for the fourth parameter, 16 for the fifth and 32 for the sixth; the
			// three strings have no default, so no bit is tested for them. Example: a mask of 48
			// leaves isAPushNotification as passed, sets mapType to 1 and isRead to false. The
			// handler argument is not read.
			if ((mask & 8) != 0) {
				isAPushNotification = false;
			}
			if ((mask & 16) != 0) {
				mapType = 1;
			}
			if ((mask & 32) != 0) {
				isRead = false;
			}
			return companion.toInboxDetailsFragment(messageId, messageGroupId, messageType, isAPushNotification,
					mapType, isRead);
		}

		/**
		 * Carries only the action id, so the map screen gets an empty argument set.
		 */
		public final NavDirections toMap() {
			return new ActionOnlyNavDirections(R.id.action_navInboxList_to_navMap);
		}

		/**
		 * Null strings are rejected before the action is built; the two flags and mapType are
		 * copied as given, with no range check on mapType.
		 */
		public final NavDirections toInboxDetailsFragment(String messageId, String messageGroupId, String messageType,
														  boolean isAPushNotification, int mapType, boolean isRead) {
			Intrinsics.checkNotNullParameter(messageId, "messageId");
			Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
			Intrinsics.checkNotNullParameter(messageType, "messageType");
			return new InboxToDetailsFragmentAction(messageId, messageGroupId, messageType, isAPushNotification,
					mapType, isRead);
		}

		private Companion() {
		}

		/**
		 * Ignores its argument and delegates to the private constructor; the outer class's
		 * Companion field is built through this with null.
		 */
		public Companion(DefaultConstructorMarker marker2) {
			this();
		}
	}

	/**
	 * Immutable value holder for one details request; equals and hashCode cover all six arguments,
	 * so requests differing only in isRead are not equal.
	 */
	private static final class InboxToDetailsFragmentAction implements NavDirections {
		private final String messageId;

		private final String messageGroupId;

		private final String messageType;

		private final boolean isAPushNotification;

		private final int mapType;

		private final boolean isRead;

		private final int actionId;


		public InboxToDetailsFragmentAction(String messageId, String messageGroupId, String messageType,
											boolean isAPushNotification, int mapType, boolean isRead) {
			Intrinsics.checkNotNullParameter(messageId, "messageId");
			Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
			Intrinsics.checkNotNullParameter(messageType, "messageType");
			this.messageId = messageId;
			this.messageGroupId = messageGroupId;
			this.messageType = messageType;
			this.isAPushNotification = isAPushNotification;
			this.mapType = mapType;
			this.isRead = isRead;
			// Fixed per class, so every instance targets the same navigation action.
			this.actionId = R.id.action_navInbox_to_inboxDetailsFragment;
		}

		@Override
		public Bundle getArguments() {
			// A fresh Bundle is built on each call, so callers may modify it freely. Unlike the
			// details-to-map request, this one also carries isRead.
			Bundle bundle = new Bundle();
			bundle.putString("messageId", this.messageId);
			bundle.putString("messageGroupId", this.messageGroupId);
			bundle.putString("messageType", this.messageType);
			bundle.putBoolean("isAPushNotification", this.isAPushNotification);
			bundle.putInt("mapType", this.mapType);
			bundle.putBoolean("isRead", this.isRead);
			return bundle;
		}

		@Override
		public int getActionId() {
			return this.actionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof InboxToDetailsFragmentAction)) return false;
			InboxToDetailsFragmentAction other = (InboxToDetailsFragmentAction) o;
			if (!Intrinsics.areEqual(this.messageId, other.messageId)) return false;
			if (!Intrinsics.areEqual(this.messageGroupId, other.messageGroupId)) return false;
			if (!Intrinsics.areEqual(this.messageType, other.messageType)) return false;
			if (this.isAPushNotification != other.isAPushNotification) return false;
			if (this.mapType != other.mapType) return false;
			if (this.isRead != other.isRead) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Safe to call without a null check because the constructor rejects null strings. The
			// fold multiplies by 31 before each field; for example the last step adds 1237 when
			// isRead is false and 1231 when it is true.
			int result = this.messageId.hashCode();
			result = result * 31 + this.messageGroupId.hashCode();
			result = result * 31 + this.messageType.hashCode();
			result = result * 31 + Boolean.hashCode(this.isAPushNotification);
			result = result * 31 + Integer.hashCode(this.mapType);
			result = result * 31 + Boolean.hashCode(this.isRead);
			return result;
		}

		@Override
		public String toString() {
			return "ActionNavInboxToInboxDetailsFragment(messageId=" + this.messageId + ", messageGroupId=" +
					this.messageGroupId + ", messageType=" + this.messageType + ", isAPushNotification=" +
					this.isAPushNotification + ", mapType=" + this.mapType + ", isRead=" + this.isRead + ")";
		}
	}
}
