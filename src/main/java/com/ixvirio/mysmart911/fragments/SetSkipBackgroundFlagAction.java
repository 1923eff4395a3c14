/*
 * Back-press action that sets BaseFragment's shared skip mark. The next onStop then records no
 * backgrounding, and the following onResume posts no navMain redirect.
 */
package com.ixvirio.mysmart911.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SetSkipBackgroundFlagAction extends Lambda<Boolean> implements Function0<Boolean> {
    public static final SetSkipBackgroundFlagAction instance = new SetSkipBackgroundFlagAction();

    SetSkipBackgroundFlagAction() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        BaseFragment.Companion.setSkipBackgroundMark(true);
        return Boolean.FALSE;
    }
}
