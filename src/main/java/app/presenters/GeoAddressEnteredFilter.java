/*
 * Predicate that GeoAddressPresenter passes to removeIf over the loaded addresses; while each
 * entry is tested, a user-entered one is also shown on the presenter's current view.
 */
package app.presenters;

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import views.ConfirmAddressView;

import org.jetbrains.annotations.NotNull;

final class GeoAddressEnteredFilter extends Lambda implements Function1 {
   final GeoAddressPresenter presenter;

   GeoAddressEnteredFilter(GeoAddressPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   // Hands a user-entered address to the view; true removes the address from the list
   public final Boolean filterGeoAddress(@NotNull GeoAddressModel geoAddress) {
      Intrinsics.checkNotNullParameter(geoAddress, "geoAddress");
      if (geoAddress.getUserEnteredAddress()) {
         ConfirmAddressView addressView = this.presenter.getView();
         if (addressView != null) {
            addressView.showGeoAddress(geoAddress);
         }
      }

      // An entry is kept only if it is not user-entered and its formatted address has
      // non-whitespace text; a blank address is dropped without reaching the view.
      return geoAddress.getUserEnteredAddress() || StringsKt.isBlank(geoAddress.getFormattedAddress());
   }

   @Override
   public Object invoke(Object geoAddress) {
      return this.filterGeoAddress((GeoAddressModel)geoAddress);
   }
}
