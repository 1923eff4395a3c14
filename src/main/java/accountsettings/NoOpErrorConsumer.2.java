package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for sign-out; discards the throwable, so the user sees nothing.
 */
final class NoOpErrorConsumer implements Consumer {
   public static final NoOpErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      NoOpErrorConsumer consumer = new NoOpErrorConsumer();
      instance = consumer;
   }
}
