/*
 * Verifies a PIN for a RegistrationView. When the server reports success, it resets the stored PIN
 * frequency and reports the registration as submitted. verifyPin shows loading, hides it through
 * doFinally on every outcome, and adds its subscription to the composite set by attach. The reset
 * runs as a separate unbound request whose failures are dropped, so it neither delays
 * onRegistrationSubmitted nor is cancelled by dispose().
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import error.ErrorMessageMapper;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationView;
import kotlin.jvm.internal.Intrinsics;
import autodispose2.ScopeProvider;

public final class VerifyPinPresenter implements BasePresenter {
   private final UseCase verifyPinUseCase;
   private final UseCase resetPinFrequencyUseCase;
   /**
    * Converts thrown verification failures into the text passed to showErrorMessage.
    */
   private final ErrorMessageMapper errorMessageFactory;
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
   /**
    * Null until attach or setView; callbacks skip view updates while it is null.
    */
   private RegistrationView view;

   public VerifyPinPresenter(UseCase verifyPinUseCase, UseCase resetPinFrequencyUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(verifyPinUseCase, "verifyPinUseCase");
      Intrinsics.checkNotNullParameter(resetPinFrequencyUseCase, "resetPinFrequencyUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.verifyPinUseCase = verifyPinUseCase;
      this.resetPinFrequencyUseCase = resetPinFrequencyUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   @Override
   public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
      io.reactivex.rxjava3.disposables.CompositeDisposable disposable = this.disposable;
      if (disposable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
      }

      return disposable;
   }

   public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   @Override
   public void attach(BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // Only RegistrationView implementations are accepted; any other BaseView throws
      // ClassCastException here.
      this.view = (RegistrationView) view;
      this.setDisposable(disposable);
   }

   public final RegistrationView getView() {
      return this.view;
   }

   /**
    * Clears the composite, which cancels a pending verification but not a reset already started.
    */
   public void dispose() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public final void setView(RegistrationView view) {
      this.view = view;
   }

   /**
    * Fire-and-forget: it passes kotlin.Unit, is not added to the composite, and hands errors to
    * VerifyPinErrorConsumer, which discards them.
    */
   private final void resetPinFrequency() {
      io.reactivex.rxjava3.core.Completable resetCompletable = this.resetPinFrequencyUseCase.executeCompletable(kotlin.Unit.INSTANCE);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = resetCompletable.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((autodispose2.CompletableSubscribeProxy) proxy).subscribe(() -> doNothing(), VerifyPinErrorConsumer.instance);
   }

   public final void verifyPin(String pin) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      RegistrationView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      VerifyPinPresenter presenter = this;
      // doFinally hides loading after success, error or dispose, so none of the branches below
      // need to.
      this.getDisposable().add(this.verifyPinUseCase.executeSingle(pin).doFinally(() -> hideLoading(presenter)).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            RegistrationView registrationView;
            // Compared ignoring letter case. On a match, the reset is started before
            // onRegistrationSubmitted, without waiting for it to finish.
            if (StringsKt.equals(((ApiResponseStatusModel) it).getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
               VerifyPinPresenter.requestPinFrequencyReset(VerifyPinPresenter.this);
               registrationView = VerifyPinPresenter.this.getView();
               if (registrationView != null) {
                  registrationView.onRegistrationSubmitted();
               }
            } else {
               registrationView = VerifyPinPresenter.this.getView();
               if (registrationView != null) {
                  // Any non-matching state cancels the registration, and no error message is shown
                  // for it.
                  registrationView.onRegistrationCancelled();
               }
            }

         }
      }, new Consumer() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView baseView = VerifyPinPresenter.this.getView();
            if (baseView != null) {
               // Only thrown failures reach this point and show a mapped message; the view is told
               // neither submitted nor cancelled.
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(VerifyPinPresenter.getErrorMessageFactory(VerifyPinPresenter.this), it, false, 2, null));
            }

         }
      }));
   }

   private static final void doNothing() {
   }

   private static final void hideLoading(VerifyPinPresenter presenter) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      BaseView baseView = presenter.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }

   public static final ErrorMessageMapper getErrorMessageFactory(VerifyPinPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Static bridge that lets the anonymous success consumer start the private reset.
    */
   public static final void requestPinFrequencyReset(VerifyPinPresenter presenter) {
      presenter.resetPinFrequency();
   }
}
