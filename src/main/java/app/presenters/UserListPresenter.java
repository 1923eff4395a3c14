/*
 * Drives person selection during registration: it loads the list of people, shows them or an
 * add-new-person state when there are none, and on selection tells the backend which person was
 * picked and navigates based on the reply. A registration-state update is also sent without
 * waiting for its outcome. Loading and selecting both show the loading indicator and hide it in
 * doFinally. attach sets the view and disposable and must precede getDisposable, and every view
 * call is skipped while the view is null.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.PersonModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel;

import error.ErrorMessageMapper;

import java.util.ArrayList;

import kotlin.Unit;

import accountsettings.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import views.PersonSelectionView;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserListPresenter implements BasePresenter {
   /**
    * Null until attach or setDisposable runs; getDisposable throws while it is unset.
    */
   public CompositeDisposable disposable;
   private final UseCase getUserListUseCase;
   private final UseCase updateRegistrationStateUseCase;
   private final UseCase selectUserUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   @Nullable
   private PersonSelectionView view;

   public UserListPresenter(@NotNull UseCase getUserListUseCase, @NotNull UseCase updateRegistrationStateUseCase, @NotNull UseCase selectUserUseCase, @NotNull ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(getUserListUseCase, "getUserListUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(selectUserUseCase, "selectUserUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.getUserListUseCase = getUserListUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
      this.selectUserUseCase = selectUserUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   /**
    * Lets the anonymous error consumers reach the private error mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(UserListPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * doFinally action for loadUserList, run after success, error or disposal.
    */
   private static final void hideLoading$lambda$0(UserListPresenter this$0) {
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
      // Fails with ClassCastException unless the view also implements PersonSelectionView.
      this.view = (PersonSelectionView)view;
      this.setDisposable(disposable);
   }

   public final void loadUserList() {
      PersonSelectionView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // Runs with Unit as input; the emitted value is cast to ArrayList in the success consumer.
      Single single = this.getUserListUseCase.executeSingle(Unit.INSTANCE);
      final UserListPresenter presenter = this;
      // Added before subscribing, so the loading shown above is hidden once the request completes,
      // fails or is disposed.
      single = single.doFinally(() -> hideLoading$lambda$0(presenter));
      Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
      Object proxy = single.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public final void accept(@NotNull Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ArrayList userList = (ArrayList)it;
            PersonSelectionView listView;
            // A non-empty list, even of one person, is shown; an empty list switches the view to
            // the new-person state instead.
            if (userList.size() > 0) {
               listView = UserListPresenter.this.getView();
               if (listView != null) {
                  listView.showPersons(userList);
               }
            } else {
               listView = UserListPresenter.this.getView();
               if (listView != null) {
                  listView.showNewPersonState();
               }
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView errorView = UserListPresenter.this.getView();
            if (errorView != null) {
               // Load errors show the mapped message; the list and new-person state are left
               // untouched.
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(UserListPresenter.access$getErrorMessageFactory$p(UserListPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   @Nullable
   public final PersonSelectionView getView() {
      return this.view;
   }

   public void setDisposable(@NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(@Nullable PersonSelectionView view) {
      this.view = view;
   }

   /**
    * Fire-and-forget: completion runs the empty noOp$lambda$1 and errors go to
    * UserStateNoOpConsumer, which discards them, so the caller learns nothing of the outcome.
    */
   public final void updateRegistrationState(@NotNull RegistrationStateModel registrationStateModel) {
      Intrinsics.checkNotNullParameter(registrationStateModel, "registrationStateModel");
      Completable completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
      Object proxy = completable.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> noOp$lambda$1(), UserStateNoOpConsumer.INSTANCE);
   }

   public final void selectUser(@NotNull PersonModel personModel) {
      Intrinsics.checkNotNullParameter(personModel, "personModel");
      PersonSelectionView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // Only the person's uuid is sent, wrapped in a SelectedUserModel; the reply is a Single
      // whose value is read as a Boolean.
      Single single = this.selectUserUseCase.executeSingle(new SelectedUserModel(personModel.getUuid()));
      final UserListPresenter presenter = this;
      // Its own doFinally action hides loading once the selection request ends.
      single = single.doFinally(() -> hideLoadingAfterSelect$lambda$2(presenter));
      Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
      Object proxy = single.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy)proxy).subscribe(new Consumer() {
         @Override
         public final void accept(@NotNull Object isInvitee) {
            Intrinsics.checkNotNullParameter(isInvitee, "isInvitee");
            PersonSelectionView selectionView;
            // Unboxes the reply: true navigates to the main destination, false to the profile
            // reminder. For example, a reply of false for a selected person leads to the profile
            // reminder screen.
            if ((Boolean)isInvitee) {
               selectionView = UserListPresenter.this.getView();
               if (selectionView != null) {
                  selectionView.navigateTo(R.id.navMain);
               }
            } else {
               selectionView = UserListPresenter.this.getView();
               if (selectionView != null) {
                  selectionView.navigateTo(R.id.navProfileReminder);
               }
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(@NotNull Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView errorView = UserListPresenter.this.getView();
            if (errorView != null) {
               // Selection errors show the mapped message, and no navigation happens.
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(UserListPresenter.access$getErrorMessageFactory$p(UserListPresenter.this), it, false, 2, null));
            }

         }
      });
   }

   /**
    * Same body as hideLoading$lambda$0, used for selectUser.
    */
   private static final void hideLoadingAfterSelect$lambda$2(UserListPresenter this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BaseView baseView = this$0.view;
      if (baseView != null) {
         baseView.renderHideLoading();
      }

   }

   /**
    * Empty completion action for updateRegistrationState.
    */
   private static final void noOp$lambda$1() {
   }
}
