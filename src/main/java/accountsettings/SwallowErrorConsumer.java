/*
 * Error handler for PinFrequencyPresenter.loadPinFrequency. A failed read is discarded, so the
 * view is neither updated nor shown an error.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class SwallowErrorConsumer implements Consumer {
   public static final SwallowErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      SwallowErrorConsumer consumer = new SwallowErrorConsumer();
      instance = consumer;
   }
}
