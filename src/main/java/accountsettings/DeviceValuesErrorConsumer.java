/*
 * NotificationPresenter.updateDeviceValues passes INSTANCE for the device values update; accept
 * casts to Throwable, null-checks it and returns, so the failure is neither logged nor shown.
 */
package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows errors of the device values update.
final class DeviceValuesErrorConsumer implements Consumer {
   public static final DeviceValuesErrorConsumer INSTANCE = new DeviceValuesErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      ignoreError((Throwable) error);
   }
}
