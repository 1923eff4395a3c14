/*
 * Error handler for the registration-state save that follows a sign-out. It prints the throwable's
 * stack trace to standard error and does nothing else.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class PrintStackTraceConsumer implements Consumer {
   public static final PrintStackTraceConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      it.printStackTrace();
   }

   static {
      PrintStackTraceConsumer consumer = new PrintStackTraceConsumer();
      instance = consumer;
   }
}
