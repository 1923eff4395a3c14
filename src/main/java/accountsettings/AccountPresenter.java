/*
 * Drives an account screen through a RegistrationStateView: it reads the user state to pick a
 * loaded or reset view state, checks connectivity before handing out a privacy-policy resource,
 * and signs the user out after a confirm dialog. attach must run first, since it stores the view
 * and the composite disposable that getDisposable returns; before that, getDisposable throws.
 * Every request here subscribes through AutoDispose with ScopeProvider.UNBOUND rather than through
 * the composite, so dispose() does not cancel any of them. After a sign-out completes, the
 * registration state read from the view is saved through a second use case, and then the view is
 * notified.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import app.permissions.ConfirmDialogViewModel;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.BaseView;
import app.mvp.view.RegistrationStateView;
import kotlin.jvm.internal.Intrinsics;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class AccountPresenter implements BasePresenter {
   private final UseCase isInternetAvailableUseCase;
   private final UseCase getUserStateUseCase;
   private final UseCase signOutUseCase;
   private final UseCase updateRegistrationStateUseCase;
   /**
    * Assigned only by attach or setDisposable. No request in this class adds to it; it is held so
    * that BasePresenter's dispose can clear it.
    */
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
   /**
    * Null until attach or setView. Every callback re-reads it through getView and skips the view
    * update when it is null, so results that arrive after setView(null) are dropped.
    */
   private RegistrationStateView view;

   /**
    * Each use case is required, and a null argument fails here immediately with the parameter's
    * name.
    */
   public AccountPresenter(UseCase isInternetAvailableUseCase, UseCase getUserStateUseCase, UseCase signOutUseCase, UseCase updateRegistrationStateUseCase) {
      Intrinsics.checkNotNullParameter(isInternetAvailableUseCase, "isInternetAvailableUseCase");
      Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
      Intrinsics.checkNotNullParameter(signOutUseCase, "signOutUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      this.isInternetAvailableUseCase = isInternetAvailableUseCase;
      this.getUserStateUseCase = getUserStateUseCase;
      this.signOutUseCase = signOutUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
   }

   @Override
   public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
      io.reactivex.rxjava3.disposables.CompositeDisposable disposable = this.disposable;
      // Enforces the precondition that attach or setDisposable ran first; otherwise an
      // UninitializedPropertyAccessException names the missing property.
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
      // Because of this cast, attach accepts only RegistrationStateView implementations. Any other
      // BaseView throws ClassCastException here, before the disposable is stored.
      this.view = (RegistrationStateView) view;
      this.setDisposable(disposable);
   }

   public final void checkUserState() {
      // The use case takes no input, so kotlin.Unit is passed as its parameter.
      io.reactivex.rxjava3.core.Single userStateSingle = this.getUserStateUseCase.executeSingle(kotlin.Unit.INSTANCE);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      // UNBOUND never disposes, so this subscription runs to the end even after dispose().
      // Failures go to IgnoreErrorConsumer, which drops them.
      Object proxy = userStateSingle.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy) proxy).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            RegistrationStateView stateView;
            // Comparing with Boolean.TRUE makes a null flag count as false. TRUE calls
            // onStateLoaded, while false or null calls onStateReset.
            if (Intrinsics.areEqual(((UserStateModel) it).isUserAnonymous(), Boolean.TRUE)) {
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
    * PrivacyUrlConsumer handles the connectivity result and holds isCalifornia. A failed
    * connectivity check ends in onStateSaved, which is the same call the offline branch makes.
    */
   public final void fetchPrivacyUrl(boolean isCalifornia) {
      io.reactivex.rxjava3.core.Single internetSingle = this.isInternetAvailableUseCase.executeSingle(kotlin.Unit.INSTANCE);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = internetSingle.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy) proxy).subscribe(new PrivacyUrlConsumer(isCalifornia, this), new Consumer() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            RegistrationStateView stateView = AccountPresenter.this.getView();
            if (stateView != null) {
               stateView.onStateSaved();
            }

         }
      });
   }

   public final void confirmSignOut(ConfirmDialogViewModel confirmDialogViewModel) {
      Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");
      // Only the dialog type "sign_out" triggers anything; every other type returns without side
      // effects.
      if (Intrinsics.areEqual(confirmDialogViewModel.getConfirmDialogType(), "sign_out")) {
         AccountPresenter presenter = this;
         // doOnComplete runs updateRegistrationState only when sign-out succeeds, and it runs
         // before the terminal subscriber, so a failed sign-out never touches the registration
         // state. The true argument is passed straight to the use case.
         Completable signOutCompletable = this.signOutUseCase.executeCompletable(true).doOnComplete(() -> updateRegistrationState(presenter));
         Intrinsics.checkNotNullExpressionValue(signOutCompletable, "doFinally(...)");
         ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
         Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
         Object proxy = signOutCompletable.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
         Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
         ((autodispose2.CompletableSubscribeProxy) proxy).subscribe(() -> doNothing(), NoOpErrorConsumer.instance);
      }

   }

   public final void setView(RegistrationStateView view) {
      this.view = view;
   }

   /**
    * Reads the view's registration state when sign-out completes, not when it started. If the view
    * is null by then, nothing is saved. Failures of the update are printed by
    * PrintStackTraceConsumer.
    */
   private static final void updateRegistrationState(AccountPresenter presenter) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      RegistrationStateView view = presenter.view;
      if (view != null) {
         Completable updateCompletable = presenter.updateRegistrationStateUseCase.executeCompletable(view.getRegistrationState());
         ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
         Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
         Object proxy = updateCompletable.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
         Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
         ((autodispose2.CompletableSubscribeProxy) proxy).subscribe(() -> notifyRegistrationUpdated(view), PrintStackTraceConsumer.instance);
      }

   }

   /**
    * Completion target for the sign-out subscription; the real work has already run in
    * doOnComplete.
    */
   private static final void doNothing() {
   }

   /**
    * Runs once the registration-state update completes and reports it by calling onStateError on
    * the view captured in updateRegistrationState.
    */
   private static final void notifyRegistrationUpdated(RegistrationStateView view) {
      Intrinsics.checkNotNullParameter(view, "$view");
      view.onStateError();
   }

}
