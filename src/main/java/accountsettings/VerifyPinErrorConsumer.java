package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for the PIN-frequency reset; takes the throwable and discards it.
 */
final class VerifyPinErrorConsumer implements c_2 {
   public static final VerifyPinErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      VerifyPinErrorConsumer consumer = new VerifyPinErrorConsumer();
      instance = consumer;
   }
}
