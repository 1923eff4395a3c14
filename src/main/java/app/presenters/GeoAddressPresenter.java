/*
 * Loads candidate geocoded addresses for the confirm-address screen and splits them: user-entered
 * entries are handed to the view one at a time and, like blank entries, removed, and the rest are
 * shown as a list. Loading uses a Single with no input and AutoDispose with the UNBOUND scope, so
 * it is not tied to any lifecycle. attach sets the view and disposable and must precede
 * getDisposable; view calls are skipped while the view is null. No loading indicator is shown.
 */
package app.presenters;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import error.ErrorMessageMapper;

import java.util.ArrayList;

import kotlin.Unit;

import accountsettings.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import views.ConfirmAddressView;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Single;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GeoAddressPresenter implements BasePresenter {
   /**
    * Null until attach or setDisposable runs; getDisposable throws while it is unset.
    */
   public CompositeDisposable disposable;
   private final UseCase getGeoAddressesUseCase;
   private final UseCase updateRegistrationStateUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   @Nullable
   private ConfirmAddressView view;

   public GeoAddressPresenter(@NotNull UseCase getGeoAddressesUseCase, @NotNull UseCase updateRegistrationStateUseCase, @NotNull ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(getGeoAddressesUseCase, "getGeoAddressesUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.getGeoAddressesUseCase = getGeoAddressesUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   /**
    * Lets the anonymous error consumer in loadGeoAddresses reach the private error mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(GeoAddressPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   @Override
   @NotNull
   public CompositeDisposable getDisposable() {
      CompositeDisposable currentDisposable = this.disposable;
      if (currentDisposable != null) {
         return currentDisposable;
      } else {
         // Always throws, so the null return is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
         return null;
      }
   }

   @Override
   public void attach(@NotNull BaseView view, @NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // Throws ClassCastException if the view passed in does not implement ConfirmAddressView.
      this.view = (ConfirmAddressView)view;
      this.setDisposable(disposable);
   }

   public final void loadGeoAddresses() {
      // Executed with Unit as its input; the emitted value is expected to be an ArrayList of
      // GeoAddressModel.
      Single single = this.getGeoAddressesUseCase.executeSingle(Unit.INSTANCE);
      Object proxy = single.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         // Adapts the Function1 filter to removeIf by unboxing its Boolean result.
         private static final boolean filterItem$lambda$0(Function1 $tmp0, Object item) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return ((Boolean)$tmp0.invoke(item)).booleanValue();
         }

         @Override
         public final void accept(@NotNull Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The list is changed in place, so the list passed to showGeoAddresses is the same
            // object the use case emitted, minus the removed entries.
            ArrayList addressList = (ArrayList)it;
            Function1 filter = new GeoAddressEnteredFilter(GeoAddressPresenter.this);
            // Order matters. While filtering, each user-entered address is passed to
            // showGeoAddress, and all of that happens before showGeoAddresses runs.
            addressList.removeIf((item) -> {
               return filterItem$lambda$0(filter, item);
            });
            ConfirmAddressView addressView = GeoAddressPresenter.this.getView();
            if (addressView != null) {
               // Called even when every entry was removed, in which case the view gets an empty
               // list.
               addressView.showGeoAddresses(addressList);
            }

         }
      }, new Consumer<Throwable>() {
         // Failures show the mapped error message; no addresses reach the view in that case.
         @Override
         public final void accept(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView errorView = GeoAddressPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(GeoAddressPresenter.access$getErrorMessageFactory$p(GeoAddressPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   @Nullable
   public final ConfirmAddressView getView() {
      return this.view;
   }

   public void setDisposable(@NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(@Nullable ConfirmAddressView view) {
      this.view = view;
   }
}
