/*
 * Presenter for inviting a person, holding an invite use case and an error-message mapper next to
 * an EmptyView and a CompositeDisposable that attach supplies. No method here reads the use case
 * or the mapper, and no method calls the view.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import app.mvp.view.BaseView;
import app.mvp.view.EmptyView;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class InvitePersonPresenter

    implements BasePresenter {

    private final UseCase invitePersonUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    private EmptyView view;

    public CompositeDisposable disposable;

    public InvitePersonPresenter(UseCase invitePersonUseCase, ErrorMessageMapper errorMessageFactory) {

        super();
        Intrinsics.checkNotNullParameter(invitePersonUseCase, "invitePersonUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.invitePersonUseCase = invitePersonUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public CompositeDisposable getDisposable() {
        // Returns the stored composite or throws when attach or setDisposable has not yet run.
        CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposable");
            return null;
        }
    }

    @Override
    public void attach(BaseView view, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException for a view that is not an EmptyView.
        this.view = (EmptyView) view;
        this.setDisposable(disposable);
    }

    // Only the arguments are checked; no invitation is sent from here
    public final void invitePerson(String name, String phoneNumber) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    }

    public void setDisposable(CompositeDisposable disposable) {
        // Null is rejected here, so once set the field can only be replaced by another composite.
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }

    public final void setView(EmptyView view) {
        this.view = view;
    }

}
