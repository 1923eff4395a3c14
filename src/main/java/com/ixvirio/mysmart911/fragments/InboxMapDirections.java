/*
 * Builds the single navigation request that leaves the inbox map for the message details screen.
 * It carries the message's ids, type, push flag, map type and read state. Callers that omit the
 * last three values go through the $default method, which applies the same defaults as the inbox
 * list's details request before delegating to toInboxDetails. The returned action is immutable,
 * and its Bundle is rebuilt each time the navigation library asks for it.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import com.ixvirio.mysmart911.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class InboxMapDirections {
	/**
	 * The shared, stateless instance through which the request is created.
	 */
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		// Applies the default values for the arguments whose bits are set in mask.
		public static NavDirections toInboxDetails$default(Companion companion, String messageId,
				String messageGroupId, String messageType, boolean isAPushNotification, int mapType,
				boolean isRead, int mask, Object handler) {
			// Bit 8 marks the fourth parameter, 16 the fifth and 32 the sixth; the strings have no
			// default. Example: a mask of 8 sets isAPushNotification to false but keeps the passed
			// mapType and isRead. The handler argument is not read.
			if ((mask & 8) != 0) {
				isAPushNotification = false;
			}
			if ((mask & 16) != 0) {
				mapType = 1;
			}
			if ((mask & 32) != 0) {
				isRead = false;
			}
			return companion.toInboxDetails(messageId, messageGroupId, messageType, isAPushNotification, mapType,
					isRead);
		}

		/**
		 * Rejects null strings, then copies the flags and mapType unchanged; mapType is not range
		 * checked.
		 */
		public final NavDirections toInboxDetails(String messageId, String messageGroupId, String messageType,
				boolean isAPushNotification, int mapType, boolean isRead) {
			Intrinsics.checkNotNullParameter(messageId, "messageId");
			Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
			Intrinsics.checkNotNullParameter(messageType, "messageType");
			return new InboxMapToDetailsAction(messageId, messageGroupId, messageType, isAPushNotification,
					mapType, isRead);
		}

		private Companion() {
		}

		/**
		 * Ignores its argument and delegates to the private constructor so the outer class can
		 * build its Companion field with null.
		 */
		public Companion(DefaultConstructorMarker marker2) {
			this();
		}
	}

	/**
	 * Immutable value holder for one request back to the details screen; all six arguments take
	 * part in equality and hashing.
	 */
	private static final class InboxMapToDetailsAction implements NavDirections {
		private final String messageId;

		private final String messageGroupId;

		private final String messageType;

		private final boolean isAPushNotification;

		private final int mapType;

		private final boolean isRead;

		private final int actionId;


		public InboxMapToDetailsAction(String messageId, String messageGroupId, String messageType,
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
			// Fixed by the class, so every instance targets the same navigation action regardless
			// of its arguments.
			this.actionId = R.id.action_navInboxMap_to_navInboxDetails;
		}

		@Override
		public Bundle getArguments() {
			// A new Bundle is built per call, and its keys are the literal field names, including
			// isRead, which the details-to-map request does not carry.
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
			if (!(o instanceof InboxMapToDetailsAction)) return false;
			InboxMapToDetailsAction other = (InboxMapToDetailsAction) o;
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
			// No null check is needed because the constructor has already rejected null strings.
			// Each step is result * 31 plus the next field's hash, where a true flag gives 1231
			// and a false one 1237.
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
			return "ActionNavInboxMapToNavInboxDetails(messageId=" + this.messageId + ", messageGroupId=" +
					this.messageGroupId + ", messageType=" + this.messageType + ", isAPushNotification=" +
					this.isAPushNotification + ", mapType=" + this.mapType + ", isRead=" + this.isRead + ")";
		}
	}
}
