/*
 * Decides, from stored user state and the view's rationale answer for fine location, whether the
 * view is told the rationale was dismissed or shown, and persists that the permission was
 * requested. It also sends dynamic location settings to an update use case and ignores the result.
 * attach stores the view as a PermissionRationaleView along with the composite disposable; setView
 * can clear the view, and every callback checks it for null. Subscriptions use an unbound
 * AutoDispose scope, so they are neither tied to a lifecycle nor added to the composite
 * disposable.
 */
package app.presenter;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.PermissionRationaleView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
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

public final class DynamicLocationPresenter implements BasePresenter {

    private final UseCase userStateUseCase;
    private final UseCase updateUserStateUseCase;
    private final UseCase updateDynamicLocationUseCase;
    /**
     * Set by attach or setDisposable; getDisposable throws until then.
     */
    @NotNull
    public CompositeDisposable disposable;
    /**
     * Nullable; callbacks read it when results arrive, so a view cleared in the meantime receives
     * nothing.
     */
    private PermissionRationaleView view;

    public DynamicLocationPresenter(@NotNull UseCase getUserStateUseCase, @NotNull UseCase updateUserStateUseCase, @NotNull UseCase updateDynamicLocationUseCase) {
        Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
        Intrinsics.checkNotNullParameter(updateUserStateUseCase, "updateUserStateUseCase");
        Intrinsics.checkNotNullParameter(updateDynamicLocationUseCase, "updateDynamicLocationUseCase");
        this.userStateUseCase = getUserStateUseCase;
        this.updateUserStateUseCase = updateUserStateUseCase;
        this.updateDynamicLocationUseCase = updateDynamicLocationUseCase;
    }

    @Override
    public @NotNull CompositeDisposable getDisposable() {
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
        // A view that is not a PermissionRationaleView fails this cast.
        this.view = (PermissionRationaleView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final PermissionRationaleView getView() {
        return this.view;
    }

    public final void requestLocationPermission() {
        io.reactivex.rxjava3.core.Single userState = this.userStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider unbound = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        // ScopeProvider.UNBOUND never disposes, so the subscription runs until the Single ends.
        Object observeOn = userState.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(observeOn, "to(...)");
        ((SingleSubscribeProxy) observeOn).subscribe(
            userStateModel -> {
                Intrinsics.checkNotNullParameter(userStateModel, "userState");
                UserStateModel userState2 = (UserStateModel) userStateModel;
                PermissionRationaleView view = this.view;
                // Null when no view is attached; a null answer matches neither condition below, so
                // the else branch runs and, having no view, does nothing.
                Boolean shouldShowRequestPermissionRationale = view != null ? view.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") : null;

                // Traced: answer false with stored flag false, or true with true, takes the first
                // branch; answer false with flag true, or true with false, calls onRationaleShown;
                // a null stored flag also falls to the else branch.
                if (Intrinsics.areEqual(shouldShowRequestPermissionRationale, Boolean.TRUE) && Intrinsics.areEqual(userState2.getWasLocationPermissionRequested(), Boolean.TRUE) || Intrinsics.areEqual(shouldShowRequestPermissionRationale, Boolean.FALSE) && Intrinsics.areEqual(userState2.getWasLocationPermissionRequested(), Boolean.FALSE)) {
                    UseCase updateUserStateUseCase = this.updateUserStateUseCase;
                    // The flag is set on the same object passed to executeCompletable below, so it
                    // must be set first for the write to carry the true value.
                    userState2.setWasLocationPermissionRequested(Boolean.TRUE);
                    io.reactivex.rxjava3.core.Completable updateUserState = updateUserStateUseCase.executeCompletable(userStateModel);
                    ScopeProvider unbound2 = ScopeProvider.UNBOUND;
                    Intrinsics.checkNotNullExpressionValue(unbound2, "UNBOUND");
                    Object observeOn2 = updateUserState.to(AutoDispose.autoDisposable(unbound2));
                    Intrinsics.checkNotNullExpressionValue(observeOn2, "to(...)");
                    ((CompletableSubscribeProxy) observeOn2).subscribe(() -> {}, DynamicLocationErrorIgnorer.INSTANCE);

                    // onRationaleDismissed is called without waiting for the write above, and a
                    // failed write is discarded by the error ignorer.
                    PermissionRationaleView view2 = this.view;
                    if (view2 != null) {
                        view2.onRationaleDismissed();
                    }
                } else {
                    PermissionRationaleView view3 = this.view;
                    if (view3 != null) {
                        view3.onRationaleShown();
                    }
                }
            },
            throwable -> {
                // A failed state read reports dismissal like the first branch, but nothing is
                // persisted.
                PermissionRationaleView view4 = this.view;
                if (view4 != null) {
                    view4.onRationaleDismissed();
                }
            }
        );
    }

    public void setDisposable(@NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable PermissionRationaleView permissionRationaleView) {
        // Passing null detaches the view so later results notify nothing.
        this.view = permissionRationaleView;
    }

    public final void updateDynamicLocation(@NotNull AllowDynamicLocationModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        io.reactivex.rxjava3.core.Single updateDynamicLocation = this.updateDynamicLocationUseCase.executeSingle(model);
        ScopeProvider unbound = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        // Result and error are both discarded, and the call is not tied to the composite
        // disposable.
        Object observeOn = updateDynamicLocation.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(observeOn, "to(...)");
        ((SingleSubscribeProxy) observeOn).subscribe(
            DynamicLocationNoOpConsumer.INSTANCE,
            DynamicLocationErrorConsumer.INSTANCE
        );
    }
}
