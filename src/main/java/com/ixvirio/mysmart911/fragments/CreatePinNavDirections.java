/*
 * Supplies the single navigation direction out of the create-PIN destination: an action-only move
 * to the profile destination that carries no arguments. Callers reach it through the static
 * Companion instance, the same way as the enter-PIN directions.
 */
package com.ixvirio.mysmart911.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CreatePinNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toCreatePinProfileNav() {
            return new ActionOnlyNavDirections(R.id.action_navCreatePin_to_navProfile);
        }
    }
}
