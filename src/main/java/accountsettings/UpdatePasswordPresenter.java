/*
 * Sends a password update for an OnboardingView and turns the server status into a finished or
 * skipped outcome. updatePassword shows loading, and doFinally hides it however the request ends.
 * The subscription goes into the composite from attach, so attach must run first and dispose()
 * cancels the request. Thrown errors are mapped to a message through the error mapper.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel;
import error.ErrorMessageMapper;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.BaseView;
import app.mvp.view.OnboardingView;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePasswordPresenter implements BasePresenter {
   private final UseCase updatePasswordUseCase;
   /**
    * Converts thrown failures into the text passed to showErrorMessage.
    */
   private final ErrorMessageMapper errorMessageFactory;
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
   /**
    * Null until attach or setView; every view call below is skipped while it is null.
    */
   private OnboardingView view;

   public UpdatePasswordPresenter(UseCase updatePasswordUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(updatePasswordUseCase, "updatePasswordUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.updatePasswordUseCase = updatePasswordUseCase;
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

   @Override
   public void attach(BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // Only OnboardingView implementations are accepted; any other BaseView throws
      // ClassCastException here.
      this.view = (OnboardingView) view;
      this.setDisposable(disposable);
   }

   public final OnboardingView getView() {
      return this.view;
   }

   /**
    * Clears the composite, which cancels a pending update and still leaves the container usable
    * for later requests.
    */
   public void dispose() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(OnboardingView view) {
      this.view = view;
   }

   public final void updatePassword(UpdatePasswordRequestModel model) {
      Intrinsics.checkNotNullParameter(model, "model");
      OnboardingView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      UpdatePasswordPresenter presenter = this;
      // doFinally runs after success, after error, or when the request is disposed. Loading is
      // therefore hidden on every path, including cancellation by dispose().
      this.getDisposable().add(this.updatePasswordUseCase.executeSingle(model).doFinally(() -> hideLoadingOnFinally(presenter)).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ApiResponseStatusModel response = (ApiResponseStatusModel) it;
            // The state is compared to SUCCESS ignoring letter case. A match finishes onboarding,
            // and any other state calls onOnboardingSkipped.
            if (StringsKt.equals(response.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
               OnboardingView onboardingView = UpdatePasswordPresenter.this.getView();
               if (onboardingView != null) {
                  onboardingView.onOnboardingFinished();
               }
            } else {
               OnboardingView onboardingView = UpdatePasswordPresenter.this.getView();
               if (onboardingView != null) {
                  onboardingView.onOnboardingSkipped();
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
            BaseView baseView = UpdatePasswordPresenter.this.getView();
            if (baseView != null) {
               // Only thrown failures reach this point; a non-success status in a normal response
               // goes to onOnboardingSkipped instead.
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(UpdatePasswordPresenter.getErrorMessageFactory(UpdatePasswordPresenter.this), it, false, 2, null));
            }

         }
      }));
   }

   public static final ErrorMessageMapper getErrorMessageFactory(UpdatePasswordPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Hides loading only while a view is attached.
    */
   private static final void hideLoadingOnFinally(UpdatePasswordPresenter presenter) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      BaseView baseView = presenter.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }
}
