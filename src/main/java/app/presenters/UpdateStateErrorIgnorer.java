/*
 * Error consumer that checks the Throwable is non-null and then drops it, so a failed sign-in
 * state update produces no visible effect.
 */
package app.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class UpdateStateErrorIgnorer implements Consumer {
   public static final UpdateStateErrorIgnorer INSTANCE = new UpdateStateErrorIgnorer();

   public final void ignoreError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public void accept(Object value) {
      // The cast throws ClassCastException if anything other than a Throwable is passed in.
      Throwable error = (Throwable)value;

      this.ignoreError(error);
   }
}
