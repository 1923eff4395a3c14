package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for checkUserState; accepts the throwable and drops it unreported.
 */
final class IgnoreErrorConsumer implements c_2 {
   public static final IgnoreErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      IgnoreErrorConsumer consumer = new IgnoreErrorConsumer();
      instance = consumer;
   }
}
