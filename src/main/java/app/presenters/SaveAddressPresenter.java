/*
 * Saves a geographic address through one use case and, on success, moves the view to the
 * profile-reminder destination. A failure shows a mapped error message instead. Loading is shown
 * before the call and hidden by a doFinally step that covers success, error and disposal. attach
 * supplies the view and the CompositeDisposable returned by getDisposable, and callbacks read the
 * possibly null view again before using it.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import views.SaveAddressView;

public final class SaveAddressPresenter implements BasePresenter {
   private final UseCase saveAddressUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. A result arriving after the view is cleared is skipped.
    */
   private SaveAddressView view;
   public CompositeDisposable disposable;

   public SaveAddressPresenter(UseCase saveAddressUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(saveAddressUseCase, "saveAddressUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.saveAddressUseCase = saveAddressUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   @Override
   public CompositeDisposable getDisposable() {
      // Before attach, this throws Kotlin's uninitialized-property exception. The return null is
      // never reached.
      CompositeDisposable current = this.disposable;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
         return null;
      }
   }

   @Override
   public void attach(BaseView view, CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // The cast throws ClassCastException if the view passed in is not a SaveAddressView.
      this.view = (SaveAddressView)view;
      this.setDisposable(disposable);
   }

   public final SaveAddressView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(SaveAddressView view) {
      this.view = view;
   }

   public final void saveAddress(GeoAddressModel geoAddressModel) {
      Intrinsics.checkNotNullParameter(geoAddressModel, "geoAddressModel");
      SaveAddressView currentView = this.view;
      if (currentView != null) {
         // Shows loading only when a view is attached. The save runs either way.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      SaveAddressPresenter presenter = this;
      // The model is passed to the use case as given. doFinally hides loading after the success or
      // error handler has run.
      Completable completable = this.saveAddressUseCase.executeCompletable(geoAddressModel).doFinally(() -> saveAddress$lambda$3(SaveAddressPresenter.this));
      Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> saveAddress$lambda$4(presenter), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Loading is left to the doFinally step, so this handler only reports the error.
            BaseView errorView = SaveAddressPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(SaveAddressPresenter.access$getErrorMessageFactory$p(SaveAddressPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   /**
    * Static accessor used by the anonymous error consumer to reach the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(SaveAddressPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action: hides loading if a view is still attached.
    */
   private static final void saveAddress$lambda$3(SaveAddressPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView currentView = this$0.view;
      if (currentView != null) {
         currentView.renderHideLoading();
      }

   }

   /**
    * Success action: navigates to navProfileReminder when a view is attached.
    */
   private static final void saveAddress$lambda$4(SaveAddressPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SaveAddressView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigate(R.id.navProfileReminder);
      }

   }
}
