/*
 * Backs a PinView that shows and edits a stored PIN-frequency flag, reports whether a PIN exists,
 * and routes navigation. loadPinFrequency and updatePinFrequency go through the composite set by
 * attach, so they must follow attach and are cancelled by dispose(). checkUserState subscribes
 * unbound and keeps running after dispose(). A failed load is dropped silently.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import error.ErrorMessageMapper;
import model.PinFrequencyEvent;
import io.reactivex.rxjava3.functions.Consumer;
import app.mvp.view.BaseView;
import app.mvp.view.PinView;
import kotlin.jvm.internal.Intrinsics;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class PinFrequencyPresenter implements BasePresenter {
   private final UseCase setPinFrequencyUseCase;
   private final UseCase getPinFrequencyUseCase;
   private final UseCase getUserStateUseCase;
   /**
    * Maps throwables into the text passed to showErrorMessage; this class always passes false as
    * the second argument.
    */
   private final ErrorMessageMapper errorMessageFactory;
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
   /**
    * Null until attach or setView, and each callback skips its view update while it is null.
    */
   private PinView view;

   public PinFrequencyPresenter(UseCase setPinFrequencyUseCase, UseCase getPinFrequencyUseCase, UseCase getUserStateUseCase, ErrorMessageMapper errorMessageFactory) {
      Intrinsics.checkNotNullParameter(setPinFrequencyUseCase, "setPinFrequencyUseCase");
      Intrinsics.checkNotNullParameter(getPinFrequencyUseCase, "getPinFrequencyUseCase");
      Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
      Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
      this.setPinFrequencyUseCase = setPinFrequencyUseCase;
      this.getPinFrequencyUseCase = getPinFrequencyUseCase;
      this.getUserStateUseCase = getUserStateUseCase;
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
      // Only PinView implementations are accepted; any other BaseView throws ClassCastException
      // before the disposable is stored.
      this.view = (PinView) view;
      this.setDisposable(disposable);
   }

   public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   /**
    * Fetches the stored flag and pushes it into the view. SwallowErrorConsumer drops errors, so on
    * failure the view keeps its current value.
    */
   public final void loadPinFrequency() {
      this.getDisposable().add(this.getPinFrequencyUseCase.executeSingle(kotlin.Unit.INSTANCE).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PinView pinView = PinFrequencyPresenter.this.getView();
            if (pinView != null) {
               // The result is cast to Boolean, so any other emitted type throws
               // ClassCastException here.
               pinView.setPinFrequency((Boolean) it);
            }

         }
      }, SwallowErrorConsumer.instance));
   }

   /**
    * An unbound subscription that is not tied to the composite, so dispose() does not stop it.
    */
   public final void checkUserState() {
      io.reactivex.rxjava3.core.Single userStateSingle = this.getUserStateUseCase.executeSingle(kotlin.Unit.INSTANCE);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = userStateSingle.to(autodispose2.AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy) proxy).subscribe(new Consumer() {
         @Override
         public final void accept(Object userState) {
            Intrinsics.checkNotNullParameter(userState, "userState");
            PinView pinView;
            // Only Boolean.TRUE counts as created; a null or false isPinCreated both lead to
            // onPinCleared.
            if (Intrinsics.areEqual(((UserStateModel) userState).isPinCreated(), Boolean.TRUE)) {
               pinView = PinFrequencyPresenter.this.getView();
               if (pinView != null) {
                  pinView.onPinSubmitted();
               }
            } else {
               pinView = PinFrequencyPresenter.this.getView();
               if (pinView != null) {
                  pinView.onPinCleared();
               }
            }

         }
      }, new Consumer() {
         @Override
         public void accept(Object throwable) {
            this.onError((Throwable) throwable);
         }

         public final void onError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            BaseView baseView = PinFrequencyPresenter.this.getView();
            if (baseView != null) {
               // A failure shows the mapped message and leaves the view's PIN state untouched.
               baseView.showErrorMessage(PinFrequencyPresenter.getErrorMessageFactory(PinFrequencyPresenter.this).toErrorMessage(error, false));
            }

         }
      });
   }

   public final PinView getView() {
      return this.view;
   }

   /**
    * Only an exact, case-sensitive match of "navProfile" calls onPinLocked. Any other path,
    * including an empty string, calls onPinEntered.
    */
   public final void navigate(String path) {
      Intrinsics.checkNotNullParameter(path, "path");
      if (Intrinsics.areEqual(path, "navProfile")) {
         PinView pinView = this.view;
         if (pinView != null) {
            pinView.onPinLocked();
         }
      } else {
         PinView pinView = this.view;
         if (pinView != null) {
            pinView.onPinEntered();
         }
      }

   }

   /**
    * A changed event saves the new value. An unchanged event reloads the stored value into the
    * view. A failed save shows an error and reloads the stored value into the view.
    */
   public final void updatePinFrequency(PinFrequencyEvent pinFrequencyEvent, boolean pinFrequency) {
      Intrinsics.checkNotNullParameter(pinFrequencyEvent, "pinFrequencyEvent");
      if (pinFrequencyEvent.isChanged()) {
         // The completion callback is empty because the view already shows the value it sent. Both
         // the save and any reload after it go through the composite, so dispose() cancels them
         // together.
         this.getDisposable().add(this.setPinFrequencyUseCase.executeCompletable(pinFrequency).subscribe(() -> doNothing(), throwable -> {
            PinView pinView = this.getView();
            if (pinView != null) {
               pinView.showErrorMessage(getErrorMessageFactory(this).toErrorMessage(throwable, false));
            }
            this.loadPinFrequency();
         }));
      } else {
         this.loadPinFrequency();
      }

   }

   public final void setView(PinView view) {
      this.view = view;
   }

   private static final void doNothing() {
   }

   /**
    * Static accessor that the error callbacks use to reach the private mapper.
    */
   public static final ErrorMessageMapper getErrorMessageFactory(PinFrequencyPresenter presenter) {
      return presenter.errorMessageFactory;
   }
}
