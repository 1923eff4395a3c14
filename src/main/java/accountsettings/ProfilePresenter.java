/*
 * Drives a SupportView for profile and support actions. Single-result calls (the sharing check,
 * SSO data and in-app review) are collected in one CompositeDisposable made in the constructor and
 * cancelled together by detachView; signOut and markProfilePhotoUpdated run outside it and ignore
 * failures. Success and error callbacks read the view through getView each time and skip the view
 * call when none is attached, so attachView should run first for anything to appear. Errors shown
 * to the user go through ErrorMessageMapper.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.api.exception.ProfileException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.InAppReviewModel;
import com.ixvirio.mysmart911.domain.models.preferences.SsoDataModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import error.ErrorMessageMapper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import app.mvp.view.BaseView;
import app.mvp.view.SupportView;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;

public final class ProfilePresenter {
   private final UseCase shouldAllowProfileSharingUseCase;
   private final UseCase getSsoDataUseCase;
   private final UseCase setProfilePhotoUpdatedUseCase;
   private final UseCase requestInAppReviewUseCase;
   private final UseCase signOutUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   /**
    * Set by attachView or setView and never cleared by detachView; every use checks it for null.
    */
   private SupportView view;
   /**
    * Created once and only cleared, never disposed, so the presenter keeps working after
    * detachView and a later attachView.
    */
   private final CompositeDisposable compositeDisposable;

   public ProfilePresenter(UseCase shouldAllowProfileUSharingUseCase, UseCase getSsoDataUseCase, UseCase setProfilePhotoUpdatedUseCase, UseCase requestInAppReviewUseCase, UseCase signOutUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(shouldAllowProfileUSharingUseCase, "shouldAllowProfileUSharingUseCase");
      Intrinsics.checkNotNullParameter(getSsoDataUseCase, "getSsoDataUseCase");
      Intrinsics.checkNotNullParameter(setProfilePhotoUpdatedUseCase, "setProfilePhotoUpdatedUseCase");
      Intrinsics.checkNotNullParameter(requestInAppReviewUseCase, "requestInAppReviewUseCase");
      Intrinsics.checkNotNullParameter(signOutUseCase, "signOutUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.shouldAllowProfileSharingUseCase = shouldAllowProfileUSharingUseCase;
      this.getSsoDataUseCase = getSsoDataUseCase;
      this.setProfilePhotoUpdatedUseCase = setProfilePhotoUpdatedUseCase;
      this.requestInAppReviewUseCase = requestInAppReviewUseCase;
      this.signOutUseCase = signOutUseCase;
      this.errorMessageFactory = errorMessageFactory;
      this.compositeDisposable = new CompositeDisposable();
   }

   public final void verifyMobilePhone() {
      SupportView currentView = this.view;
      if (currentView != null) {
         // Loading is shown here and hidden in both the success and error callbacks below.
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      // The Single result is a Boolean: true closes support through onSupportClosed, and false
      // shows the no-mobile-phone error with its own title.
      this.compositeDisposable.add(this.shouldAllowProfileSharingUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView baseView = ProfilePresenter.this.getView();
            if (baseView != null) {
               baseView.renderHideLoading();
            }

            SupportView supportView = ProfilePresenter.this.getView();
            if (supportView != null) {
               boolean isEnabled = (Boolean) it;
               if (isEnabled) {
                  supportView.onSupportClosed();
               } else {
                  // Profile sharing needs a mobile phone number
                  ErrorMessageViewModel errorModel = ErrorMessageMapper.mapErrorDefault(ProfilePresenter.access$getErrorMessageFactory$p(ProfilePresenter.this), new ProfileException(supportView.getString(R.string.error_no_mobile_phone)), false, 2, null);
                  // The mapper builds the message from the ProfileException text; the title is
                  // then replaced with the no-mobile-phone title resource.
                  errorModel.setErrorMessageTitleId(R.string.error_no_mobile_phone_title);
                  supportView.showErrorMessage(errorModel);
               }

            }
         }
      }, new Consumer() {
         // Any failure hides loading and shows the mapped error, but only if a view is attached at
         // that moment.
         public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView baseView = ProfilePresenter.this.getView();
            if (baseView != null) {
               ProfilePresenter presenter = ProfilePresenter.this;
               baseView.renderHideLoading();
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(ProfilePresenter.access$getErrorMessageFactory$p(presenter), it, false, 2, null));
            }

         }

         @Override
         public void accept(Object error) {
            onError((Throwable) error);
         }
      }));
   }

   /**
    * Shows no loading itself, yet both callbacks call renderHideLoading before acting. The
    * subscription is tracked in compositeDisposable, so detachView cancels a pending lookup.
    */
   public final void openSsoUrl() {
      this.compositeDisposable.add(this.getSsoDataUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView baseView = ProfilePresenter.this.getView();
            if (baseView != null) {
               baseView.renderHideLoading();
            }

            SupportView supportView = ProfilePresenter.this.getView();
            if (supportView != null) {
               SsoDataModel ssoData = (SsoDataModel) it;
               supportView.showSupportEmail(ssoData.getSsoURL());
            }

         }
      }, new Consumer() {
         // Errors are mapped with the same mapper call as in verifyMobilePhone and are shown only
         // when a view is attached.
         public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseView baseView = ProfilePresenter.this.getView();
            if (baseView != null) {
               ProfilePresenter presenter = ProfilePresenter.this;
               baseView.renderHideLoading();
               baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(ProfilePresenter.access$getErrorMessageFactory$p(presenter), it, false, 2, null));
            }

         }

         @Override
         public void accept(Object error) {
            onError((Throwable) error);
         }
      }));
   }

   public final SupportView getView() {
      return this.view;
   }

   public final void setView(SupportView view) {
      this.view = view;
   }

   /**
    * Shows loading, then routes on exact text: "picker_docs" goes to onSupportCallClicked, and any
    * other value, including an empty string, goes to onSupportChatClicked. Loading is not hidden
    * here.
    */
   public final void onPickerTypeSelected(String pickerType) {
      Intrinsics.checkNotNullParameter(pickerType, "pickerType");
      SupportView currentView = this.view;
      if (currentView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
      }

      if (Intrinsics.areEqual(pickerType, "picker_docs")) {
         currentView = this.view;
         if (currentView != null) {
            currentView.onSupportCallClicked();
         }
      } else {
         currentView = this.view;
         if (currentView != null) {
            currentView.onSupportChatClicked();
         }
      }

   }

   public final void attachView(final BaseView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The cast throws ClassCastException if the view is not a SupportView, leaving the previous
      // view in place.
      this.view = (SupportView) view;
   }

   /**
    * This is not added to compositeDisposable, so detachView() has no effect on a sign-out already
    * started.
    */
   public final void signOut() {
      io.reactivex.rxjava3.core.Completable completable = this.signOutUseCase.executeCompletable(false);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      // Not bound to any lifecycle; failures are ignored
      ((CompletableSubscribeProxy) proxy).subscribe(() -> {
         doNothing();
      }, DismissErrorConsumer.INSTANCE);
   }

   /**
    * Shared completion action for signOut and markProfilePhotoUpdated; only the error path is
    * handled, and it ignores failures.
    */
   private static final void doNothing() {
   }

   /**
    * clear disposes every tracked subscription, so pending callbacks will not touch the view,
    * while keeping the container usable for later calls.
    */
   public final void detachView() {
      this.compositeDisposable.clear();
   }

   /**
    * The review prompt appears only when both getShouldShowReview and isProfileUpdated are true;
    * for example, true and false shows nothing. Failures are dropped by SilentErrorConsumer.
    */
   public final void requestInAppReview() {
      this.compositeDisposable.add(this.requestInAppReviewUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            InAppReviewModel inAppReviewModel = (InAppReviewModel) it;
            if (inAppReviewModel.getShouldShowReview() && inAppReviewModel.isProfileUpdated()) {
               SupportView supportView = ProfilePresenter.this.getView();
               if (supportView != null) {
                  supportView.requestReview();
               }
            }

         }
      }, SilentErrorConsumer.INSTANCE));
   }

   /**
    * The value from subscribe() is discarded and never held in compositeDisposable, so
    * detachView() cannot reach this call.
    */
   public final void markProfilePhotoUpdated() {
      // Subscribed directly, without AutoDispose; failures go to the same ignoring consumer as
      // signOut.
      this.setProfilePhotoUpdatedUseCase.executeCompletable(Unit.INSTANCE).subscribe(() -> {
         doNothing();
      }, DismissErrorConsumer.INSTANCE);
   }

   /**
    * Static accessor the anonymous consumers use to reach the private error mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(ProfilePresenter $this) {
      return $this.errorMessageFactory;
   }
}
