package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import error.ErrorMessageMapper;
import model.PinFrequencyEvent;
import qd.c_2;
import app.mvp.view.BaseView;
import app.mvp.view.PinView;
import ye.r_2;
import z1.n_2;
import z1.q_2;

/**
 * Presenter for the PIN-frequency setting, the PIN-created state and navigation from the PIN
 * screen.
 */
public final class PinFrequencyPresenter implements BasePresenter {
   private final UseCase setPinFrequencyUseCase;
   private final UseCase getPinFrequencyUseCase;
   private final UseCase getUserStateUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   public od.a_2 disposable;
   private PinView view;

   public PinFrequencyPresenter(UseCase setPinFrequencyUseCase, UseCase getPinFrequencyUseCase, UseCase getUserStateUseCase, ErrorMessageMapper errorMessageFactory) {
      r_2.h(setPinFrequencyUseCase, "setPinFrequencyUseCase");
      r_2.h(getPinFrequencyUseCase, "getPinFrequencyUseCase");
      r_2.h(getUserStateUseCase, "getUserStateUseCase");
      r_2.h(errorMessageFactory, "errorMessageFactory");
      this.setPinFrequencyUseCase = setPinFrequencyUseCase;
      this.getPinFrequencyUseCase = getPinFrequencyUseCase;
      this.getUserStateUseCase = getUserStateUseCase;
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

   @Override
   public void attach(BaseView view, od.a_2 disposable) {
      r_2.h(view, "view");
      r_2.h(disposable, "disposable");
      // The attached view must be a PinView; any other BaseView throws ClassCastException here.
      this.view = (PinView) view;
      this.setDisposable(disposable);
   }

   public void setDisposable(od.a_2 disposable) {
      r_2.h(disposable, "<set-?>");
      this.disposable = disposable;
   }

   /**
    * The result must be a Boolean and is passed to the view as is. SwallowErrorConsumer drops
    * errors, so the view is not updated on failure.
    */
   public final void loadPinFrequency() {
      this.getDisposable().c(this.getPinFrequencyUseCase.executeSingle(ke.f0_2.a).a(new c_2() {
         @Override
         public final void accept(Object it) {
            r_2.h(it, "it");
            PinView pinView = PinFrequencyPresenter.this.getView();
            if (pinView != null) {
               pinView.setPinFrequency((Boolean) it);
            }

         }
      }, SwallowErrorConsumer.instance));
   }

   /**
    * Unlike loadPinFrequency, this subscription goes through the UNBOUND scope provider, not the
    * disposable container.
    */
   public final void checkUserState() {
      nd.r_2 userStateSingle = this.getUserStateUseCase.executeSingle(ke.f0_2.a);
      n_2 scopeProvider = n_2.a;
      r_2.g(scopeProvider, "UNBOUND");
      Object proxy = userStateSingle.k(z1.b_2.b(scopeProvider));
      r_2.g(proxy, "to(...)");
      ((q_2) proxy).a(new c_2() {
         @Override
         public final void accept(Object userState) {
            r_2.h(userState, "userState");
            PinView pinView;
            // isPinCreated matching Boolean.TRUE calls onPinSubmitted; false or null calls
            // onPinCleared.
            if (r_2.c(((UserStateModel) userState).isPinCreated(), Boolean.TRUE)) {
               pinView = PinFrequencyPresenter.this.getView();
               if (pinView != null) {
                  pinView.onPinSubmitted();
               }
            } else {
               pinView = PinFrequencyPresenter.this.getView();
               if (pinView != null) {
                  pinView.onPinCleared();
               }
            }

         }
      }, new c_2() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         // Unlike the other reads here, this failure is shown to the user, mapped with
         // mapError(error, false).
         public final void onError(Throwable error) {
            r_2.h(error, "error");
            BaseView baseView = PinFrequencyPresenter.this.getView();
            if (baseView != null) {
               baseView.showErrorMessage(PinFrequencyPresenter.getErrorMessageFactory(PinFrequencyPresenter.this).mapError(error, false));
            }

         }
      });
   }

   public final PinView getView() {
      return this.view;
   }

   public final void navigate(String path) {
      r_2.h(path, "path");
      // Only the exact path "navProfile" calls onPinLocked. Every other path, including an empty
      // one, calls onPinEntered.
      if (r_2.c(path, "navProfile")) {
         PinView pinView = this.view;
         if (pinView != null) {
            pinView.onPinLocked();
         }
      } else {
         PinView pinView = this.view;
         if (pinView != null) {
            pinView.onPinEntered();
         }
      }

   }

   /**
    * A changed event saves the new value. An unchanged event reloads the stored value into the
    * view. Save errors are discarded, and the view is not reloaded after a save.
    */
   public final void updatePinFrequency(PinFrequencyEvent pinFrequencyEvent, boolean pinFrequency) {
      r_2.h(pinFrequencyEvent, "pinFrequencyEvent");
      if (pinFrequencyEvent.isChanged()) {
         this.getDisposable().c(this.setPinFrequencyUseCase.executeCompletable(pinFrequency).a(() -> doNothing(), DiscardErrorConsumer.instance));
      } else {
         this.loadPinFrequency();
      }

   }

   public final void setView(PinView view) {
      this.view = view;
   }

   private static final void doNothing() {
   }

   public static final ErrorMessageMapper getErrorMessageFactory(PinFrequencyPresenter presenter) {
      return presenter.errorMessageFactory;
   }
}
