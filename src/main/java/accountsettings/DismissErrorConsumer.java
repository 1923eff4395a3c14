/*
 * ProfilePresenter passes INSTANCE as the error callback for signOut and markProfilePhotoUpdated;
 * accept only casts and null-checks the Throwable, so either failure is dropped.
 */
package accountsettings;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Swallows errors of the sign-out request.
final class DismissErrorConsumer implements Consumer {
   public static final DismissErrorConsumer INSTANCE = new DismissErrorConsumer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      ignoreError((Throwable) error);
   }
}
