package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di3.InstanceProvider;
import app.viewmodel.RXViewModel;
import app.ui.input.FragmentKt;

import com.ixvirio.mysmart911.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for app fragments. It registers on the bus between onStart and onStop, holds a disposables
 * container, and forces a theme for inflation.
 */
public abstract class BaseFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Both flags are static, so every BaseFragment instance shares them.
     */
    private static boolean skipBackgroundMark;
    private static boolean wasBackgrounded;

    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void setSkipBackgroundMark(boolean skipBackgroundMark) {
            BaseFragment.setSkipBackgroundMark(skipBackgroundMark);
        }
    }

    public static final void setSkipBackgroundMark(boolean z) {
        skipBackgroundMark = z;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Example: a fragment reaches onStop without a back press, so wasBackgrounded becomes true.
        // The next onResume with skipBackgroundMark false then posts NAVIGATE_TO_DESTINATION with
        // navMain.
        if (wasBackgrounded && !skipBackgroundMark) {
            RXViewModel event = new RXViewModel(null, false, 0, null, 15, null);
            event.setValue(R.id.navMain);
            InstanceProvider.getInstance().post("NAVIGATE_TO_DESTINATION", event);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        InstanceProvider.getInstance().register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // A back press sets skipBackgroundMark beforehand, so leaving by back is not counted. The
        // flag is single-use and is reset here either way.
        if (!skipBackgroundMark) {
            wasBackgrounded = true;
        }
        skipBackgroundMark = false;
        InstanceProvider.getInstance().unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentKt.addBackPressedCallback(this, SetSkipBackgroundFlagAction.instance);
        super.onViewCreated(view, savedInstanceState);
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate clears the shared mark, so a mark left by another fragment does not redirect
        // this one.
        wasBackgrounded = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        this.disposables.clear();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater contextThemeWrapper = super.onGetLayoutInflater(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(contextThemeWrapper, "onGetLayoutInflater(...)");
        // Layouts inflate with Theme.AppCompat.Light.NoActionBar whatever the host's theme is.
        LayoutInflater contextThemeWrapper1 = contextThemeWrapper.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_AppCompat_Light_NoActionBar));
        Intrinsics.checkNotNullExpressionValue(contextThemeWrapper1, "cloneInContext(...)");
        return contextThemeWrapper1;
    }
}
