/*
 * Turns incoming push data into view actions and forwards device values to two update use cases.
 * handleNotification runs the notification use case on the map's string form, maps the result with
 * NotificationChannelMapper, and either hands the channel to the ContactView or, for location
 * requests, starts location updates when permission allows. updateDeviceValues fires the values
 * update and the token update side by side. All subscriptions use AutoDispose with
 * ScopeProvider.UNBOUND and ignore errors, so attach only supplies the view and disposable; the
 * view may still be null when a result arrives, which each use checks.
 */
package accountsettings;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.NotificationModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import location.permission.LocationPermissionStatus;

import app.mapping.NotificationChannelMapper;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;

import io.reactivex.rxjava3.functions.Consumer;

import app.viewmodel.LocationRequestSettings;
import app.viewmodel.NotificationViewModel;

import app.mvp.view.BaseView;
import app.mvp.view.ContactView;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class NotificationPresenter implements BasePresenter {
   private final UseCase updateDeviceValuesUseCase;
   private final UseCase updateDeviceTokenUseCase;
   private final UseCase getNotificationUseCase;
   private final NotificationChannelMapper notificationModelMapper;
   private final PermissionStatusChecker permissionStateManager;
   private final LocationUpdateManager locationManager;
   /**
    * Null until attach or setDisposable runs; getDisposable throws before then. The subscriptions
    * below are not added to it.
    */
   public CompositeDisposable disposable;
   /**
    * Set by attach and read through getView in each callback, so results that arrive before attach
    * are not shown.
    */
   private ContactView view;

   public NotificationPresenter(UseCase updateDeviceValuesUseCase, UseCase updateDeviceTokenUseCase, UseCase getNotificationUseCase, NotificationChannelMapper notificationModelMapper, PermissionStatusChecker permissionStateManager, LocationUpdateManager locationManager) {
      Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
      Intrinsics.checkNotNullParameter(updateDeviceTokenUseCase, "updateDeviceTokenUseCase");
      Intrinsics.checkNotNullParameter(getNotificationUseCase, "getNotificationUseCase");
      Intrinsics.checkNotNullParameter(notificationModelMapper, "notificationModelMapper");
      Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
      Intrinsics.checkNotNullParameter(locationManager, "locationManager");
      this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
      this.updateDeviceTokenUseCase = updateDeviceTokenUseCase;
      this.getNotificationUseCase = getNotificationUseCase;
      this.notificationModelMapper = notificationModelMapper;
      this.permissionStateManager = permissionStateManager;
      this.locationManager = locationManager;
   }

   @Override
   public CompositeDisposable getDisposable() {
      CompositeDisposable current = this.disposable;
      if (current != null) {
         return current;
      } else {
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
      // Throws ClassCastException unless the view is a ContactView; the disposable is stored only
      // if the cast succeeded.
      this.view = (ContactView) view;
      this.setDisposable(disposable);
   }

   public final ContactView getView() {
      return this.view;
   }

   public final void handleNotification(Map data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // The use case gets data.toString(), the map's text form (for a HashMap something like
      // {type=PUBLIC_ALERT}), not the map itself.
      Single single = this.getNotificationUseCase.executeSingle(data.toString());
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      // UNBOUND gives AutoDispose no lifecycle to end the subscription, so it runs until the
      // Single succeeds or fails, even if the view goes away.
      Object proxy = single.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((SingleSubscribeProxy) proxy).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            NotificationModel model = (NotificationModel) it;
            // Only SEND_LOCATION maps without an alert; any other payload lacking aps or alert
            // has nothing to show.
            if (!"SEND_LOCATION".equals(model.getType()) && (model.getAps() == null || model.getAps().getAlert() == null)) {
               return;
            }
            // The channel is built before the type switch, so the mapper also runs for
            // SEND_LOCATION even though that path never uses the result.
            NotificationViewModel channel = NotificationPresenter.access$getNotificationModelMapper$p(NotificationPresenter.this).toChannel(model);
            String type = model.getType();
            // Alerts and device pushes go to the view; location requests start updates when permitted
            switch (type.hashCode()) {
            // Each case compares hashes first and then the exact string; a hash match with a
            // different string returns without showing anything.
            case -201431066:
               if (!type.equals("PUBLIC_ALERT")) {
                  return;
               }
               break;
            case 639521635:
               if (!type.equals("DEVICE_PUSH")) {
                  return;
               }
               break;
            case 1307046540:
               if (!type.equals("SEND_LOCATION")) {
                  return;
               }

               // Location updates start only when the location_permission status equals the
               // granted value or the in-app-use-only value; any other status does nothing.
               String permissionStatus = NotificationPresenter.access$getPermissionStateManager$p(NotificationPresenter.this).checkPermission("location_permission");
               boolean canRequestLocation = false;
               LocationPermissionStatus.LocationPermissionValues values = LocationPermissionStatus.values;
               if (Intrinsics.areEqual(permissionStatus, values.getGranted())) {
                  canRequestLocation = true;
               } else if (Intrinsics.areEqual(permissionStatus, values.getInAppUseOnly())) {
                  canRequestLocation = true;
               }

               if (canRequestLocation) {
                  NotificationPresenter.access$getLocationManager$p(NotificationPresenter.this).startLocationUpdates(new LocationRequestSettings("PUSH_REQUEST_LOCATION", 0L, 2, null));
               }

               // SEND_LOCATION returns here whether or not updates started, so location requests
               // never reach the view.
               return;
            default:
               return;
            }

            // Details are shown whenever a view is attached; showContact also runs, but only while
            // MySmart911Application2.companion.isStarted() is true. Example: a PUBLIC_ALERT with
            // an alert that arrives while not started gets showContactDetails but not showContact.
            ContactView contactView = NotificationPresenter.this.getView();
            if (contactView != null) {
               contactView.showContactDetails(channel);
            }

            if (MySmart911Application2.companion.isStarted()) {
               contactView = NotificationPresenter.this.getView();
               if (contactView != null) {
                  contactView.showContact(channel);
               }
            }

         }
      }, NotificationErrorConsumer.INSTANCE);
   }

   /**
    * Completion actions for the two updates in updateDeviceValues; success needs no further step.
    */
   private static final void onDeviceValuesDone() {
   }

   private static final void onDeviceTokenDone() {
   }

   public final void updateDeviceValues(DeviceValuesModel deviceValuesModel) {
      Intrinsics.checkNotNullParameter(deviceValuesModel, "deviceValuesModel");
      // The two updates are subscribed one after the other, but neither waits on the other, so the
      // token update starts even if the values update later fails; each failure is swallowed by
      // its own consumer.
      io.reactivex.rxjava3.core.Completable completable = this.updateDeviceValuesUseCase.executeCompletable(deviceValuesModel);
      ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      Object proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy) proxy).subscribe(() -> {
         onDeviceValuesDone();
      }, DeviceValuesErrorConsumer.INSTANCE);
      // The token comes from getAppDeviceToken on the same model and is passed as given.
      completable = this.updateDeviceTokenUseCase.executeCompletable(deviceValuesModel.getAppDeviceToken());
      Intrinsics.checkNotNullExpressionValue(scopeProvider, "UNBOUND");
      proxy = completable.to(AutoDispose.autoDisposable(scopeProvider));
      Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
      ((CompletableSubscribeProxy) proxy).subscribe(() -> {
         onDeviceTokenDone();
      }, PushTokenErrorConsumer.INSTANCE);
   }

   /**
    * Static accessors that let the anonymous success consumer in handleNotification read the
    * private mapper, permission checker and location manager.
    */
   public static final NotificationChannelMapper access$getNotificationModelMapper$p(NotificationPresenter $this) {
      return $this.notificationModelMapper;
   }

   public static final PermissionStatusChecker access$getPermissionStateManager$p(NotificationPresenter $this) {
      return $this.permissionStateManager;
   }

   public static final LocationUpdateManager access$getLocationManager$p(NotificationPresenter $this) {
      return $this.locationManager;
   }
}
