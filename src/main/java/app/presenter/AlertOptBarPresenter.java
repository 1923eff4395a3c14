/*
 * Forwards an alert opt bar model to an update use case and keeps the resulting subscription in a
 * composite disposable supplied at attach time. attach must run first, because updateAlertOptBar
 * reads the disposable through getDisposable, which throws while it is unset. Completion and
 * errors of the update are both ignored.
 */
package app.presenter;

import accountsettings.BasePresenter;
import accountsettings.BasePresenter.PresenterDefaults;

import app.mvp.view.BaseView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AlertOptBarPresenter implements BasePresenter {

    private final UseCase updateAlertOptBarUseCase;
    @NotNull
    public CompositeDisposable disposable;

    public AlertOptBarPresenter(@NotNull UseCase updateAlertOptBarUseCase) {
        Intrinsics.checkNotNullParameter(updateAlertOptBarUseCase, "updateAlertOptBarUseCase");
        this.updateAlertOptBarUseCase = updateAlertOptBarUseCase;
    }

    @Override
    public @NotNull CompositeDisposable getDisposable() {
        // The field starts null, and throwUninitializedPropertyAccessException throws, so the
        // return after it is never reached.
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
        // The view is only null-checked and is not kept.
        setDisposable(disposable);
    }

    public void detach() {
        PresenterDefaults.dispose(this);
    }

    public void setDisposable(@NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void updateAlertOptBar(@NotNull AlertOptBarModel alertOptBarModel) {
        Intrinsics.checkNotNullParameter(alertOptBarModel, "alertOptBarModel");
        // Because the subscription is added to the composite, disposing the composite cancels an
        // update still running, and an already disposed composite disposes the new subscription at
        // once.
        getDisposable().add(this.updateAlertOptBarUseCase.executeCompletable(alertOptBarModel).subscribe(() -> { }, throwable -> { }));
    }
}
