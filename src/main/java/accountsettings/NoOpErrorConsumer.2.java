package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for sign-out; discards the throwable, so the user sees nothing.
 */
final class NoOpErrorConsumer implements c_2 {
   public static final NoOpErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      NoOpErrorConsumer consumer = new NoOpErrorConsumer();
      instance = consumer;
   }
}
