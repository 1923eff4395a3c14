/*
 * Pushes device values and the device token to two use cases, and asks two others for user state
 * and emulator-check status, passing the results to an attached NotificationView. attach must run
 * before checkPassRegistration, because that method reads the CompositeDisposable through
 * getDisposable, which throws until one has been set. The other calls need only a view to show
 * their results, and they skip UI work while the view is null. Every subscription sends its errors
 * to a singleton consumer that discards them, so a failure leaves the view untouched.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.UserStateModel;

import app.mvp.view.BaseView;
import app.mvp.view.NotificationView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Holds no state beyond the injected use cases, the optional view and the disposable container
 * handed over by attach.
 */
public final class DevicePresenter implements BasePresenter {

    // completion callbacks with nothing to do
    private final static void onDeviceValuesUpdated() {
    }

    private final static void onDeviceTokenUpdated() {
    }

    private final UseCase updateDeviceTokenUseCase;
    /**
     * Public, and set only through setDisposable or attach; it stays null until then, and
     * getDisposable turns that into an exception.
     */
    public CompositeDisposable disposable;
    private final UseCase getUserStateUseCase;
    private final UseCase isEmulatorCheckCompletedUseCase;
    private final UseCase updateDeviceValuesUseCase;
    /**
     * May be null; each callback re-reads it through getView when a result arrives, so a view
     * cleared with setView(null) gets no further updates.
     */
    private NotificationView view;

    /**
     * Each use case is rejected with an exception if null; the constructor subscribes to nothing.
     */
    public DevicePresenter(UseCase updateDeviceValuesUseCase, UseCase updateDeviceTokenUseCase, UseCase getUserStateUseCase, UseCase isEmulatorCheckCompletedUseCase) {
        Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
        Intrinsics.checkNotNullParameter(updateDeviceTokenUseCase, "updateDeviceTokenUseCase");
        Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
        Intrinsics.checkNotNullParameter(isEmulatorCheckCompletedUseCase, "isEmulatorCheckCompletedUseCase");
        this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
        this.updateDeviceTokenUseCase = updateDeviceTokenUseCase;
        this.getUserStateUseCase = getUserStateUseCase;
        this.isEmulatorCheckCompletedUseCase = isEmulatorCheckCompletedUseCase;
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // Throws UninitializedPropertyAccessException when neither attach nor setDisposable has
        // run; the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    public final NotificationView getView() {
        return this.view;
    }

    public final void updateDeviceValues(DeviceValuesModel deviceValuesModel) {
        Intrinsics.checkNotNullParameter(deviceValuesModel, "deviceValuesModel");
        // The returned Disposable is dropped, so this request is not tied to the shared container
        // and runs until it completes or fails, with any error swallowed.
        updateDeviceValuesUseCase.executeCompletable(deviceValuesModel).subscribe(() -> onDeviceValuesUpdated(), DeviceValuesErrorConsumer.INSTANCE);
        // The token update is started right after the values update is subscribed and does not
        // wait for it to complete.
        Completable completableExecuteCompletable = updateDeviceTokenUseCase.executeCompletable(deviceValuesModel.getAppDeviceToken());
        ScopeProvider UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");
        // The UNBOUND scope never disposes the subscription, so routing through AutoDispose here
        // does not end it with any lifecycle.
        Object objAs = completableExecuteCompletable.to(AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(objAs, "to(...)");
        ((CompletableSubscribeProxy) objAs).subscribe(() -> onDeviceTokenUpdated(), DeviceTokenErrorConsumer.INSTANCE);
    }

    @Override
    public void attach(BaseView view, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException for a BaseView that is not a NotificationView, before
        // the disposable is stored.
        this.view = (NotificationView) view;
        setDisposable(disposable);
    }

    public final void checkPassRegistration() {
        // Read first, so a missing attach fails here before any use case runs.
        CompositeDisposable disposable = getDisposable();
        Single singleExecuteSingle = getUserStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");
        Object objAs = singleExecuteSingle.to(AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(objAs, "to(...)");
        // Only this subscription is added to the shared container, so disposing the container
        // cancels a pending user-state check.
        disposable.add(((SingleSubscribeProxy) objAs).subscribe(new Consumer() {
            @Override
            public final void accept(Object p) {
                Intrinsics.checkNotNullParameter(p, "p");
                // Only an explicit TRUE opens notifications; FALSE or null clears them, so
                // isPassRegistration() returning null calls onClearNotifications.
                if (Intrinsics.areEqual(((UserStateModel) p).isPassRegistration(), Boolean.TRUE)) {
                    NotificationView view = DevicePresenter.this.getView();
                    if (view != null) {
                        view.onOpenNotifications();
                        return;
                    }
                    return;
                }
                NotificationView view2 = DevicePresenter.this.getView();
                if (view2 != null) {
                    view2.onClearNotifications();
                }
            }
        }, UserStateErrorConsumer.INSTANCE));
    }

    /**
     * Rejects null and replaces any earlier container without disposing it.
     */
    public void setDisposable(CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }

    public final void setView(NotificationView notificationView) {
        this.view = notificationView;
    }

    public final void checkEmulatorCompleted() {
        // Unlike checkPassRegistration, this never touches the disposable, so it can run before
        // attach; its subscription is not tracked anywhere.
        Single singleExecuteSingle = isEmulatorCheckCompletedUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");
        Object objAs = singleExecuteSingle.to(AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(objAs, "to(...)");
        ((SingleSubscribeProxy) objAs).subscribe(new Consumer() {
            @Override
            public final void accept(Object p) {
                Intrinsics.checkNotNullParameter(p, "p");
                NotificationView view = DevicePresenter.this.getView();
                if (view != null) {
                    // The emitted value is cast to Boolean and passed straight through as the
                    // badge flag.
                    view.setNotificationBadge((Boolean) p);
                }
            }
        }, EmulatorCheckErrorConsumer.INSTANCE);
    }
}
