/*
 * Checks a phone verification code and routes the user according to the server's answer.
 * validateVerificationCode enables the verify button only for a code of exactly six characters.
 * verifyPhoneNumber sends the number and code, shows loading and hides it in doFinally. On success
 * it chooses between a join-account route and the sign-in destination. Failures show a mapped
 * error message. attach must supply the view and CompositeDisposable, and callbacks read the
 * possibly null view again.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import app.ui.input.TextKt;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import views.VerifyPhoneView;

public final class VerifyPhoneNumberPresenter implements BasePresenter {
   private final UseCase confirmPhoneNumberUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Nullable. Callbacks skip navigation when it is null.
    */
   private VerifyPhoneView view;
   public CompositeDisposable disposable;

   public VerifyPhoneNumberPresenter(UseCase confirmPhoneNumberUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(confirmPhoneNumberUseCase, "confirmPhoneNumberUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.confirmPhoneNumberUseCase = confirmPhoneNumberUseCase;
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
      // The cast throws ClassCastException if the view passed in is not a VerifyPhoneView.
      this.view = (VerifyPhoneView)view;
      this.setDisposable(disposable);
   }

   public final VerifyPhoneView getView() {
      return this.view;
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(VerifyPhoneView view) {
      this.view = view;
   }

   public final void validateVerificationCode(String verificationCode) {
      Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
      VerifyPhoneView currentView = this.view;
      if (currentView != null) {
         // Only length is checked, not content. For example, "12345" gives false, "123456" gives
         // true and "1234567" gives false.
         currentView.setVerifyButtonEnabled(verificationCode.length() == 6);
      }

   }

   public final void verifyPhoneNumber(String phoneNumber, String code) {
      Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
      Intrinsics.checkNotNullParameter(code, "code");
      VerifyPhoneView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      UseCase useCase = this.confirmPhoneNumberUseCase;
      // The phone number goes through TextKt.keepDigits before it is placed in the model.
      VerifyPhoneNumberModel model = new VerifyPhoneNumberModel(TextKt.keepDigits(phoneNumber));
      // The code is set after construction, because the constructor takes only the phone number.
      model.setConfirmationCode(code);
      VerifyPhoneNumberPresenter presenter = this;
      // doFinally hides loading after the success or error handler, and also on disposal.
      Single single = useCase.executeSingle(model).doFinally(() -> verifyPhoneNumber$lambda$3(presenter));
      Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = single.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The Single's value is cast to ConfirmPhoneNumberModel. Any other type would throw
            // here.
            ConfirmPhoneNumberModel model = (ConfirmPhoneNumberModel)it;
            VerifyPhoneView targetView;
            // getInvitee is checked first, so an invitee goes to join-account even if
            // getCreateNewAccount is also true.
            if (model.getInvitee()) {
               targetView = VerifyPhoneNumberPresenter.this.getView();
               if (targetView != null) {
                  // The display name is first and last name joined by one space. For example,
                  // "Ann" and "Lee" give "Ann Lee".
                  targetView.navigateToJoinAccount(model.getAccountUserFirstName() + ' ' + model.getAccountUserLastName(), model.getAccountUserImageUrl());
               }
            } else if (model.getCreateNewAccount()) {
               targetView = VerifyPhoneNumberPresenter.this.getView();
               if (targetView != null) {
                  targetView.navigateToDestination(R.id.navSignIn);
               }
            } else {
               targetView = VerifyPhoneNumberPresenter.this.getView();
               if (targetView != null) {
                  targetView.navigateToDestination(R.id.navSignIn);
               }
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Loading is left to the doFinally step, so this handler only shows the mapped error.
            BaseView errorView = VerifyPhoneNumberPresenter.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(VerifyPhoneNumberPresenter.access$getErrorMessageFactory$p(VerifyPhoneNumberPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   /**
    * Static accessor used by the anonymous error consumer to reach the private mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(VerifyPhoneNumberPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action of verifyPhoneNumber. Hides loading if a view is attached.
    */
   private static final void verifyPhoneNumber$lambda$3(VerifyPhoneNumberPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView currentView = this$0.view;
      if (currentView != null) {
         currentView.renderHideLoading();
      }

   }
}
