/*
 * Handles a sign-in form. It enables the button only when both fields are filled, signs in with
 * the entered name and password, and on success moves the view to the person-selection
 * destination. Sign-in shows loading, hides it in doFinally and reports failures through the
 * ErrorMessageMapper. updateRegistrationState is a separate call whose outcome, success or
 * failure, leaves the screen unchanged. attach must supply the view and CompositeDisposable first.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.domain.models.registration.SignInModel;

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

import views.SignInView;

public final class SignInPresenter implements BasePresenter {
   private final UseCase signInUseCase;
   private final UseCase updateRegistrationStateUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. Each use checks it first.
    */
   private SignInView view;
   public CompositeDisposable disposable;

   public SignInPresenter(UseCase signInUseCase, UseCase updateRegistrationStateUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(signInUseCase, "signInUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.signInUseCase = signInUseCase;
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
      // The cast throws ClassCastException if the view passed in is not a SignInView.
      this.view = (SignInView)view;
      this.setDisposable(disposable);
   }

   public final SignInView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(SignInView view) {
      this.view = view;
   }

   public final void updateSignInButton(String userName, String password) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      Intrinsics.checkNotNullParameter(password, "password");
      SignInView currentView = this.view;
      if (currentView != null) {
         // Both strings must be non-empty. For example, ("ann", "") gives false, and ("ann", "x")
         // gives true.
         currentView.setSignInButtonEnabled(userName.length() > 0 && password.length() > 0);
      }

   }

   public final void signIn(String userName, String password) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      Intrinsics.checkNotNullParameter(password, "password");
      SignInView currentView = this.view;
      if (currentView != null) {
         // Shows loading when a view is attached. The request runs regardless.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      SignInPresenter presenter = this;
      // The two strings are wrapped in a SignInModel unchanged. doFinally hides loading after the
      // success or error handler runs.
      Completable completable = this.signInUseCase.executeCompletable(new SignInModel(userName, password)).doFinally(() -> signIn$lambda$3(SignInPresenter.this));
      Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> signIn$lambda$4(presenter), new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Loading is not hidden here, because doFinally covers the error path.
            BaseView errorView = SignInPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(SignInPresenter.access$getErrorMessageFactory$p(SignInPresenter.this), it, false, 2, null));
            }

            // The Throwable is also printed to standard error after the message is shown.
            it.printStackTrace();
         }
      });
   }

   public final void updateRegistrationState(RegistrationStateModel registrationStateModel) {
      Intrinsics.checkNotNullParameter(registrationStateModel, "registrationStateModel");
      // No loading indicator and no navigation. Errors go to UpdateStateErrorIgnorer and are
      // dropped.
      Completable completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> {
         updateRegistrationState$lambda$5();
      }, UpdateStateErrorIgnorer.INSTANCE);
   }

   /**
    * Static accessor that lets the anonymous error consumer read the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(SignInPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action of signIn. Hides loading if a view is attached.
    */
   private static final void signIn$lambda$3(SignInPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView currentView = this$0.view;
      if (currentView != null) {
         currentView.renderHideLoading();
      }

   }

   /**
    * Success action of signIn. Navigates to navSelectPerson when a view is attached.
    */
   private static final void signIn$lambda$4(SignInPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SignInView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigate(R.id.navSelectPerson);
      }

   }

   private static final void updateRegistrationState$lambda$5() {
      // Nothing to do once the registration state is stored.
   }
}
