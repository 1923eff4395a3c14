/*
 * A stateless error consumer kept as one static instance. accept casts its argument to Throwable
 * and drops it, failing only when handed null.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class DiscardErrorConsumer implements Consumer {
   public static final DiscardErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      DiscardErrorConsumer consumer = new DiscardErrorConsumer();
      instance = consumer;
   }
}
