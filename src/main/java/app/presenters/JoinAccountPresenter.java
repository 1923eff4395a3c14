/*
 * Sends a join-account request that takes no input and, on success, moves the view to the
 * person-selection destination. Failures show a mapped error message. Loading is shown before the
 * call and hidden in a doFinally step, which covers success, error and disposal alike. attach
 * supplies the view and the CompositeDisposable that getDisposable returns, and each callback
 * reads the possibly null view again.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import views.JoinAccountView;

public final class JoinAccountPresenter implements BasePresenter {
   private final UseCase joinAccountUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. Each callback checks it before use, so a cleared view just misses the result.
    */
   private JoinAccountView view;
   public CompositeDisposable disposable;

   public JoinAccountPresenter(UseCase joinAccountUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(joinAccountUseCase, "joinAccountUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.joinAccountUseCase = joinAccountUseCase;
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
      // The cast throws ClassCastException if the view passed in is not a JoinAccountView.
      this.view = (JoinAccountView)view;
      this.setDisposable(disposable);
   }

   public final JoinAccountView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(JoinAccountView view) {
      this.view = view;
   }

   public final void joinAccount() {
      JoinAccountView currentView = this.view;
      if (currentView != null) {
         // Shows the loading indicator only when a view is attached. The request runs either way.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      JoinAccountPresenter presenter = this;
      // Unit.INSTANCE fills the use case's input slot. RxJava runs doFinally after the downstream
      // success or error handler, so navigation or the error message comes before loading is
      // hidden.
      Completable completable = this.joinAccountUseCase.executeCompletable(Unit.INSTANCE).doFinally(() -> joinAccount$lambda$3(presenter));
      Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> joinAccount$lambda$4(presenter), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // This handler does not hide loading, because the doFinally step already does that on
            // the error path.
            BaseView errorView = JoinAccountPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(JoinAccountPresenter.access$getErrorMessageFactory$p(JoinAccountPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   /**
    * Static accessor used by the anonymous error consumer to reach the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(JoinAccountPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action: hides loading if a view is still attached.
    */
   private static final void joinAccount$lambda$3(JoinAccountPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView currentView = this$0.view;
      if (currentView != null) {
         currentView.renderHideLoading();
      }

   }

   /**
    * Success action: navigates to navSelectPerson, or does nothing when no view is attached.
    */
   private static final void joinAccount$lambda$4(JoinAccountPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      JoinAccountView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigate(R.id.navSelectPerson);
      }

   }
}
