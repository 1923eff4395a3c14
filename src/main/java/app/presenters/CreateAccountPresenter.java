/*
 * Drives a create-account screen with two requests: fetchBaseUrl loads a text for the terms
 * display, and createAccount submits the account request. Each request shows a loading indicator,
 * calls its use case and hides the indicator on either outcome. attach must run first, because it
 * stores the view and the CompositeDisposable that both subscriptions are added to and that detach
 * disposes. Results arrive through callbacks that read the view again, so a view cleared in the
 * meantime is skipped rather than called. Failures become a user message through the
 * ErrorMessageMapper.
 */
package app.presenters;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;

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
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import views.CreateAccountView;

public final class CreateAccountPresenter implements BasePresenter {
   /**
    * Called by fetchBaseUrl through executeSingle. The success value is cast to String before it
    * reaches the view.
    */
   private final UseCase getBaseUrlWithEndPointUseCase;
   /**
    * Called by createAccount through executeCompletable, so only completion or failure matters,
    * not a value.
    */
   private final UseCase createAccountUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. Every callback checks it, so a result that arrives after setView(null) is dropped.
    */
   private CreateAccountView view;
   /**
    * Left unset until attach or setDisposable assigns it. getDisposable reports that unset state
    * by throwing.
    */
   public CompositeDisposable disposable;

   public CreateAccountPresenter(UseCase getBaseUrlWithEndPointUseCase, UseCase createAccountUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(getBaseUrlWithEndPointUseCase, "getBaseUrlWithEndPointUseCase");
      Intrinsics.checkNotNullParameter(createAccountUseCase, "createAccountUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.getBaseUrlWithEndPointUseCase = getBaseUrlWithEndPointUseCase;
      this.createAccountUseCase = createAccountUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   @Override
   public CompositeDisposable getDisposable() {
      // Called before attach, this throws Kotlin's uninitialized-property exception, so the return
      // null after it is never reached.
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
      // The cast throws ClassCastException if the BaseView passed in is not a CreateAccountView.
      this.view = (CreateAccountView)view;
      this.setDisposable(disposable);
   }

   public final CreateAccountView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(CreateAccountView view) {
      this.view = view;
   }

   public final void fetchBaseUrl(String endPoint) {
      Intrinsics.checkNotNullParameter(endPoint, "endPoint");
      CreateAccountView currentView = this.view;
      if (currentView != null) {
         // Shows the loading indicator before the request starts. When no view is attached, the
         // request still runs.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // The endpoint is handed to the use case unchanged. Nothing starts until the subscribe call
      // below.
      Single single = this.getBaseUrlWithEndPointUseCase.executeSingle(endPoint);
      // With UNBOUND, AutoDispose never disposes the fetch. It ends when the Single succeeds
      // or fails, or when the presenter's disposable is disposed.
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = single.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      Disposable subscription = ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Loading is hidden before the text is displayed. The view is read again for each step
            // instead of being kept in a local from the start of the method.
            BaseView loadingView = CreateAccountPresenter.this.getView();
            if (loadingView != null) {
               loadingView.renderHideLoading();
            }

            CreateAccountView accountView = CreateAccountPresenter.this.getView();
            if (accountView != null) {
               accountView.displayTermsText((String)it);
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The failure path also hides loading itself, because no doFinally step is attached to
            // this Single.
            BaseView errorView = CreateAccountPresenter.this.getView();
            if (errorView != null) {
               errorView.renderHideLoading();
            }

            errorView = CreateAccountPresenter.this.getView();
            if (errorView != null) {
               // The mapper turns the Throwable into the text the view shows.
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(CreateAccountPresenter.access$getErrorMessageFactory$p(CreateAccountPresenter.this), it, false, 2, null));
            }

         }
      });
      // Without attach the fetch still runs but is not tracked. After attach, adding it here puts
      // it among the subscriptions that detach disposes.
      if (this.disposable != null) {
         this.disposable.add(subscription);
      }
   }

   public void detach() {
      // Hands this presenter to BasePresenter's shared dispose default. The disposable that attach
      // stored is the one tied to the requests added above.
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public final void createAccount(CreateAccountRequestModel model) {
      Intrinsics.checkNotNullParameter(model, "model");
      CreateAccountView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // The model is passed to the use case as given. Subscribing below is what starts the
      // request.
      Completable completable = this.createAccountUseCase.executeCompletable(model);
      // With UNBOUND, AutoDispose never disposes the request; it is held in the presenter's
      // disposable so that detach cancels it.
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object result = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(result, "to(...)");
      CompletableSubscribeProxy proxy = (CompletableSubscribeProxy)result;
      CreateAccountPresenter presenter = this;
      // On completion, createAccount$lambda$3 hides loading and then moves the view to the next
      // step.
      Action onComplete = () -> {
         createAccount$lambda$3(presenter);
      };
      // Mirrors the fetchBaseUrl failure handler: hide loading, then show the mapped error.
      Consumer<Throwable> onError = new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView errorView = CreateAccountPresenter.this.getView();
            if (errorView != null) {
               errorView.renderHideLoading();
            }

            errorView = CreateAccountPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(CreateAccountPresenter.access$getErrorMessageFactory$p(CreateAccountPresenter.this), it, false, 2, null));
            }

         }
      };
      // The subscription is added to the presenter's disposable only when one is set, the same
      // rule as in fetchBaseUrl.
      Disposable subscription = proxy.subscribe(onComplete, onError);
      if (this.disposable != null) {
         this.disposable.add(subscription);
      }
   }

   /**
    * Static accessor that lets the anonymous error consumers read the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(CreateAccountPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Reads the field directly rather than through getView. It tolerates a null view in the same
    * way.
    */
   private static final void createAccount$lambda$3(CreateAccountPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView loadingView = this$0.view;
      if (loadingView != null) {
         loadingView.renderHideLoading();
      }

      CreateAccountView accountView = this$0.view;
      if (accountView != null) {
         accountView.navigateToNext();
      }

   }
}
