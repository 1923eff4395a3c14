/*
 * Submits a new PIN through the injected use case and reports the outcome to an attached
 * LoginView. attach must run before createPin: it stores the view and the CompositeDisposable that
 * createPin adds its subscription to, and getDisposable throws until one is set. createPin shows a
 * loading state first. A reply whose status state matches the success value, ignoring case, calls
 * onLoginSuccess, and any other reply passes the status message to showUsername. The reply path
 * and the error path both hide the loading state, and errors go through the ErrorMessageMapper to
 * showErrorMessage.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;

import error.ErrorMessageMapper;

import kotlin.text.StringsKt;

import app.mvp.view.BaseView;
import app.mvp.view.LoginView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles PIN creation.
 */
public final class CreatePinPresenter implements BasePresenter
{
    /**
     * Set by attach or setDisposable and read through getDisposable, which throws while this is
     * still null.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    private LoginView view;

    private final UseCase createPinUseCase;

    private final ErrorMessageMapper errorFactory;

    public CreatePinPresenter(UseCase createPinUseCase, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(createPinUseCase, "createPinUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.createPinUseCase = createPinUseCase;
        this.errorFactory = errorMessageFactory;
    }

    public final LoginView getView() {
        return this.view;
    }

    public final void setView(LoginView view) {
        this.view = view;
    }

    @Override
    public void attach(BaseView baseView, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException if the view passed in is not a LoginView.
        this.view = (LoginView) baseView;
        this.setDisposable(disposable);
    }

    public void onDestroy() {
        BasePresenter.PresenterDefaults.dispose(this);
    }

    public final void createPin(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // The view may be null when none is attached; every view call in createPin is guarded, so
        // the request is still sent without one.
        LoginView loginView = this.view;
        if (loginView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(loginView, 0, 1, null);
        }
        // The subscription joins the shared disposable, so disposing that container cancels a
        // pending request. The callbacks reread the view through getView, so a view cleared with
        // setView(null) in the meantime is skipped.
        getDisposable().add(this.createPinUseCase.executeSingle(pin).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ApiResponseStatusModel apiResponseStatusModel = (ApiResponseStatusModel) it;
                if (StringsKt.equals(apiResponseStatusModel.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(),
                        true)) {
                    LoginView successView = getView();
                    if (successView != null) {
                        successView.onLoginSuccess();
                    }
                } else {
                    LoginView failureView = getView();
                    if (failureView != null) {
                        failureView.showUsername(apiResponseStatusModel.getStatus().getMessage());
                    }
                }
                // Loading is hidden after either kind of reply, success or not.
                BaseView baseView = getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                }
            }
        }, new Consumer() {
            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Loading is hidden before the error message is shown.
                BaseView loadingView = getView();
                if (loadingView != null) {
                    loadingView.renderHideLoading();
                }
                BaseView errorView = getView();
                if (errorView != null) {
                    errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorFactory, it, false, 2,
                            null));
                }
            }

            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }
        }));
    }

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        }
        // This throws UninitializedPropertyAccessException, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }
}
