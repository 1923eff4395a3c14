package app.presenter;

import android.Manifest;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.SplashView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.UserStateModel;

import ke.f0_2;

import od.a_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ye.r_2;

import z1.b_2;
import z1.l_2;
import z1.n_2;
import z1.q_2;

public final class NotificationPermissionPresenter implements BasePresenter {

    private final UseCase userStateUseCase;
    private final UseCase updateUserStateUseCase;
    @NotNull
    public a_2 disposable;
    /**
     * Read fresh in each callback, so a view cleared before the result arrives gets no calls.
     */
    private SplashView view;

    public NotificationPermissionPresenter(@NotNull UseCase getUserStateUseCase, @NotNull UseCase updateUserStateUseCase) {
        r_2.h(getUserStateUseCase, "getUserStateUseCase");
        r_2.h(updateUserStateUseCase, "updateUserStateUseCase");
        this.userStateUseCase = getUserStateUseCase;
        this.updateUserStateUseCase = updateUserStateUseCase;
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
        this.view = (SplashView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final SplashView getView() {
        return this.view;
    }

    /**
     * Chooses between finishing and skipping the splash from the notification rationale answer and
     * the stored requested flag. Android answers false both before any request and after the user
     * opts out, and the flag separates those cases.
     */
    public final void requestNotificationPermission() {
        nd.r_2 userState = this.userStateUseCase.executeSingle(f0_2.a);
        n_2 unbound = n_2.a;
        r_2.g(unbound, "UNBOUND");
        Object observeOn = userState.k(b_2.b(unbound));
        r_2.g(observeOn, "to(...)");
        ((q_2) observeOn).a(
            userStateModel -> {
                r_2.h(userStateModel, "userState");
                UserStateModel userState2 = (UserStateModel) userStateModel;
                SplashView view = this.view;
                Boolean shouldShowRequestPermissionRationale = view != null ? view.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) : null;

                // True with the flag set, or false with the flag unset, leads to onSplashFinished.
                // Every other mix leads to the else branch, as do a null flag or a missing view.
                // With no view, no call is made at all.
                if (r_2.c(shouldShowRequestPermissionRationale, Boolean.TRUE) && r_2.c(userState2.getWasNotificaionPermissionRequested(), Boolean.TRUE) || r_2.c(shouldShowRequestPermissionRationale, Boolean.FALSE) && r_2.c(userState2.getWasNotificaionPermissionRequested(), Boolean.FALSE)) {
                    UseCase updateUserStateUseCase = this.updateUserStateUseCase;
                    // The mutated object is the one passed to the save, so the flag is stored as
                    // true.
                    userState2.setWasNotificaionPermissionRequested(Boolean.TRUE);
                    nd.b_2 updateUserState = updateUserStateUseCase.executeCompletable(userStateModel);
                    n_2 unbound2 = n_2.a;
                    r_2.g(unbound2, "UNBOUND");
                    Object observeOn2 = updateUserState.k(b_2.b(unbound2));
                    r_2.g(observeOn2, "to(...)");
                    ((l_2) observeOn2).a(() -> {}, NotificationErrorIgnorer.INSTANCE);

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
            NotificationRequestErrorIgnorer.INSTANCE
        );
    }

    public void setDisposable(@NotNull a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable SplashView splashView) {
        this.view = splashView;
    }
}
