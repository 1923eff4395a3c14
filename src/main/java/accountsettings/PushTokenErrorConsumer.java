/*
 * NotificationPresenter.updateDeviceValues passes INSTANCE for its token update; accept casts to
 * Throwable, null-checks it and returns, so a failed token update never reaches the view.
 */
package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows errors of the device token update.
final class PushTokenErrorConsumer implements Consumer {
   public static final PushTokenErrorConsumer INSTANCE = new PushTokenErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      ignoreError((Throwable) error);
   }
}
