package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;

import error.ErrorMessageMapper;

import gf.h_2;

import app.mvp.view.BaseView;
import app.mvp.view.LoginView;

import qd.c_2;

import ye.r_2;

/**
 * Handles PIN creation.
 */
public final class CreatePinPresenter implements BasePresenter
{
    /**
     * Assigned by attach or setDisposable. createPin adds its subscription through getDisposable,
     * so attach must run first.
     */
    public od.a_2 disposable;

    private LoginView view;

    private final UseCase createPinUseCase;

    private final ErrorMessageMapper errorFactory;

    public CreatePinPresenter(UseCase createPinUseCase, ErrorMessageMapper errorMessageFactory) {
        r_2.h(createPinUseCase, "createPinUseCase");
        r_2.h(errorMessageFactory, "errorMessageFactory");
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
    public void attach(BaseView baseView, od.a_2 disposable) {
        r_2.h(baseView, "view");
        r_2.h(disposable, "disposable");
        // Any BaseView that is not a LoginView throws ClassCastException here.
        this.view = (LoginView) baseView;
        this.setDisposable(disposable);
    }

    public void onDestroy() {
        BasePresenter.BasePresenterDefaults.onDestroy(this);
    }

    /**
     * Shows loading before subscribing. Loading is hidden on success and on failure; on failure it
     * is hidden before the error message.
     */
    public final void createPin(String pin) {
        r_2.h(pin, "pin");
        LoginView loginView = this.view;
        if (loginView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(loginView, 0, 1, null);
        }
        getDisposable().c(this.createPinUseCase.executeSingle(pin).a(new c_2() {
            @Override
            public final void accept(Object it) {
                r_2.h(it, "it");
                ApiResponseStatusModel apiResponseStatusModel = (ApiResponseStatusModel) it;
                // Any state other than SUCCESS does not finish login. Instead it shows the
                // server's status message through showUsername.
                if (h_2.r(apiResponseStatusModel.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS(),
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
                // Runs after either outcome of the state check.
                BaseView baseView = getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                }
            }
        }, new c_2() {
            public final void onError(Throwable it) {
                r_2.h(it, "it");
                BaseView loadingView = getView();
                if (loadingView != null) {
                    loadingView.renderHideLoading();
                }
                BaseView errorView = getView();
                if (errorView != null) {
                    errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault$default(errorFactory, it, false, 2,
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
    public od.a_2 getDisposable() {
        od.a_2 disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        }
        r_2.u("disposable");
        return null;
    }

    public void setDisposable(od.a_2 disposable) {
        r_2.h(disposable, "<set-?>");
        this.disposable = disposable;
    }
}
