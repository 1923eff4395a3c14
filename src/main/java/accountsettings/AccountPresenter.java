package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import app.permissions.ConfirmDialogViewModel;
import nd.b_2;
import qd.c_2;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationStateView;
import ye.r_2;
import z1.n_2;
import z1.q_2;

/**
 * Presenter for user state, the privacy link and sign-out. These subscriptions go through the
 * UNBOUND scope provider and are never added to the getDisposable() container.
 */
public final class AccountPresenter implements BasePresenter {
   private final UseCase isInternetAvailableUseCase;
   private final UseCase getUserStateUseCase;
   private final UseCase signOutUseCase;
   private final UseCase updateRegistrationStateUseCase;
   public od.a_2 disposable;
   private RegistrationStateView view;

   public AccountPresenter(UseCase isInternetAvailableUseCase, UseCase getUserStateUseCase, UseCase signOutUseCase, UseCase updateRegistrationStateUseCase) {
      r_2.h(isInternetAvailableUseCase, "isInternetAvailableUseCase");
      r_2.h(getUserStateUseCase, "getUserStateUseCase");
      r_2.h(signOutUseCase, "signOutUseCase");
      r_2.h(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      this.isInternetAvailableUseCase = isInternetAvailableUseCase;
      this.getUserStateUseCase = getUserStateUseCase;
      this.signOutUseCase = signOutUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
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
      // The attached view must be a RegistrationStateView; any other BaseView throws
      // ClassCastException here.
      this.view = (RegistrationStateView) view;
      this.setDisposable(disposable);
   }

   /**
    * isUserAnonymous matching Boolean.TRUE calls onStateLoaded; false or null calls onStateReset.
    * IgnoreErrorConsumer drops errors.
    */
   public final void checkUserState() {
      nd.r_2 userStateSingle = this.getUserStateUseCase.executeSingle(ke.f0_2.a);
      n_2 scopeProvider = n_2.a;
      r_2.g(scopeProvider, "UNBOUND");
      Object proxy = userStateSingle.k(z1.b_2.b(scopeProvider));
      r_2.g(proxy, "to(...)");
      ((q_2) proxy).a(new c_2() {
         @Override
         public final void accept(Object it) {
            r_2.h(it, "it");
            RegistrationStateView stateView;
            if (r_2.c(((UserStateModel) it).isUserAnonymous(), Boolean.TRUE)) {
               stateView = AccountPresenter.this.getView();
               if (stateView != null) {
                  stateView.onStateLoaded();
               }
            } else {
               stateView = AccountPresenter.this.getView();
               if (stateView != null) {
                  stateView.onStateReset();
               }
            }

         }
      }, IgnoreErrorConsumer.instance);
   }

   public final RegistrationStateView getView() {
      return this.view;
   }

   /**
    * When online, the view gets the Californian or the default privacy URL resource. Both offline
    * and error end in onStateSaved.
    */
   public final void fetchPrivacyUrl(boolean isCalifornia) {
      nd.r_2 internetSingle = this.isInternetAvailableUseCase.executeSingle(ke.f0_2.a);
      n_2 scopeProvider = n_2.a;
      r_2.g(scopeProvider, "UNBOUND");
      Object proxy = internetSingle.k(z1.b_2.b(scopeProvider));
      r_2.g(proxy, "to(...)");
      ((q_2) proxy).a(new PrivacyUrlConsumer(isCalifornia, this), new c_2() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         // A failed connectivity check is treated the same as being offline.
         public final void onError(Throwable it) {
            r_2.h(it, "it");
            RegistrationStateView stateView = AccountPresenter.this.getView();
            if (stateView != null) {
               stateView.onStateSaved();
            }

         }
      });
   }

   public final void confirmSignOut(ConfirmDialogViewModel confirmDialogViewModel) {
      r_2.h(confirmDialogViewModel, "confirmDialogViewModel");
      // Only a dialog of type "sign_out" acts; any other type is ignored.
      if (r_2.c(confirmDialogViewModel.getConfirmDialogType(), "sign_out")) {
         AccountPresenter presenter = this;
         // updateRegistrationState is chained after the sign-out call. Sign-out errors go to
         // NoOpErrorConsumer.
         b_2 signOutCompletable = this.signOutUseCase.executeCompletable(true).f(() -> updateRegistrationState(presenter));
         r_2.g(signOutCompletable, "doFinally(...)");
         n_2 scopeProvider = n_2.a;
         r_2.g(scopeProvider, "UNBOUND");
         Object proxy = signOutCompletable.k(z1.b_2.b(scopeProvider));
         r_2.g(proxy, "to(...)");
         ((z1.l_2) proxy).a(() -> doNothing(), NoOpErrorConsumer.instance);
      }

   }

   public final void setView(RegistrationStateView view) {
      this.view = view;
   }

   /**
    * The view is read when this runs. If no view is set, no registration state is sent; otherwise
    * the view's current getRegistrationState() is sent.
    */
   private static final void updateRegistrationState(AccountPresenter presenter) {
      r_2.h(presenter, "this$0");
      RegistrationStateView view = presenter.view;
      if (view != null) {
         b_2 updateCompletable = presenter.updateRegistrationStateUseCase.executeCompletable(view.getRegistrationState());
         n_2 scopeProvider = n_2.a;
         r_2.g(scopeProvider, "UNBOUND");
         Object proxy = updateCompletable.k(z1.b_2.b(scopeProvider));
         r_2.g(proxy, "to(...)");
         ((z1.l_2) proxy).a(() -> notifyRegistrationUpdated(view), PrintStackTraceConsumer.instance);
      }

   }

   private static final void doNothing() {
   }

   /**
    * The view captured before the update is the one notified, even if setView has replaced it
    * since.
    */
   private static final void notifyRegistrationUpdated(RegistrationStateView view) {
      r_2.h(view, "$view");
      view.onStateError();
   }

}
