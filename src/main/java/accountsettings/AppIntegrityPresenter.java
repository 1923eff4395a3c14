/*
 * Presenter that takes four use cases at construction and keeps them in final fields; the code
 * here only wires a GenericView and a CompositeDisposable through attach. Callers must run attach
 * or setDisposable before getDisposable, which throws until the disposable has been set.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.mvp.view.BaseView;
import app.mvp.view.GenericView;

public final class AppIntegrityPresenter implements BasePresenter {
   private final UseCase updateDeviceValuesUseCase;
   private final UseCase getAppIntegrityStatusFromStorageUseCase;
   private final UseCase updatePushTokenUseCase;
   private final UseCase getNotificationUseCase;
   /**
    * Left null until attach or setDisposable runs; getDisposable treats null as not yet
    * initialized.
    */
   public CompositeDisposable disposable;
   private GenericView view;

   public AppIntegrityPresenter(UseCase updateDeviceValuesUseCase, UseCase getAppIntegrityStatusFromStorageUseCase, UseCase updatePushTokenuseCase, UseCase getNotificationUseCase) {
      Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
      Intrinsics.checkNotNullParameter(getAppIntegrityStatusFromStorageUseCase, "getAppIntegrityStatusFromStorageUseCase");
      Intrinsics.checkNotNullParameter(updatePushTokenuseCase, "updatePushTokenuseCase");
      Intrinsics.checkNotNullParameter(getNotificationUseCase, "getNotificationUseCase");
      this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
      this.getAppIntegrityStatusFromStorageUseCase = getAppIntegrityStatusFromStorageUseCase;
      this.updatePushTokenUseCase = updatePushTokenuseCase;
      this.getNotificationUseCase = getNotificationUseCase;
   }

   @Override
   public CompositeDisposable getDisposable() {
      CompositeDisposable current = this.disposable;
      if (current != null) {
         return current;
      } else {
         // Throws an UninitializedPropertyAccessException naming the property, so the null return
         // below is never handed to a caller.
         Intrinsics.throwUninitializedPropertyAccessException("disposable");
         return null;
      }
   }

   public void setDisposable(CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "<set-?>");
      this.disposable = disposable;
   }

   @Override
   public void attach(BaseView view, CompositeDisposable disposable) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      // The cast fails with a ClassCastException for any BaseView that is not a GenericView, and
      // it runs before the disposable is stored.
      this.view = (GenericView) view;
      this.setDisposable(disposable);
   }
}
