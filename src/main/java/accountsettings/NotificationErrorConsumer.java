/*
 * NotificationPresenter.handleNotification passes INSTANCE as its error callback; accept casts the
 * error to Throwable, null-checks it and returns, so a failed lookup shows nothing.
 */
package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows errors of the notification lookup.
final class NotificationErrorConsumer implements Consumer {
   public static final NotificationErrorConsumer INSTANCE = new NotificationErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      ignoreError((Throwable) error);
   }
}
