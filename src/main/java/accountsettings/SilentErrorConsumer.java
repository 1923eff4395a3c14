/*
 * ProfilePresenter.requestInAppReview passes INSTANCE as its error callback; accept casts and
 * null-checks the Throwable and returns, so a failed lookup simply shows no review prompt.
 */
package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows errors of the in-app review request.
final class SilentErrorConsumer implements Consumer {
   public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      ignoreError((Throwable) error);
   }
}
