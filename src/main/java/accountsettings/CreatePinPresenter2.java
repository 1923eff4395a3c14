/*
 * Creates a PIN for a LoginView and, once the server accepts it, saves the chosen PIN frequency
 * before reporting login success. createPin shows loading, and the indicator stays up across both
 * requests. It is hidden on a non-success status, on either error, or after the frequency save
 * completes. Both subscriptions are added to the composite from attach, so dispose() clears them,
 * and calling createPin before attach throws from getDisposable.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import error.ErrorMessageMapper;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.BaseView;
import app.mvp.view.LoginView;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePinPresenter2 implements BasePresenter {
   private final UseCase createPinUseCase;
   private final UseCase setPinFrequencyUseCase;
   /**
    * Turns throwables from either request into the text passed to showErrorMessage.
    */
   private final ErrorMessageMapper errorMessageFactory;
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
   /**
    * Null until attach or setView. Every callback reads it afresh and skips view updates when it
    * is null.
    */
   private LoginView view;

   public CreatePinPresenter2(UseCase createPinUseCase, UseCase setPinFrequencyUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(createPinUseCase, "createPinUseCase");
      Intrinsics.checkNotNullParameter(setPinFrequencyUseCase, "setPinFrequencyUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.createPinUseCase = createPinUseCase;
      this.setPinFrequencyUseCase = setPinFrequencyUseCase;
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
      // Only LoginView implementations are accepted; any other BaseView throws ClassCastException
      // here.
      this.view = (LoginView) view;
      this.setDisposable(disposable);
   }

   /**
    * Clears the composite rather than disposing it. Pending create and frequency requests are
    * cancelled, but the same container can take new requests afterwards.
    */
   public void dispose() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void createPin(String pin, boolean pinFrequency) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      LoginView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // The subscription is added to the composite so that dispose() cancels it.
      this.getDisposable().add(this.createPinUseCase.executeSingle(pin).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            final ApiResponseStatusModel model = (ApiResponseStatusModel) it;
            // The state is compared ignoring letter case. A matching state chains straight into
            // the frequency save without hiding loading; the save's completion hides it later.
            if (StringsKt.equals(model.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
               CreatePinPresenter2.setPinFrequency(CreatePinPresenter2.this, pinFrequency);
            } else {
               BaseView baseView = CreatePinPresenter2.this.getView();
               if (baseView != null) {
                  baseView.renderHideLoading();
               }

               LoginView loginView = CreatePinPresenter2.this.getView();
               if (loginView != null) {
                  // On a non-success state, the server's status message is shown through
                  // showUsername.
                  loginView.showUsername(model.getStatus().getMessage());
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
            // Thrown failures end here instead of in the status branch. Loading is hidden before
            // the mapped message is shown.
            BaseView baseView = CreatePinPresenter2.this.getView();
            if (baseView != null) {
               baseView.renderHideLoading();
            }

            baseView = CreatePinPresenter2.this.getView();
            if (baseView != null) {
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(CreatePinPresenter2.getErrorMessageFactory(CreatePinPresenter2.this), it, false, 2, null));
            }

         }
      }));
   }

   /**
    * onPinFrequencyDone hides loading and reports login success. On error, loading is hidden and
    * the mapped error message is shown.
    */
   private final void updatePinFrequency(boolean pinFrequency) {
      CreatePinPresenter2 presenter = this;
      // doOnComplete places onPinFrequencyDone ahead of the empty completion callback. Both error
      // steps sit inside one null check, so a failure with no view attached leaves no trace.
      getDisposable().add(setPinFrequencyUseCase.executeCompletable(pinFrequency).doOnComplete(() -> onPinFrequencyDone(presenter)).subscribe(() -> doNothing(), throwable -> {
         LoginView errorView = presenter.view;
         if (errorView != null) {
            errorView.renderHideLoading();
            errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(presenter.errorMessageFactory, throwable, false, 2, null));
         }
      }));
   }

   public final LoginView getView() {
      return this.view;
   }

   public final void setView(LoginView view) {
      this.view = view;
   }

   private static final void doNothing() {
   }

   /**
    * Runs only after the frequency save completes, and it is the only path in this class to
    * onLoginSuccess.
    */
   private static final void onPinFrequencyDone(CreatePinPresenter2 presenter) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      BaseView baseView = presenter.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

      LoginView loginView = presenter.view;
      if (loginView != null) {
         loginView.onLoginSuccess();
      }

   }

   /**
    * Static accessor that the anonymous error consumer in createPin uses to reach the private
    * mapper.
    */
   public static final ErrorMessageMapper getErrorMessageFactory(CreatePinPresenter2 presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Called from createPin's success consumer to reach the private updatePinFrequency.
    * pinFrequency is the value captured when createPin was called.
    */
   public static final void setPinFrequency(CreatePinPresenter2 presenter, boolean pinFrequency) {
      presenter.updatePinFrequency(pinFrequency);
   }
}
