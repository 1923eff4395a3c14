/*
 * Checks mobile numbers as the user types and requests a verification code for them. The input is
 * cut down with TextKt.keepDigits before each length check and before the request.
 * requestVerificationCode shows the loading indicator, sends the reduced number with the carrier,
 * hides the indicator in doFinally and reports success or a mapped error to the view. Its
 * subscription goes into the composite disposable, so attach or setDisposable must run first.
 */
package app.presenters;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import app.ui.input.TextKt;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.functions.Consumer;

import views.VerifyPhoneNumberView;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyPhoneNumberPresenter2 implements BasePresenter {

    private final UseCase requestVerificationCodeUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    /**
     * Null until attach or setView; every use null-checks it.
     */
    private VerifyPhoneNumberView view;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    /**
     * Both dependencies are checked for null, and the check throws naming the parameter.
     */
    public VerifyPhoneNumberPresenter2(UseCase requestVerficationCodeUseCase, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(requestVerficationCodeUseCase, "requestVerficationCodeUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.requestVerificationCodeUseCase = requestVerficationCodeUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        // Returns the disposable given to attach or setDisposable. Before either call the field is
        // null and this falls through to Intrinsics.throwUninitializedPropertyAccessException.
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException when the view passed is not a VerifyPhoneNumberView.
        this.view = (VerifyPhoneNumberView) view;
        setDisposable(disposable);
    }


    public final void requestVerificationCode(String phoneNumber, String carrier) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        VerifyPhoneNumberView verifyPhoneNumberView = this.view;
        if (verifyPhoneNumberView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(verifyPhoneNumberView, 0, 1, null);
        }
        UseCase useCase = this.requestVerificationCodeUseCase;
        // The model holds the number only after keepDigits; the carrier is set separately and is
        // not changed.
        VerifyPhoneNumberModel verifyPhoneNumberModel = new VerifyPhoneNumberModel(TextKt.keepDigits(phoneNumber));
        verifyPhoneNumberModel.setCarrier(carrier);
        io.reactivex.rxjava3.core.Single single = useCase.executeSingle(verifyPhoneNumberModel).doFinally(() -> {
            VerifyPhoneNumberPresenter2.hideLoading(this);
        });
        Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
        autodispose2.ScopeProvider UNBOUND = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");

        Object proxy = single.to(autodispose2.AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
        // getDisposable is evaluated before subscribe, so if no disposable was set it throws
        // before any request is made.
        getDisposable().add(((autodispose2.SingleSubscribeProxy) proxy).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                VerifyPhoneNumberView view = VerifyPhoneNumberPresenter2.this.getView();
                if (view != null) {
                    // Success only notifies the view; the emitted value is not read beyond the
                    // null check.
                    view.onVerificationCodeSent();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            // Maps the error through the factory and shows it when a view is attached.
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = VerifyPhoneNumberPresenter2.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
            }
        }));
    }

    public final int getFormattedLength(String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        // Adds 14 to the count of characters that keepDigits drops. For example, an 18-character
        // input whose kept digits number 10 gives 8 + 14 = 22.
        return (mobileNumber.length() - TextKt.keepDigits(mobileNumber).length()) + 14;
    }


    public final void validateMobileNumber(String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        VerifyPhoneNumberView verifyPhoneNumberView = this.view;
        if (verifyPhoneNumberView != null) {
            // The ">= 2" part adds nothing, so a number is valid exactly when 10 digits are kept.
            // For example, 9 digits are invalid but not too long, and 11 digits are both invalid
            // and too long.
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

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    /**
     * Runs from doFinally of the code request and re-reads the view, so it is skipped if the view
     * is gone.
     */
    private static final void hideLoading(VerifyPhoneNumberPresenter2 verifyPhoneNumberPresenter2) {
        Intrinsics.checkNotNullParameter(verifyPhoneNumberPresenter2, "this$0");
        BaseView view = verifyPhoneNumberPresenter2.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

}
