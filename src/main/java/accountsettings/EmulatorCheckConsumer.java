/*
 * Reacts to the Boolean from checkEmulator. If the check is not yet complete and reporting is on,
 * it writes a detection flag plus the device make, model and SDK level into the launch-parameter
 * bundle. It then marks the check complete and passes the bundle to the view's restoreServerState.
 * The completion flag and the view update both happen only while a view is attached.
 */
package accountsettings;

import android.os.Build;
import android.os.Bundle;

import java.util.Arrays;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

final class EmulatorCheckConsumer implements Consumer<Object> {
    /**
     * Comes from checkEmulator's isRelease argument.
     */
    final /* synthetic */ boolean $shouldReport;
    /**
     * This caller-owned bundle is changed in place.
     */
    final /* synthetic */ Bundle $serverLaunchIntentParameters;
    final /* synthetic */ AppStartPresenter $presenter;

    EmulatorCheckConsumer(boolean z, Bundle bundle, AppStartPresenter appStartPresenter) {
        this.$shouldReport = z;
        this.$serverLaunchIntentParameters = bundle;
        this.$presenter = appStartPresenter;
    }

    private static final void accept$lambda$0() {
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullParameter(t, "it");
        // A true result (check already done) or reporting turned off leaves the bundle untouched.
        if (((Boolean) t).booleanValue() || !this.$shouldReport) {
            return;
        }
        this.$serverLaunchIntentParameters.putString("emulatorDetected", "true");
        Bundle bundle = this.$serverLaunchIntentParameters;
        StringCompanionObject unused = StringCompanionObject.INSTANCE;
        // Gives values shaped like "MakerA - ModelB"; the next value is shaped like "SDK - 34".
        String makeModel = String.format("%s - %s", Arrays.copyOf(new Object[]{Build.MANUFACTURER, Build.MODEL}, 2));
        Intrinsics.checkNotNullExpressionValue(makeModel, "format(...)");
        bundle.putString("android_make_model", makeModel);
        Bundle bundle2 = this.$serverLaunchIntentParameters;
        String androidOs = String.format("SDK - %s", Arrays.copyOf(new Object[]{Integer.valueOf(Build.VERSION.SDK_INT)}, 1));
        Intrinsics.checkNotNullExpressionValue(androidOs, "format(...)");
        bundle2.putString("android_os", androidOs);
        // With no view, the keys are written but the check is not marked complete, so it reports
        // again on a later call.
        ServerResponseView serverResponseView = this.$presenter.getView();
        if (serverResponseView != null) {
            AppStartPresenter appStartPresenter = this.$presenter;
            Bundle bundle3 = this.$serverLaunchIntentParameters;
            appStartPresenter.getDisposable().add(AppStartPresenter.getEmulatorCheckUseCase(appStartPresenter).executeCompletable(true)
                    .subscribe(() -> accept$lambda$0(), EmulatorErrorConsumer.INSTANCE));
            // Called right after the save is subscribed, without waiting for it to finish.
            serverResponseView.restoreServerState(bundle3);
        }
    }
}
