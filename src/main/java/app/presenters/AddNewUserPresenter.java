/*
 * Drives the add-person screen: it validates the new person's email and names, saves the person
 * through a use case and then navigates to the profile reminder. Errors are mapped to messages and
 * shown on the view, and the loading indicator is wrapped around the save. attach must run before
 * getDisposable is read, and every view call is skipped while the view field is null.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel;

import error.ErrorMessageMapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.validation.EmailValidator;

import accountsettings.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import views.AddNewPersonView;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Completable;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddNewUserPresenter implements BasePresenter {
   /**
    * Stays null until attach or setDisposable runs; getDisposable throws while it is null.
    */
   public CompositeDisposable disposable;
   private final UseCase addNewUserUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   @Nullable
   private AddNewPersonView view;

   public AddNewUserPresenter(@NotNull UseCase addNewUserUseCase, @NotNull ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(addNewUserUseCase, "addNewUserUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.addNewUserUseCase = addNewUserUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   /**
    * Lets the anonymous error consumer in saveNewUser reach the private error mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(AddNewUserPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action in saveNewUser; it hides loading after success, failure or disposal.
    */
   private static final void hideLoading$lambda$0(AddNewUserPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView baseView = this$0.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }

   @Override
   @NotNull
   public CompositeDisposable getDisposable() {
      CompositeDisposable currentDisposable = this.disposable;
      if (currentDisposable != null) {
         return currentDisposable;
      } else {
         // Always throws, so the null return is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
         return null;
      }
   }

   @Override
   public void attach(@NotNull BaseView view, @NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // Throws ClassCastException if the view passed in does not implement AddNewPersonView.
      this.view = (AddNewPersonView)view;
      this.setDisposable(disposable);
   }

   public final void saveNewUser(@NotNull AddNewUserModel addNewUserModel) {
      Intrinsics.checkNotNullParameter(addNewUserModel, "addNewUserModel");
      // Email is optional: an empty email skips validation, while a non-empty one that
      // EmailValidator rejects shows the email error and stops before the save.
      if (addNewUserModel.getEmail().length() > 0 && !(new EmailValidator()).validate(addNewUserModel.getEmail())) {
         AddNewPersonView errorView = this.view;
         if (errorView != null) {
            errorView.showEmailError();
         }

      } else {
         // Both names must contain a non-whitespace character; if either is blank the method
         // returns without a request or any message.
         if (!StringsKt.isBlank(addNewUserModel.getFirstName()) && !StringsKt.isBlank(addNewUserModel.getLastName())) {
            AddNewPersonView currentView = this.view;
            if (currentView != null) {
               BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
            }

            Completable completable = this.addNewUserUseCase.executeCompletable(addNewUserModel);
            final AddNewUserPresenter presenter = this;
            // Hiding the loading is attached before subscribing so it runs however the save ends.
            completable = completable.doFinally(() -> hideLoading$lambda$0(presenter));
            Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
            Object proxy = completable.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
            Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
            ((CompletableSubscribeProxy)proxy).subscribe(() -> navigateToProfileReminder$lambda$1(presenter), new Consumer<Throwable>() {
               @Override
               public final void accept(@NotNull Throwable it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  BaseView errorView = AddNewUserPresenter.this.getView();
                  if (errorView != null) {
                     errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(AddNewUserPresenter.access$getErrorMessageFactory$p(AddNewUserPresenter.this), it, false, 2, null));
                  }

               }
            });
         }

      }
   }

   @Nullable
   public final AddNewPersonView getView() {
      return this.view;
   }

   public void setDisposable(@NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(@Nullable AddNewPersonView view) {
      this.view = view;
   }

   /**
    * Enables Save when both names are non-empty by length, so a name of only spaces counts as
    * filled here; the email is not considered.
    */
   public final void setSubmitEnabled(@NotNull String firstname, @NotNull String lastname) {
      Intrinsics.checkNotNullParameter(firstname, "firstname");
      Intrinsics.checkNotNullParameter(lastname, "lastname");
      AddNewPersonView currentView = this.view;
      if (currentView != null) {
         currentView.setSaveEnabled(firstname.length() > 0 && lastname.length() > 0);
      }
   }

   /**
    * Success action of saveNewUser, skipped if the view has been cleared.
    */
   private static final void navigateToProfileReminder$lambda$1(AddNewUserPresenter this$0) {
      AddNewPersonView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigate(R.id.navProfileReminder);
      }

   }
}
