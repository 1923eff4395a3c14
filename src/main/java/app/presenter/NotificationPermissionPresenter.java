/*
 * Chooses between finishing and skipping the splash view from stored user state and the view's
 * rationale answer for the notification permission, and records that the request was made.
 * requestNotificationPermission reads the user state and compares the answer with the stored flag.
 * In one branch it persists the flag, and it then calls onSplashFinished or onSplashSkipped.
 * attach stores the view as a SplashView along with the composite disposable, and setView can
 * clear the view. Subscriptions use an unbound AutoDispose scope and are not added to the
 * composite disposable.
 */
package app.presenter;

import android.Manifest;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.SplashView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import autodispose2.AutoDispose;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class NotificationPermissionPresenter implements BasePresenter {

    private final UseCase userStateUseCase;
    private final UseCase updateUserStateUseCase;
    @NotNull
    public CompositeDisposable disposable;
    /**
     * Nullable; read when the result arrives, so a view cleared first receives no callback.
     */
    private SplashView view;

    public NotificationPermissionPresenter(@NotNull UseCase getUserStateUseCase, @NotNull UseCase updateUserStateUseCase) {
        Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
        Intrinsics.checkNotNullParameter(updateUserStateUseCase, "updateUserStateUseCase");
        this.userStateUseCase = getUserStateUseCase;
        this.updateUserStateUseCase = updateUserStateUseCase;
    }

    @Override
    public @NotNull CompositeDisposable getDisposable() {
        // getDisposable throws until attach or setDisposable has run.
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(@NotNull BaseView view, @NotNull CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // A view that is not a SplashView fails this cast.
        this.view = (SplashView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final SplashView getView() {
        return this.view;
    }

    public final void requestNotificationPermission() {
        io.reactivex.rxjava3.core.Single userState = this.userStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider unbound = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        Object observeOn = userState.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(observeOn, "to(...)");
        ((SingleSubscribeProxy) observeOn).subscribe(
            userStateModel -> {
                Intrinsics.checkNotNullParameter(userStateModel, "userState");
                UserStateModel userState2 = (UserStateModel) userStateModel;
                SplashView view = this.view;
                // Null when no view is attached, which fails both conditions below, so the else
                // branch runs and has no view to notify.
                Boolean shouldShowRequestPermissionRationale = view != null ? view.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) : null;

                // Matching pairs finish the splash: true with a stored true, or false with a
                // stored false. Mixed pairs and a null stored flag skip it.
                if (Intrinsics.areEqual(shouldShowRequestPermissionRationale, Boolean.TRUE) && Intrinsics.areEqual(userState2.getWasNotificaionPermissionRequested(), Boolean.TRUE) || Intrinsics.areEqual(shouldShowRequestPermissionRationale, Boolean.FALSE) && Intrinsics.areEqual(userState2.getWasNotificaionPermissionRequested(), Boolean.FALSE)) {
                    UseCase updateUserStateUseCase = this.updateUserStateUseCase;
                    // Set on the same object handed to executeCompletable next, so the write
                    // carries the true flag.
                    userState2.setWasNotificaionPermissionRequested(Boolean.TRUE);
                    io.reactivex.rxjava3.core.Completable updateUserState = updateUserStateUseCase.executeCompletable(userStateModel);
                    ScopeProvider unbound2 = ScopeProvider.UNBOUND;
                    Intrinsics.checkNotNullExpressionValue(unbound2, "UNBOUND");
                    Object observeOn2 = updateUserState.to(AutoDispose.autoDisposable(unbound2));
                    Intrinsics.checkNotNullExpressionValue(observeOn2, "to(...)");
                    ((CompletableSubscribeProxy) observeOn2).subscribe(() -> {}, NotificationErrorIgnorer.INSTANCE);

                    // The write is not awaited: onSplashFinished runs at once, and a failed write
                    // is ignored.
                    SplashView view2 = this.view;
                    if (view2 != null) {
                        view2.onSplashFinished();
                    }
                } else {
                    SplashView view3 = this.view;
                    if (view3 != null) {
                        view3.onSplashSkipped();
                    }
                }
            },
            throwable -> {
                // A failed state read skips the splash without persisting anything.
                SplashView view4 = this.view;
                if (view4 != null) {
                    view4.onSplashSkipped();
                }
            }
        );
    }

    public void setDisposable(@NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable SplashView splashView) {
        // Passing null means later results notify nobody.
        this.view = splashView;
    }
}
