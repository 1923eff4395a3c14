/*
 * Supplies a fragment's argument Bundle as the lazy source for NavArgsLazy. Each invoke reads
 * getArguments again and throws IllegalStateException, naming the fragment, when there are none.
 */
package com.ixvirio.mysmart911.fragments.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment2) {
        // The zero passed to Lambda is the arity: invoke takes no parameters.
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
