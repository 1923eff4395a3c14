/*
 * Drives the add-address registration screen: it switches the form layout for the chosen address
 * type, formats and checks the ZIP code, toggles the submit button, and saves the address through
 * a use case before moving on to address confirmation. Each view callback reads the nullable view
 * field when it runs and skips the call if no view is set. The view and the disposable are set by
 * attach, which must run before getDisposable is read. Async work goes through AutoDispose with
 * ScopeProvider.UNBOUND, whose scope never ends, so each subscription lasts until its source
 * terminates.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import error.ErrorMessageMapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.Pair;

import accountsettings.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import views.AddAddressView;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Completable;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddAddressPresenter implements BasePresenter {
   /**
    * Holds the disposable passed to attach; it stays null until attach or setDisposable runs, and
    * getDisposable throws while it is null.
    */
   public CompositeDisposable disposable;
   private final UseCase addAddressUseCase;
   private final UseCase updateRegistrationStateUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   @Nullable
   private AddAddressView view;

   public AddAddressPresenter(@NotNull UseCase addAddressUseCase, @NotNull UseCase updateRegistrationStateUseCase, @NotNull ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(addAddressUseCase, "addAddressUseCase");
      Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.addAddressUseCase = addAddressUseCase;
      this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
      this.errorMessageFactory = errorMessageFactory;
   }

   /**
    * Static accessor that lets the anonymous error consumer in saveAddress reach the private error
    * mapper.
    */
   public static final ErrorMessageMapper access$getErrorMessageFactory$p(AddAddressPresenter presenter) {
      return presenter.errorMessageFactory;
   }

   /**
    * Runs from doFinally in saveAddress, so the loading indicator is hidden after success, error
    * or disposal alike.
    */
   private static final void hideLoading$lambda$0(AddAddressPresenter this$0) {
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
         // Always throws UninitializedPropertyAccessException, so the null return below is never
         // reached and callers get a disposable only after attach.
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
         return null;
      }
   }

   @Override
   public void attach(@NotNull BaseView view, @NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // The cast fails with ClassCastException unless the view also implements AddAddressView.
      this.view = (AddAddressView)view;
      this.setDisposable(disposable);
   }

   public final void saveAddress(@NotNull AddAddressModel addAddressModel) {
      Intrinsics.checkNotNullParameter(addAddressModel, "addAddressModel");
      // An invalid ZIP stops here: isZipValid has already highlighted the field, and no loading,
      // request or navigation happens.
      if (this.isZipValid(addAddressModel.getZip())) {
         AddAddressView currentView = this.view;
         if (currentView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(currentView, 0, 1, null);
         }

         Completable completable = this.addAddressUseCase.executeCompletable(addAddressModel);
         final AddAddressPresenter presenter = this;
         // doFinally is applied before subscribing, so hiding the loading runs once the
         // Completable completes, fails or is disposed.
         completable = completable.doFinally(() -> hideLoading$lambda$0(presenter));
         Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
         Object proxy = completable.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
         Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
         ((CompletableSubscribeProxy)proxy).subscribe(() -> navigateToConfirmAddress$lambda$1(presenter), new Consumer<Throwable>() {
            @Override
            public final void accept(@NotNull Throwable it) {
               Intrinsics.checkNotNullParameter(it, "it");
               BaseView errorView = AddAddressPresenter.this.getView();
               if (errorView != null) {
                  errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(AddAddressPresenter.access$getErrorMessageFactory$p(AddAddressPresenter.this), it, false, 2, null));
               }

            }
         });
      }
   }

   @Nullable
   public final AddAddressView getView() {
      return this.view;
   }

   /**
    * Reads the second element of the pair as the type key, so a non-String second element throws
    * ClassCastException and a null one throws NullPointerException in the switch. APARTMENT gives
    * the partial form, ASSISTED_LIVING_FACILITY and SCHOOL_RESIDENCE the mid form,
    * OFFICE_COMMERCIAL and OTHER the full form, NONE and SINGLE_FAMILY_HOME the default state,
    * HOMELESS_TRANSIENT the error state, and MULTI_FAMILY_HOME hides the content; any other key
    * changes nothing.
    */
   public final void onAddressTypeSelected(@NotNull Pair addressType) {
      Intrinsics.checkNotNullParameter(addressType, "addressType");
      String type = (String)addressType.getSecond();
      AddAddressView currentView;
      switch (type) {
         case "APARTMENT":
            currentView = this.view;
            if (currentView != null) {
               currentView.showPartialForm();
            }
            break;
         case "HOMELESS_TRANSIENT":
            currentView = this.view;
            if (currentView != null) {
               currentView.showErrorState();
            }
            break;
         case "NONE":
            currentView = this.view;
            if (currentView != null) {
               currentView.showDefaultState();
            }
            break;
         case "ASSISTED_LIVING_FACILITY":
            currentView = this.view;
            if (currentView != null) {
               currentView.showMidForm();
            }
            break;
         case "OFFICE_COMMERCIAL":
            currentView = this.view;
            if (currentView != null) {
               currentView.showFullForm();
            }
            break;
         case "MULTI_FAMILY_HOME":
            currentView = this.view;
            if (currentView != null) {
               currentView.hideContent();
            }
            break;
         case "SINGLE_FAMILY_HOME":
            currentView = this.view;
            if (currentView != null) {
               currentView.showDefaultState();
            }
            break;
         case "SCHOOL_RESIDENCE":
            currentView = this.view;
            if (currentView != null) {
               currentView.showMidForm();
            }
            break;
         case "OTHER":
            currentView = this.view;
            if (currentView != null) {
               currentView.showFullForm();
            }
      }

   }

   public void setDisposable(@NotNull CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   public final void setView(@Nullable AddAddressView view) {
      this.view = view;
   }

   /**
    * Fire-and-forget: completion runs the empty noOp$lambda$2 and any error goes to
    * AddressStateNoOpConsumer, which discards it, so the view gets no feedback either way.
    */
   public final void updateRegistrationState(@NotNull RegistrationStateModel registrationStateModel) {
      Intrinsics.checkNotNullParameter(registrationStateModel, "registrationStateModel");
      Completable completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
      Object proxy = completable.to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy)proxy).subscribe(() -> noOp$lambda$2(), AddressStateNoOpConsumer.INSTANCE);
   }

   // A ZIP code needs at least five characters
   private final boolean isZipValid(String zip) {
      // Length is the only check: "1234" fails and highlights the field, while "12345" or "abcde"
      // passes.
      if (zip.length() <= 4) {
         AddAddressView currentView = this.view;
         if (currentView != null) {
            currentView.highlightZipError();
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Called with the current field values; it may rewrite the ZIP shown in the view and always
    * sets the submit button's enabled state.
    */
   public final void validateAddressForm(@NotNull String addressType, @NotNull String addressLine1, @NotNull String city, @NotNull String state, @NotNull String zipCode) {
      Intrinsics.checkNotNullParameter(addressType, "addressType");
      Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
      Intrinsics.checkNotNullParameter(city, "city");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(zipCode, "zipCode");
      // Six characters without a dash: insert the dash before the last one
      if (zipCode.length() == 6 && !StringsKt.contains(zipCode, "-", false)) {
         AddAddressView currentView = this.view;
         if (currentView != null) {
            // For example "123456" becomes "12345-6". Only the view is updated; the zipCode used
            // in the check below is still the unformatted value.
            currentView.setZipCode(zipCode.subSequence(0, 5) + "-" + zipCode.charAt(5));
         }
      }

      // Submit is enabled only when neither dropdown value is "NONE" and the address line, city
      // and ZIP are non-empty; a whitespace-only field counts as filled. Any non-empty ZIP passes
      // here, and the five-character minimum is applied later in saveAddress.
      if (!Intrinsics.areEqual(addressType, "NONE") && addressLine1.length() != 0 && city.length() != 0 && !Intrinsics.areEqual(state, "NONE") && zipCode.length() != 0) {
         AddAddressView enabledView = this.view;
         if (enabledView != null) {
            enabledView.setSubmitEnabled(true);
         }
      } else {
         AddAddressView disabledView = this.view;
         if (disabledView != null) {
            disabledView.setSubmitEnabled(false);
         }
      }

   }

   /**
    * Success action of saveAddress; it navigates only if a view is still set when the save
    * completes.
    */
   private static final void navigateToConfirmAddress$lambda$1(AddAddressPresenter this$0) {
      AddAddressView currentView = this$0.view;
      if (currentView != null) {
         currentView.navigateTo(R.id.navConfirmAddress);
      }

   }

   /**
    * Empty completion action for updateRegistrationState.
    */
   private static final void noOp$lambda$2() {
   }
}
