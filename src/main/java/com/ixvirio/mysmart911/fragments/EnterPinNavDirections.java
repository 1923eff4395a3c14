/*
 * Builds the NavDirections used to leave the enter-PIN destination. Two of them are action-only
 * moves, to profile and to PIN recovery. The third goes to PIN frequency and carries a route
 * string as its only argument. Callers go through the static Companion, and the argument-carrying
 * case is a private class, so only toPinFrequencyNav can create it.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnterPinNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toProfileNav() {
            return new ActionOnlyNavDirections(R.id.action_navEnterPin_to_navProfile);
        }

        public final NavDirections toRecoverPinNav() {
            return new ActionOnlyNavDirections(R.id.action_navEnterPin_to_navRecoverPin);
        }

        /**
         * route must be non-null, and the check throws before any direction object exists.
         */
        public final NavDirections toPinFrequencyNav(String route) {
            Intrinsics.checkNotNullParameter(route, "route");
            return new ActionNavEnterPinToNavPinFrequency(route);
        }
    }

    /**
     * Pairs the fixed PIN-frequency action id with the caller's route. getActionId and
     * getArguments are what a navigation controller reads when it carries out the move.
     */
    private static final class ActionNavEnterPinToNavPinFrequency implements NavDirections {
        private final int actionId;
        private final String route;

        public ActionNavEnterPinToNavPinFrequency(String route) {
            Intrinsics.checkNotNullParameter(route, "route");
            this.route = route;
            this.actionId = R.id.action_navEnterPin_to_navPinFrequency;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return this.actionId;
        }

        /**
         * Builds a fresh Bundle on each call, so a caller that changes the returned Bundle does
         * not alter what later calls return.
         */
        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("route", this.route);
            return bundle;
        }

        /**
         * Hashing and equality use only route, because actionId is the same for every instance.
         * For example, two directions built with route "navSettings" are equal and share a hash
         * code.
         */
        public int hashCode() {
            return this.route.hashCode();
        }

        public String toString() {
            return "ActionNavEnterPinToNavPinFrequency(route=" + this.route + ")";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionNavEnterPinToNavPinFrequency)) {
                return false;
            }
            ActionNavEnterPinToNavPinFrequency actionNavEnterPinToNavPinFrequency = (ActionNavEnterPinToNavPinFrequency) other;
            if (!Intrinsics.areEqual(this.route, actionNavEnterPinToNavPinFrequency.route)) {
                return false;
            }
            return true;
        }
    }
}
