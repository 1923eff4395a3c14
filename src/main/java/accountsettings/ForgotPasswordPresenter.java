package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import app.mvp.view.BaseView;
import app.mvp.view.TitleView;

import error.ErrorMessageMapper;

import od.a_2;

import qd.c_2;

import ye.r_2;

public final class ForgotPasswordPresenter {
    private final UseCase getForgotPasswordUrlUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    private final a_2 disposable = new a_2();
    private TitleView view;

    public ForgotPasswordPresenter(UseCase getForgotPasswordUrlUseCase, ErrorMessageMapper errorMessageFactory) {
        r_2.h(getForgotPasswordUrlUseCase, "getForgotPasswordUrlUseCase");
        r_2.h(errorMessageFactory, "errorMessageFactory");
        this.getForgotPasswordUrlUseCase = getForgotPasswordUrlUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    public final void requestForgotPasswordUrl(String endPoint) {
        r_2.h(endPoint, "endPoint");
        TitleView titleView = this.view;
        if (titleView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(titleView,0, 1, null);
        }
        this.disposable.c(this.getForgotPasswordUrlUseCase.executeSingle(endPoint).a(new c_2() {
            @Override
            public final void accept(Object it) {
                r_2.h(it, "it");
                BaseView baseView = ForgotPasswordPresenter.this.getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                }
                TitleView titleView = ForgotPasswordPresenter.this.getView();
                if (titleView != null) {
                    titleView.setTitle((String) it);
                }
            }
        }, new c_2() {
            public final void handleError(Throwable it) {
                r_2.h(it, "it");
                BaseView baseView = ForgotPasswordPresenter.this.getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(ForgotPasswordPresenter.this.errorMessageFactory, it, false, 2, null));
                }
            }

            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }
        }));
    }

    public final TitleView getView() {
        return view;
    }

    public final void attach(BaseView view) {
        r_2.h(view, "view");
        this.view = (TitleView) view;
    }

    public final void setView(TitleView view) {
        this.view = view;
    }
}
