/*
 * Picks a fallback request on the presenter when loading map info for an inbox message fails. A
 * message that is neither the private view type nor a push notification gets its public message
 * fetched by group id; any other message re-runs the update with the same model.
 */
package app.inbox3;

import com.ixvirio.mysmart911.data.InboxMessageType;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ErrorHandler implements Consumer {
   final UpdateInboxMessageModel model;
   final InboxPresenter presenter;

   ErrorHandler(UpdateInboxMessageModel model, InboxPresenter presenter) {
      this.model = model;
      this.presenter = presenter;
   }

   public final void accept(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      if (!Intrinsics.areEqual(this.model.getMySmartAppMessage().getView(), InboxMessageType.Companion.getMESSAGE_TYPE_PRIVATE()) && !this.model.getMySmartAppMessage().isAPushNotification()) {
         this.presenter.fetchPublicMessage(this.model.getMySmartAppMessage().getGroupId());
      } else {
         this.presenter.executeUpdate(this.model);
      }

   }

   @Override
   public void accept(Object o) {
      // This is the untyped entry point of the RxJava Consumer interface. It casts to Throwable,
      // so any other value would raise ClassCastException.
      this.accept((Throwable)o);
   }
}
