/*
 * Error handler for AccountPresenter.checkUserState. A failed user-state read is dropped silently,
 * so the view keeps whatever state it already had.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class IgnoreErrorConsumer implements Consumer {
   public static final IgnoreErrorConsumer instance;

   @Override
   public void accept(Object throwable) {
      this.onError((Throwable) throwable);
   }

   public final void onError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   static {
      IgnoreErrorConsumer consumer = new IgnoreErrorConsumer();
      instance = consumer;
   }
}
