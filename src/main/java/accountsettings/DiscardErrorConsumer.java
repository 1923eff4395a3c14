package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for saving the PIN frequency; takes the throwable and discards it.
 */
final class DiscardErrorConsumer implements c_2 {
   public static final DiscardErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      DiscardErrorConsumer consumer = new DiscardErrorConsumer();
      instance = consumer;
   }
}
