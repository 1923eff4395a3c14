/*
 * Supplies a fragment's arguments Bundle on demand, as the zero-argument function NavArgsLazy
 * calls when a screen reads its navigation arguments. A fragment with no arguments makes that read
 * fail with an IllegalStateException naming the fragment.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsBundleSupplier extends Lambda implements Function0 {

    final Fragment fragment;

    public ArgumentsBundleSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle result = fragment.getArguments();
        if (result != null) {
            return result;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("Fragment ");
            message.append(fragment);
            message.append(" has null arguments");
            throw new IllegalStateException(message.toString());
        }
    }
}
