/*
 * Backs a registration-state screen with three independent actions. One stores a registration
 * state and then navigates to the phone-number destination, one registers anonymously and
 * continues, and one toggles a QA-server banner from a cached selection. Only registerAnonymous
 * shows loading and reports failures to the user. Failed state updates and failed QA lookups go to
 * the ignorer consumers, so the screen simply stays as it was. attach supplies the view and
 * CompositeDisposable, and every callback reads the possibly null view again.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import views.RegistrationStateView;

public final class RegistrationStatePresenter implements BasePresenter {
   private final UseCase getRegistrationStateUseCase;
   /**
    * Returns a Single whose value is cast to SwitchQaServerModelData in handleQaServerSwitch.
    */
   private final UseCase getSelectedQaServerFromCacheUseCase;
   private final UseCase registerAnonymousUseCase;
   private final UseCase updateRegistrationStateUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. Callbacks skip the view call when it is null.
    */
   private RegistrationStateView view;
   public CompositeDisposable disposable;

   public RegistrationStatePresenter(UseCase getRegistrationStateUseCase, UseCase getSelectedQaServerFromCacheUseCase, UseCase registerAnonymousUseCase, UseCase updateRegistrationStateUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(getRegistrationStateUseCase, "getRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(getSelectedQaServerFromCacheUseCase, "getSelectedQaServerFromCacheUseCase");
      Intrinsics.checkNotNullParameter(registerAnonymousUseCase, "registerAnonymousUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.getRegistrationStateUseCase = getRegistrationStateUseCase;
      this.getSelectedQaServerFromCacheUseCase = getSelectedQaServerFromCacheUseCase;
      this.registerAnonymousUseCase = registerAnonymousUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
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
      // The cast throws ClassCastException if the view passed in is not a RegistrationStateView.
      this.view = (RegistrationStateView)view;
      this.setDisposable(disposable);
   }

   public final RegistrationStateView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(RegistrationStateView view) {
      this.view = view;
   }

   public final void updateRegistrationState(RegistrationStateModel registrationStateModel) {
      Intrinsics.checkNotNullParameter(registrationStateModel, "registrationStateModel");
      // No loading indicator is shown for this request, and nothing signals that it is in
      // progress.
      Completable completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      RegistrationStatePresenter presenter = this;
      // On completion the view navigates to navPhoneNumber. On error,
      // RegistrationStateErrorIgnorer drops the Throwable, so the user stays on this screen with
      // no message.
      Action onComplete = () -> {
         updateRegistrationState$lambda$5(presenter);
      };
      ((CompletableSubscribeProxy)proxy).subscribe(onComplete, RegistrationStateErrorIgnorer.INSTANCE);
   }

   public final void registerAnonymous() {
      RegistrationStateView currentView = this.view;
      if (currentView != null) {
         // The indicator is shown before the request, and the doFinally step below hides it.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      RegistrationStatePresenter presenter = this;
      // doFinally runs after onContinue or the error message is delivered, and also on disposal,
      // so loading is cleared in every outcome.
      Completable completable = this.registerAnonymousUseCase.executeCompletable(Unit.INSTANCE).doFinally(() -> registerAnonymous$lambda$9(RegistrationStatePresenter.this));
      Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> registerAnonymous$lambda$10(presenter), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Loading is not hidden here, because the doFinally step handles that for the error
            // path too.
            BaseView errorView = RegistrationStatePresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(RegistrationStatePresenter.access$getErrorMessageFactory$p(RegistrationStatePresenter.this), it, false, 2, null));
            }

         }
      });
   }

   public final void handleQaServerSwitch(boolean isChecked) {
      // true fetches the cached QA server and shows its name. false only hides the banner and
      // makes no request.
      if (isChecked) {
         // Unit.INSTANCE fills the use case's input slot. A failed lookup is dropped by
         // SwitchServerErrorIgnorer, so the banner just does not appear.
         Single single = this.getSelectedQaServerFromCacheUseCase.executeSingle(Unit.INSTANCE);
         ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
         Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
         Object proxy = single.to(AutoDispose.autoDisposable(scopeProvider));
         Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
         ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
               Intrinsics.checkNotNullParameter(it, "it");
               RegistrationStateView dialogView = RegistrationStatePresenter.this.getView();
               if (dialogView != null) {
                  // The Single's value is cast to SwitchQaServerModelData. Any other type would
                  // throw here.
                  dialogView.showQaServerName((SwitchQaServerModelData)it);
               }

            }
         }, SwitchServerErrorIgnorer.INSTANCE);
      } else {
         RegistrationStateView currentView = this.view;
         if (currentView != null) {
            currentView.hideQaBanner();
         }
      }

   }

   /**
    * Static accessor through which the anonymous error consumer reads the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(RegistrationStatePresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Completion action of updateRegistrationState. A null view skips the navigation.
    */
   private static final void updateRegistrationState$lambda$5(RegistrationStatePresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      RegistrationStateView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigateToDestination(R.id.navPhoneNumber);
      }

   }

   /**
    * doFinally action of registerAnonymous. Hides loading if a view is attached.
    */
   private static final void registerAnonymous$lambda$9(RegistrationStatePresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView currentView = this$0.view;
      if (currentView != null) {
         currentView.renderHideLoading();
      }

   }

   /**
    * Success action of registerAnonymous. Hands control back to the view through onContinue.
    */
   private static final void registerAnonymous$lambda$10(RegistrationStatePresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      RegistrationStateView currentView = this$0.view;
      if (currentView != null) {
         currentView.onContinue();
      }

   }
}
