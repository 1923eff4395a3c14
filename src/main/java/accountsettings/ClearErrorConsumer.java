/*
 * A single shared RxJava error handler that takes any Throwable and does nothing with it; only a
 * null argument fails the parameter check.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ClearErrorConsumer implements Consumer {
   public static final ClearErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      ClearErrorConsumer consumer = new ClearErrorConsumer();
      instance = consumer;
   }
}
