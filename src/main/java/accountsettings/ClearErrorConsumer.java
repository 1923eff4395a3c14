package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Shared stateless error handler; onError takes the throwable and discards it.
 */
final class ClearErrorConsumer implements c_2 {
   public static final ClearErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      ClearErrorConsumer consumer = new ClearErrorConsumer();
      instance = consumer;
   }
}
