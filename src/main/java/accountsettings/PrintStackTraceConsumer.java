package accountsettings;

import qd.c_2;
import ye.r_2;

/**
 * Error handler for the registration-state update; prints the stack trace and does nothing else.
 */
final class PrintStackTraceConsumer implements c_2 {
   public static final PrintStackTraceConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      r_2.h(it, "it");
      it.printStackTrace();
   }

   static {
      PrintStackTraceConsumer consumer = new PrintStackTraceConsumer();
      instance = consumer;
   }
}
