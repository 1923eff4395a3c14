package app.presenter;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.PermissionRationaleView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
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

public final class DynamicLocationPresenter implements BasePresenter {

    private final UseCase userStateUseCase;
    private final UseCase updateUserStateUseCase;
    private final UseCase updateDynamicLocationUseCase;
    @NotNull
    public a_2 disposable;
    /**
     * Read fresh inside each callback, so a view cleared before the async result arrives receives
     * no calls.
     */
    private PermissionRationaleView view;

    public DynamicLocationPresenter(@NotNull UseCase getUserStateUseCase, @NotNull UseCase updateUserStateUseCase, @NotNull UseCase updateDynamicLocationUseCase) {
        r_2.h(getUserStateUseCase, "getUserStateUseCase");
        r_2.h(updateUserStateUseCase, "updateUserStateUseCase");
        r_2.h(updateDynamicLocationUseCase, "updateDynamicLocationUseCase");
        this.userStateUseCase = getUserStateUseCase;
        this.updateUserStateUseCase = updateUserStateUseCase;
        this.updateDynamicLocationUseCase = updateDynamicLocationUseCase;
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
        this.view = (PermissionRationaleView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final PermissionRationaleView getView() {
        return this.view;
    }

    /**
     * Decides between a direct request and a rationale. Android returns false for the rationale
     * check both before the first request and after the user opts out of further prompts, so the
     * stored flag tells those apart.
     */
    public final void requestLocationPermission() {
        nd.r_2 userState = this.userStateUseCase.executeSingle(f0_2.a);
        n_2 unbound = n_2.a;
        r_2.g(unbound, "UNBOUND");
        Object observeOn = userState.k(b_2.b(unbound));
        r_2.g(observeOn, "to(...)");
        ((q_2) observeOn).a(
            userStateModel -> {
                r_2.h(userStateModel, "userState");
                UserStateModel userState2 = (UserStateModel) userStateModel;
                PermissionRationaleView view = this.view;
                Boolean shouldShowRequestPermissionRationale = view != null ? view.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") : null;

                // Two pairs take the first branch: rationale true with the flag set, or rationale
                // false with the flag unset. Any other mix takes the else branch, as do a null
                // flag or a missing view (rationale null). With no view, that branch also makes no
                // call.
                if (r_2.c(shouldShowRequestPermissionRationale, Boolean.TRUE) && r_2.c(userState2.getWasLocationPermissionRequested(), Boolean.TRUE) || r_2.c(shouldShowRequestPermissionRationale, Boolean.FALSE) && r_2.c(userState2.getWasLocationPermissionRequested(), Boolean.FALSE)) {
                    UseCase updateUserStateUseCase = this.updateUserStateUseCase;
                    // userState2 is the same object as userStateModel, so this change is what gets
                    // saved next.
                    userState2.setWasLocationPermissionRequested(Boolean.TRUE);
                    nd.b_2 updateUserState = updateUserStateUseCase.executeCompletable(userStateModel);
                    n_2 unbound2 = n_2.a;
                    r_2.g(unbound2, "UNBOUND");
                    Object observeOn2 = updateUserState.k(b_2.b(unbound2));
                    r_2.g(observeOn2, "to(...)");
                    ((l_2) observeOn2).a(() -> {}, DynamicLocationErrorIgnorer.INSTANCE);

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
            LocationRequestErrorIgnorer.INSTANCE
        );
    }

    public void setDisposable(@NotNull a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable PermissionRationaleView permissionRationaleView) {
        this.view = permissionRationaleView;
    }

    /**
     * Nothing here waits for the result. Success values and errors are both discarded, and the
     * view is never told.
     */
    public final void updateDynamicLocation(@NotNull AllowDynamicLocationModel model) {
        r_2.h(model, "model");
        nd.r_2 updateDynamicLocation = this.updateDynamicLocationUseCase.executeSingle(model);
        n_2 unbound = n_2.a;
        r_2.g(unbound, "UNBOUND");
        Object observeOn = updateDynamicLocation.k(b_2.b(unbound));
        r_2.g(observeOn, "to(...)");
        ((q_2) observeOn).a(
            DynamicLocationNoOpConsumer.INSTANCE,
            DynamicLocationErrorConsumer.INSTANCE
        );
    }
}
