/*
 * Launch screen that shows the splash screen, reports device details and routes the user based on
 * presenter callbacks. onCreate injects the DevicePresenter and attaches this view with the base
 * class's disposables. It then sends the platform, OS release and app version, and asks the
 * presenter to run its emulator and registration checks. The presenter answers through the
 * NotificationView methods: onClearNotifications opens registration, onOpenNotifications opens
 * home, and setNotificationBadge logs the emulator result to Firebase Analytics. The view is set
 * in onStart and cleared in onStop, so the presenter holds it only while the activity is started.
 */
package com.ixvirio.mysmart911.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import app.di.AppComponent2;
import app.mvp.view.NotificationView;

import accountsettings.DevicePresenter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.views.BaseActivity;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class RoutingActivity extends BaseActivity implements NotificationView {

    public DevicePresenter presenter;

    /**
     * Keep-on-screen condition for the splash screen; it returns true on every check, so this
     * condition never lets the splash be dismissed.
     */
    private static final boolean alwaysTrue() {
        return true;
    }

    @Override
    public void renderShowLoading(int visibility) {
        NotificationView.super.renderShowLoading(visibility);
    }

    @Override
    public void onClearNotifications() {
        getNavigator().openRegistration();
    }

    @Override
    public void onOpenNotifications() {
        getNavigator().openHomeFromSplash();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // installSplashScreen has to run before super.onCreate so the splash screen library can
        // take over the starting window.
        SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(bundle);
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public final boolean shouldKeepOnScreen() {
                return RoutingActivity.alwaysTrue();
            }
        });

        // Must come before any getPresenter call, because the getter throws while the field is
        // unset.
        injectDependencies();

        getPresenter().attach(this, getDisposables());

        DevicePresenter devicePresenter = getPresenter();
        String str = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(str, "RELEASE");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("%s.%s", Arrays.copyOf(new Object[]{"4.0.2", Integer.valueOf(373)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        // The values passed are platform "android", the OS release and the version string built
        // above.
        devicePresenter.updateDeviceValues(new DeviceValuesModel((String) null, "android", str, format));
        getPresenter().checkEmulatorCompleted();
        getPresenter().checkPassRegistration();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().setView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the view while stopped keeps the presenter from holding this activity between
        // onStop and the next onStart.
        getPresenter().setView(null);
    }

    @Override
    public void setNotificationBadge(boolean emulatorDetected) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("emulatorDetected", String.valueOf(emulatorDetected));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        // For example, maker "Maker" and model "M1" give "Maker - M1"; the SDK entry below reads
        // like "SDK - 34" for SDK level 34.
        String format = String.format("%s - %s", Arrays.copyOf(new Object[]{str, str2}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        bundle.putString("android_make_model", format);
        String format2 = String.format("SDK - %s", Arrays.copyOf(new Object[]{Integer.valueOf(Build.VERSION.SDK_INT)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        bundle.putString("android_os", format2);
        Unit unit = Unit.INSTANCE;
        instance.logEvent("isEmulator", bundle);
    }

    public final DevicePresenter getPresenter() {
        DevicePresenter devicePresenter = this.presenter;
        if (devicePresenter != null) {
            return devicePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.companion.getApplicationComponent()).build().inject(this);
    }

}
