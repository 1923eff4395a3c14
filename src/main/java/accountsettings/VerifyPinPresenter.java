package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import error.ErrorMessageMapper;
import gf.h_2;
import qd.c_2;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationView;
import ye.r_2;
import z1.n_2;

/**
 * Presenter that verifies a PIN and, on success, also requests a reset of the PIN frequency.
 */
public final class VerifyPinPresenter implements BasePresenter {
   private final UseCase verifyPinUseCase;
   private final UseCase resetPinFrequencyUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   public od.a_2 disposable;
   private RegistrationView view;

   public VerifyPinPresenter(UseCase verifyPinUseCase, UseCase resetPinFrequencyUseCase, ErrorMessageMapper errorMessageFactory) {
      r_2.h(verifyPinUseCase, "verifyPinUseCase");
      r_2.h(resetPinFrequencyUseCase, "resetPinFrequencyUseCase");
      r_2.h(errorMessageFactory, "errorMessageFactory");
      this.verifyPinUseCase = verifyPinUseCase;
      this.resetPinFrequencyUseCase = resetPinFrequencyUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   @Override
   public od.a_2 getDisposable() {
      od.a_2 disposable = this.disposable;
      if (disposable == null) {
         r_2.u("disposable");
      }

      return disposable;
   }

   public void setDisposable(od.a_2 disposable) {
      r_2.h(disposable, "<set-?>");
      this.disposable = disposable;
   }

   @Override
   public void attach(BaseView view, od.a_2 disposable) {
      r_2.h(view, "view");
      r_2.h(disposable, "disposable");
      // The attached view must be a RegistrationView; any other BaseView throws ClassCastException
      // here.
      this.view = (RegistrationView) view;
      this.setDisposable(disposable);
   }

   public final RegistrationView getView() {
      return this.view;
   }

   public void dispose() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public final void setView(RegistrationView view) {
      this.view = view;
   }

   /**
    * Runs under the UNBOUND scope provider, outside the disposable container. Its success handler
    * does nothing and VerifyPinErrorConsumer drops failures, so the view never learns the reset's
    * outcome.
    */
   private final void resetPinFrequency() {
      nd.b_2 resetCompletable = this.resetPinFrequencyUseCase.executeCompletable(ke.f0_2.a);
      n_2 scopeProvider = n_2.a;
      r_2.g(scopeProvider, "UNBOUND");
      Object proxy = resetCompletable.k(z1.b_2.b(scopeProvider));
      r_2.g(proxy, "to(...)");
      ((z1.l_2) proxy).a(() -> doNothing(), VerifyPinErrorConsumer.instance);
   }

   /**
    * Loading is hidden only by hideLoading, which is chained ahead of the handlers; neither
    * handler hides it.
    */
   public final void verifyPin(String pin) {
      r_2.h(pin, "pin");
      RegistrationView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      VerifyPinPresenter presenter = this;
      this.getDisposable().c(this.verifyPinUseCase.executeSingle(pin).d(() -> hideLoading(presenter)).a(new c_2() {
         @Override
         public final void accept(Object it) {
            r_2.h(it, "it");
            RegistrationView registrationView;
            if (h_2.r(((ApiResponseStatusModel) it).getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
               // The view is told of the submission whatever the reset's outcome, since the
               // reset's own handlers do nothing.
               VerifyPinPresenter.requestPinFrequencyReset(VerifyPinPresenter.this);
               registrationView = VerifyPinPresenter.this.getView();
               if (registrationView != null) {
                  registrationView.onRegistrationSubmitted();
               }
            } else {
               // Any non-SUCCESS state is reported as onRegistrationCancelled, not as an error
               // message.
               registrationView = VerifyPinPresenter.this.getView();
               if (registrationView != null) {
                  registrationView.onRegistrationCancelled();
               }
            }

         }
      }, new c_2() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         public final void onError(Throwable it) {
            r_2.h(it, "it");
            BaseView baseView = VerifyPinPresenter.this.getView();
            if (baseView != null) {
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(VerifyPinPresenter.getErrorMessageFactory(VerifyPinPresenter.this), it, false, 2, null));
            }

         }
      }));
   }

   private static final void doNothing() {
   }

   private static final void hideLoading(VerifyPinPresenter presenter) {
      r_2.h(presenter, "this$0");
      BaseView baseView = presenter.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }

   /**
    * Lets the anonymous error handler reach the private mapper.
    */
   public static final ErrorMessageMapper getErrorMessageFactory(VerifyPinPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Bridge from the success handler into the private resetPinFrequency.
    */
   public static final void requestPinFrequencyReset(VerifyPinPresenter presenter) {
      presenter.resetPinFrequency();
   }
}
