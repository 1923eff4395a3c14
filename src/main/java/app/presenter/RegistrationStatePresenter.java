/*
 * Reads the registration state once per checkRegistrationState call and hands it, with the
 * caller's photoTaken flag, to a RegistrationStateHandler that updates the photo view. attach
 * stores the view as a PhotoView along with the composite disposable, and setView can replace or
 * clear it; the handler reads it through getView. Errors go to RegistrationErrorIgnorer, and the
 * subscription uses an unbound AutoDispose scope rather than the composite disposable.
 */
package app.presenter;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.PhotoView;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class RegistrationStatePresenter implements BasePresenter {

    private final UseCase registrationStateUseCase;
    @NotNull
    public CompositeDisposable disposable;
    private PhotoView view;

    public RegistrationStatePresenter(@NotNull UseCase getRegistrationStateUseCase) {
        Intrinsics.checkNotNullParameter(getRegistrationStateUseCase, "getRegistrationStateUseCase");
        this.registrationStateUseCase = getRegistrationStateUseCase;
    }

    /**
     * Bit 1 of mask marks photoTaken as omitted and replaces it with false; obj is ignored.
     * Example: mask 1 with photoTaken true calls checkRegistrationState(false), while mask 0 keeps
     * true.
     */
    public static void checkRegistrationStateDefault(RegistrationStatePresenter presenter, boolean photoTaken, int mask, Object obj) {
        presenter.checkRegistrationState((mask & 1) != 0 ? false : photoTaken);
    }

    @Override
    public @NotNull CompositeDisposable getDisposable() {
        // Throws until attach or setDisposable has run.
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
        // A view that is not a PhotoView fails this cast.
        this.view = (PhotoView) view;
        setDisposable(disposable);
    }

    @Nullable
    public final PhotoView getView() {
        return this.view;
    }

    public final void checkRegistrationState(boolean photoTaken) {
        // Each call runs a fresh read, and the new handler built below captures this call's
        // photoTaken, so overlapping checks keep their own flags.
        io.reactivex.rxjava3.core.Single userState = this.registrationStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider unbound = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        Object observeOn = userState.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(observeOn, "to(...)");
        ((SingleSubscribeProxy) observeOn).subscribe(
            new RegistrationStateHandler(photoTaken, this),
            RegistrationErrorIgnorer.INSTANCE
        );
    }

    public void setDisposable(@NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(@Nullable PhotoView photoView) {
        this.view = photoView;
    }
}
