/*
 * Error handler for the pin-frequency reset that VerifyPinPresenter starts after a successful
 * verification. A failed reset is dropped, and the user sees nothing.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class VerifyPinErrorConsumer implements Consumer {
   public static final VerifyPinErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      VerifyPinErrorConsumer consumer = new VerifyPinErrorConsumer();
      instance = consumer;
   }
}
