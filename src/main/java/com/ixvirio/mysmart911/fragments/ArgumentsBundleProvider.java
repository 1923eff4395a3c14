/*
 * Passed to NavArgsLazy in InvitePersonFragment, which calls invoke when the arguments are first
 * read, so a missing bundle fails there rather than at construction.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fragment's arguments bundle, failing when it has none.
 */
public final class ArgumentsBundleProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public ArgumentsBundleProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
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
