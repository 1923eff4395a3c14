package app.presenter;

import accountsettings.BasePresenter;
import accountsettings.BasePresenter.PresenterDefaults;

import app.mvp.view.BaseView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;

import od.a_2;

import org.jetbrains.annotations.NotNull;

import ye.r_2;

/**
 * This presenter never keeps the view: attach stores only the disposable container.
 */
public final class AlertOptBarPresenter implements BasePresenter {

    private final UseCase updateAlertOptBarUseCase;
    @NotNull
    public a_2 disposable;

    public AlertOptBarPresenter(@NotNull UseCase updateAlertOptBarUseCase) {
        r_2.h(updateAlertOptBarUseCase, "updateAlertOptBarUseCase");
        this.updateAlertOptBarUseCase = updateAlertOptBarUseCase;
    }

    @Override
    public @NotNull a_2 getDisposable() {
        a_2 compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        r_2.u("disposable");
        return null;
    }

    @Override
    public void attach(@NotNull BaseView view, @NotNull a_2 disposable) {
        r_2.h(view, "view");
        r_2.h(disposable, "disposable");
        setDisposable(disposable);
    }

    /**
     * Teardown goes through the shared BasePresenter default rather than logic of its own.
     */
    public void detach() {
        PresenterDefaults.detach(this);
    }

    public void setDisposable(@NotNull a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    /**
     * Needs attach or setDisposable first, since getDisposable reads the field set there. The
     * returned subscription goes into that container so it shares its lifetime.
     */
    public final void updateAlertOptBar(@NotNull AlertOptBarModel alertOptBarModel) {
        r_2.h(alertOptBarModel, "alertOptBarModel");
        getDisposable().c(this.updateAlertOptBarUseCase.executeCompletable(alertOptBarModel).c());
    }
}
