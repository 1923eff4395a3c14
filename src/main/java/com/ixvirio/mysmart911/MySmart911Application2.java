/*
 * Builds the app's dependency graph when the process starts and tracks whether the process is in
 * the foreground. onCreate initializes AppPreferences, then builds the AppComponent around an
 * AppModule holding this Application. It stores that component in a static field and uses it to
 * build AppComponent2 and inject the application itself. Other classes reach the graph through the
 * companion getter, which throws until onCreate has stored it. The static started flag is flipped
 * by process lifecycle callbacks once the observer is registered.
 */
package com.ixvirio.mysmart911;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.DaggerAppComponent;

import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.di2.AppModule;
import app.storage.AppPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The application singleton gets instantiated at the beginning of the lifecycle and
 * it can execute things before any other component, thus it is ideal to be the
 * first place to inject the dependencies and prepare what is needed for the app.
 */
public final class MySmart911Application2 extends Application implements DefaultLifecycleObserver {

    public static final Companion companion = new Companion(null);
    /**
     * True between the process lifecycle's onStart and onStop, and false until the first onStart
     * arrives.
     */
    private static boolean started;

    public static AppComponent applicationComponent;

    public static final boolean isStarted() {
        return started;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final AppComponent getApplicationComponent() {
            AppComponent appComponent = applicationComponent;
            if (appComponent != null) {
                return appComponent;
            }
            // Reached when onCreate has not yet stored the component; this call throws, so the
            // null return is never taken.
            Intrinsics.throwUninitializedPropertyAccessException("applicationComponent");
            return null;
        }

        public final boolean isStarted() {
            return MySmart911Application2.isStarted();
        }

        public final void setApplicationComponent(AppComponent appComponent) {
            Intrinsics.checkNotNullParameter(appComponent, "<set-?>");
            MySmart911Application2.applicationComponent = appComponent;
        }
    }

    private final void injectDependencies() {
        Companion appCompanion = companion;
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Intrinsics.checkNotNullExpressionValue(component, "build(...)");
        // The component must be stored before the next line, which reads it back through the
        // checked getter.
        appCompanion.setApplicationComponent(component);
        AppComponent2.builder().applicationComponent(appCompanion.getApplicationComponent()).build().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        injectDependencies();
        // Registered last, so onStart and onStop fire only after the graph exists;
        // ProcessLifecycleOwner reports the whole app's visibility rather than a single
        // activity's.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        started = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        started = false;
    }
}
