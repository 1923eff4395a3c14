/*
 * Builds the navigation requests that leave the inbox details screen: one with no arguments back
 * to the inbox list, and one to the inbox map that carries the message's ids, type, push flag and
 * map type. Callers reach both through the shared static Companion instance. Its methods reject
 * null strings and return a NavDirections whose action id and argument Bundle the navigation
 * library reads when the request is handed to it.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import com.ixvirio.mysmart911.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class InboxDetailsDirections {
	/**
	 * The one shared instance through which every action of this class is obtained; it keeps no
	 * state, so reusing it across screens is harmless.
	 */
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		/**
		 * ActionOnlyNavDirections carries just the action id, so the list screen receives an empty
		 * argument set.
		 */
		public final NavDirections toInboxList() {
			return new ActionOnlyNavDirections(R.id.action_navInboxDetails_to_navInboxList);
		}

		/**
		 * The three strings are checked here and checked again in the action's constructor;
		 * mapType is passed on with no range check, and isRead is not part of this request.
		 */
		public final NavDirections toInboxMap(String messageId, String messageGroupId, String messageType,
											  boolean isAPushNotification, int mapType) {
			Intrinsics.checkNotNullParameter(messageId, "messageId");
			Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
			Intrinsics.checkNotNullParameter(messageType, "messageType");
			return new InboxDetailsToMapAction(messageId, messageGroupId, messageType, isAPushNotification, mapType);
		}

		private Companion() {
		}

		/**
		 * Ignores its argument and delegates to the private constructor; the outer class builds
		 * its Companion field through this with null.
		 */
		public Companion(DefaultConstructorMarker marker2) {
			this();
		}
	}

	/**
	 * Immutable value holder for one map request; equality and hashing cover all five arguments,
	 * so two requests for the same message and flags compare equal.
	 */
	private static final class InboxDetailsToMapAction implements NavDirections {
		private final String messageId;

		private final String messageGroupId;

		private final String messageType;

		private final boolean isAPushNotification;

		private final int mapType;

		private final int actionId;


		public InboxDetailsToMapAction(String messageId, String messageGroupId, String messageType,
									   boolean isAPushNotification, int mapType) {
			Intrinsics.checkNotNullParameter(messageId, "messageId");
			Intrinsics.checkNotNullParameter(messageGroupId, "messageGroupId");
			Intrinsics.checkNotNullParameter(messageType, "messageType");
			this.messageId = messageId;
			this.messageGroupId = messageGroupId;
			this.messageType = messageType;
			this.isAPushNotification = isAPushNotification;
			this.mapType = mapType;
			// The id is fixed by the class rather than passed in, so every instance targets the
			// same navigation action.
			this.actionId = R.id.action_navInboxDetails_to_navInboxMap;
		}

		@Override
		public Bundle getArguments() {
			// A fresh Bundle is built on each call, so changing the returned one never alters this
			// action; each key is the literal name of its field.
			Bundle bundle = new Bundle();
			bundle.putString("messageId", this.messageId);
			bundle.putString("messageGroupId", this.messageGroupId);
			bundle.putString("messageType", this.messageType);
			bundle.putBoolean("isAPushNotification", this.isAPushNotification);
			bundle.putInt("mapType", this.mapType);
			return bundle;
		}

		@Override
		public int getActionId() {
			return this.actionId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof InboxDetailsToMapAction)) return false;
			InboxDetailsToMapAction other = (InboxDetailsToMapAction) o;
			if (!Intrinsics.areEqual(this.messageId, other.messageId)) return false;
			if (!Intrinsics.areEqual(this.messageGroupId, other.messageGroupId)) return false;
			if (!Intrinsics.areEqual(this.messageType, other.messageType)) return false;
			if (this.isAPushNotification != other.isAPushNotification) return false;
			if (this.mapType != other.mapType) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// Calling hashCode on the strings directly cannot fail, because the constructor
			// refuses null. Each step multiplies by 31 and adds the next field; a false flag adds
			// 1237 and a true one adds 1231.
			int result = this.messageId.hashCode();
			result = result * 31 + this.messageGroupId.hashCode();
			result = result * 31 + this.messageType.hashCode();
			result = result * 31 + Boolean.hashCode(this.isAPushNotification);
			result = result * 31 + Integer.hashCode(this.mapType);
			return result;
		}

		@Override
		public String toString() {
			return "ActionNavInboxDetailsToNavInboxMap(messageId=" + this.messageId + ", messageGroupId=" +
					this.messageGroupId + ", messageType=" + this.messageType + ", isAPushNotification=" +
					this.isAPushNotification + ", mapType=" + this.mapType + ")";
		}
	}
}
