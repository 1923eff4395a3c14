/*
 * Receives the connectivity result for AccountPresenter.fetchPrivacyUrl and hands the view one of
 * two string resources.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.RegistrationStateView;
import kotlin.jvm.internal.Intrinsics;

final class PrivacyUrlConsumer implements Consumer {
   /**
    * Fixed at construction; true selects R.string.californiaPrivacyUrl over
    * R.string.defaultPrivacyUrl.
    */
   final boolean isCalifornia;
   final AccountPresenter presenter;

   PrivacyUrlConsumer(boolean isCalifornia, AccountPresenter presenter) {
      this.isCalifornia = isCalifornia;
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object isInternetAvailable) {
      Intrinsics.checkNotNullParameter(isInternetAvailable, "isInternetAvailable");
      // Unboxes the result. When offline, no resource is sent and the view gets onStateSaved
      // instead.
      if (((Boolean) isInternetAvailable).booleanValue()) {
         RegistrationStateView stateView;
         if (this.isCalifornia) {
            // The view is read from the presenter at delivery time, so a view detached in the
            // meantime gets nothing.
            stateView = this.presenter.getView();
            if (stateView != null) {
               stateView.setStateStep(R.string.californiaPrivacyUrl, true);
            }

         } else {
            stateView = this.presenter.getView();
            if (stateView != null) {
               stateView.setStateStep(R.string.defaultPrivacyUrl, true);
            }

         }
      } else {
         RegistrationStateView offlineView = this.presenter.getView();
         if (offlineView != null) {
            offlineView.onStateSaved();
         }
      }

   }
}
