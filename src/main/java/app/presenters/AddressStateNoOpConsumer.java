/*
 * Shared error consumer that takes a Throwable and discards it, so failed registration-state
 * updates in AddAddressPresenter raise nothing.
 */
package app.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class AddressStateNoOpConsumer implements Consumer {
   @NotNull
   public static final AddressStateNoOpConsumer INSTANCE = new AddressStateNoOpConsumer();

   private AddressStateNoOpConsumer() {
   }

   public final void ignoreError(@NotNull Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object error) {
      // A non-Throwable argument fails this cast.
      this.ignoreError((Throwable)error);
   }
}
