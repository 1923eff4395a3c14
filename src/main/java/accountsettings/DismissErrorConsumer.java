package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import qd.c_2;

// Swallows errors of the sign-out request.
final class DismissErrorConsumer implements c_2 {
   /**
    * A single shared stateless instance; every error it receives is discarded.
    */
   public static final DismissErrorConsumer INSTANCE = new DismissErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      // A non-Throwable argument fails the cast with ClassCastException.
      ignoreError((Throwable) error);
   }
}
