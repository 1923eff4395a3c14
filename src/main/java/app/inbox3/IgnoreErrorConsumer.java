/*
 * Shared singleton RxJava consumer that receives any error and discards it, letting subscriptions
 * ignore failures.
 */
package app.inbox3;

import io.reactivex.rxjava3.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer {
   public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

   @Override
   public void accept(Object error) {
      // Failures are ignored.
   }
}
