package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for loadPinFrequency; takes the throwable and discards it.
 */
final class SwallowErrorConsumer implements c_2 {
   public static final SwallowErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
   }

   static {
      SwallowErrorConsumer consumer = new SwallowErrorConsumer();
      instance = consumer;
   }
}
