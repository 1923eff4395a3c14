package app.inbox3;

import qd.c_2;

/**
 * Shared stateless instance, used where a failed map-info save stays silent.
 */
final class IgnoreErrorConsumer implements c_2 {
   public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

   @Override
   public void accept(Object error) {
      // Failures are ignored.
   }
}
