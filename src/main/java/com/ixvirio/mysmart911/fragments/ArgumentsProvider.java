/*
 * Supplies a fragment's arguments Bundle when asked, as the source NavArgsLazy reads the first
 * time the inbox details screen needs its navigation arguments.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.$this_navArgs.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // Throws instead of returning null, so a fragment opened without arguments fails at the
        // first arguments read.
        throw new IllegalStateException("Fragment " + String.valueOf(this.$this_navArgs) + " has null arguments");
    }
}
