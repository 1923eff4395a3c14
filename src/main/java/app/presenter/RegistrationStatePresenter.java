package app.presenter;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.PhotoView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import ke.f0_2;

import od.a_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ye.r_2;

import z1.b_2;
import z1.n_2;
import z1.q_2;

public final class RegistrationStatePresenter implements BasePresenter {

    private final UseCase registrationStateUseCase;
    @NotNull
    public a_2 disposable;
    private PhotoView view;

    public RegistrationStatePresenter(@NotNull UseCase getRegistrationStateUseCase) {
        r_2.h(getRegistrationStateUseCase, "getRegistrationStateUseCase");
        this.registrationStateUseCase = getRegistrationStateUseCase;
    }

    /**
     * Bit 0 of mask forces photoTaken to false. For example, mask 1 calls
     * checkRegistrationState(false) whatever was passed, while mask 0 passes photoTaken through.
     */
    public static void checkRegistrationStateDefault(RegistrationStatePresenter presenter, boolean photoTaken, int mask, Object obj) {
        presenter.checkRegistrationState((mask & 1) != 0 ? false : photoTaken);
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
        this.view = (PhotoView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final PhotoView getView() {
        return this.view;
    }

    /**
     * photoTaken goes with the result into RegistrationStateHandler. If reading the state fails,
     * the error is dropped and the view gets no call.
     */
    public final void checkRegistrationState(boolean photoTaken) {
        nd.r_2 userState = this.registrationStateUseCase.executeSingle(f0_2.a);
        n_2 unbound = n_2.a;
        r_2.g(unbound, "UNBOUND");
        Object observeOn = userState.k(b_2.b(unbound));
        r_2.g(observeOn, "to(...)");
        ((q_2) observeOn).a(
            new RegistrationStateHandler(photoTaken, this),
            RegistrationErrorIgnorer.INSTANCE
        );
    }

    public void setDisposable(@NotNull a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable PhotoView photoView) {
        this.view = photoView;
    }
}
