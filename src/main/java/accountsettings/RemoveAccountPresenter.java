/*
 * Removes a user account: removeAccount shows loading on a ConfirmationView, sends the request
 * model to the use case, and answers with onConfirm, onDismiss or a mapped error message. It keeps
 * the same lifecycle as the other BasePresenter classes here: attach stores the view and
 * composite, getDisposable throws until that happens, and dispose goes through the BasePresenter
 * default. doFinally hides loading once the request succeeds, fails or is disposed, so the loading
 * state never outlives the request.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;

import app.mvp.view.BaseView;
import app.mvp.view.ConfirmationView;

import error.ErrorMessageMapper;

import kotlin.text.StringsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountPresenter

    implements BasePresenter {

    private final UseCase removeAccountUseCase;
    private final ErrorMessageMapper errorMessages;
    /**
     * Nullable; each callback checks it, so outcomes after the view is cleared are dropped.
     */
    private ConfirmationView view;

    public CompositeDisposable disposable;

    public RemoveAccountPresenter(UseCase removeAccountUseCase, ErrorMessageMapper errorMessageFactory) {

        super();
        Intrinsics.checkNotNullParameter(removeAccountUseCase, "removeAccountUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.removeAccountUseCase = removeAccountUseCase;
        this.errorMessages = errorMessageFactory;
    }

    @Override
    public CompositeDisposable getDisposable() {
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
        // The cast throws ClassCastException for a view that is not a ConfirmationView.
        this.view = (ConfirmationView) view;
        this.setDisposable(disposable);
    }

    /**
     * Reads the view field when doFinally fires, so it acts on whichever view is then set.
     */
    private final void hideLoading() {
            ConfirmationView view = this.view;
            if (view != null) {
                view.renderHideLoading();
            }
        }

    public void dispose() {
            BasePresenter.PresenterDefaults.dispose((BasePresenter)this);
        }

    public final void removeAccount(UserAccountRequestModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ConfirmationView view = this.view;
        if (view != null) {
            // Mask 1 in the Kotlin default-argument call lets the first parameter take its
            // declared default.
            BaseView.BaseViewDefaults.showLoadingDefault((BaseView)view, 0, 1, (Object)null);
        }
        // Loading is shown before subscribing, so a synchronous result still hides it afterwards.
        getDisposable().add(removeAccountUseCase.executeSingle(model)
                .doFinally(() -> hideLoading())
                .subscribe(new Consumer() {
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApiResponseStatusModel response = (ApiResponseStatusModel)it;
                // Case-insensitive comparison with the SUCCESS constant; any other state is
                // treated as a refusal.
                if (StringsKt.equals(response.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
                    ConfirmationView confirmationView = RemoveAccountPresenter.this.getView();
                    if (confirmationView != null) {
                        confirmationView.onConfirm();
                    }
                } else {
                    ConfirmationView confirmationView = RemoveAccountPresenter.this.getView();
                    if (confirmationView != null) {
                        // A non-success status dismisses the confirmation without showing any
                        // message.
                        confirmationView.onDismiss();
                    }
                }

            }
        }, new Consumer() {
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = RemoveAccountPresenter.this.getView();
                if (baseView != null) {
                    // Errors are mapped to text; mask 2 makes the false argument give way to the
                    // mapper's declared default.
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(RemoveAccountPresenter.this.errorMessages, it, false, 2, (Object)null));
                }
            }
        }));
    }

    public final ConfirmationView getView() {
            return this.view;
        }

    public void setDisposable(CompositeDisposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "<set-?>");
            this.disposable = disposable;
        }

    public final void setView(ConfirmationView view) {
            this.view = view;
        }

}
