package app.presenters;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import app.ui.input.TextKt;

import error.ErrorMessageMapper;

import qd.c_2;

import views.VerifyPhoneNumberView;

import ye.r_2;

/**
 * Presenter for the phone verification screen. Every view call is null-checked because view is
 * null until attach runs or after setView(null), and results that arrive then are dropped.
 */
public final class VerifyPhoneNumberPresenter2 implements BasePresenter {

    private final UseCase requestVerificationCodeUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    private VerifyPhoneNumberView view;
    public od.a_2 disposable;

    public VerifyPhoneNumberPresenter2(UseCase requestVerficationCodeUseCase, ErrorMessageMapper errorMessageFactory) {
        r_2.h(requestVerficationCodeUseCase, "requestVerficationCodeUseCase");
        r_2.h(errorMessageFactory, "errorMessageFactory");
        this.requestVerificationCodeUseCase = requestVerficationCodeUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public od.a_2 getDisposable() {
        // Returns the disposable given to attach or setDisposable. Before either call the field is
        // null and this falls through to r_2.u.
        od.a_2 compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        r_2.u("disposable");
        return null;
    }

    @Override
    public void attach(BaseView view, od.a_2 disposable) {
        r_2.h(view, "view");
        r_2.h(disposable, "disposable");
        // The cast throws ClassCastException if any BaseView other than a VerifyPhoneNumberView is
        // attached.
        this.view = (VerifyPhoneNumberView) view;
        setDisposable(disposable);
    }


    public final void requestVerificationCode(String phoneNumber, String carrier) {
        r_2.h(phoneNumber, "phoneNumber");
        r_2.h(carrier, "carrier");
        VerifyPhoneNumberView verifyPhoneNumberView = this.view;
        if (verifyPhoneNumberView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(verifyPhoneNumberView, 0, 1, null);
        }
        UseCase useCase = this.requestVerificationCodeUseCase;
        // Only the digits of the phone number are sent; the carrier is passed on unchanged.
        VerifyPhoneNumberModel verifyPhoneNumberModel = new VerifyPhoneNumberModel(TextKt.keepDigits(phoneNumber));
        verifyPhoneNumberModel.setCarrier(carrier);
        // The loading indicator shown above is cleared only through hideLoading, which is passed
        // into the chain here.
        nd.r_2 single = useCase.executeSingle(verifyPhoneNumberModel).d(() -> {
            VerifyPhoneNumberPresenter2.hideLoading(this);
        });
        r_2.g(single, "doFinally(...)");
        z1.n_2 UNBOUND = z1.n_2.a;
        r_2.g(UNBOUND, "UNBOUND");

        Object proxy = single.k(z1.b_2.b(UNBOUND));
        r_2.g(proxy, "to(...)");
        ((z1.q_2) proxy).a(new c_2() {
            @Override
            public final void accept(Object it) {
                r_2.h(it, "it");
                VerifyPhoneNumberView view = VerifyPhoneNumberPresenter2.this.getView();
                if (view != null) {
                    view.onVerificationCodeSent();
                }
            }
        }, new c_2() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                r_2.h(it, "it");
                BaseView baseView = VerifyPhoneNumberPresenter2.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
            }
        });
    }

    public final int getFormattedLength(String mobileNumber) {
        r_2.h(mobileNumber, "mobileNumber");
        // Counts the non-digit characters already in the input and adds 14. For example, "(555)
        // 123" has 9 characters and 6 digits, giving 3 + 14 = 17.
        return (mobileNumber.length() - TextKt.keepDigits(mobileNumber).length()) + 14;
    }


    public final void validateMobileNumber(String mobileNumber) {
        r_2.h(mobileNumber, "mobileNumber");
        VerifyPhoneNumberView verifyPhoneNumberView = this.view;
        if (verifyPhoneNumberView != null) {
            // Valid means exactly 10 digits once formatting is stripped. 11 digits is both invalid
            // and too long, while 9 digits is only invalid.
            verifyPhoneNumberView.setPhoneNumberValid(TextKt.keepDigits(mobileNumber).length() >= 2 && TextKt.keepDigits(mobileNumber).length() == 10);
        }
        VerifyPhoneNumberView verifyPhoneNumberView2 = this.view;
        if (verifyPhoneNumberView2 != null) {
            verifyPhoneNumberView2.showPhoneNumberTooLong(TextKt.keepDigits(mobileNumber).length() > 10);
        }
    }


    public final VerifyPhoneNumberView getView() {
        return this.view;
    }

    public final void setView(VerifyPhoneNumberView verifyPhoneNumberView) {
        this.view = verifyPhoneNumberView;
    }

    public void setDisposable(od.a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    private static final void hideLoading(VerifyPhoneNumberPresenter2 verifyPhoneNumberPresenter2) {
        r_2.h(verifyPhoneNumberPresenter2, "this$0");
        BaseView view = verifyPhoneNumberPresenter2.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

}
