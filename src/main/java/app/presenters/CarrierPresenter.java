/*
 * Drives a carrier selection screen: loadCarriers fetches the carrier list, and
 * requestVerificationCode sends the digits of a phone number with the chosen carrier, each through
 * its own UseCase. Both show loading on the view first, hide it in doFinally and add their
 * subscription to the shared composite disposable, so attach or setDisposable must run before
 * either call, or getDisposable throws. Results and failures go to whichever view is attached when
 * they arrive; failures are turned into messages by ErrorMessageMapper. validatePhoneNumber and
 * getPhoneNumberLength work only on the digit count of free-form input and make no request.
 */
package app.presenters;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import accountsettings.BasePresenter;

import error.ErrorMessageMapper;

import app.ui.input.TextKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

import registration.CarrierView;

public final class CarrierPresenter implements BasePresenter {

    /**
     * Called with Unit because the carrier list needs no input; its Single must emit a
     * CarriersModel.
     */
    private final UseCase getCarriersUseCase;

    /**
     * Called with a VerifyPhoneNumberModel; only whether its Single succeeds or fails is used, not
     * the emitted value.
     */
    private final UseCase requestVerificationCodeUseCase;

    private final ErrorMessageMapper errorMessageFactory;

    /**
     * Null until attach or setView; callbacks read it again when they fire, so setView(null) keeps
     * later results from reaching a screen.
     */
    private CarrierView view;
    /**
     * Unset until attach or setDisposable; read through getDisposable, which throws while it is
     * unset.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    public CarrierPresenter(UseCase getCarriersUseCase, UseCase requestVerficationCodeUseCase, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(getCarriersUseCase, "getCarriersUseCase");
        Intrinsics.checkNotNullParameter(requestVerficationCodeUseCase, "requestVerficationCodeUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.getCarriersUseCase = getCarriersUseCase;
        this.requestVerificationCodeUseCase = requestVerficationCodeUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override // accountsettings.BasePresenter
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // This call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override // accountsettings.BasePresenter
    public void attach(BaseView baseView, io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        // Any BaseView that is not a CarrierView fails here with ClassCastException.
        this.view = (CarrierView) baseView;
        setDisposable(compositeDisposable);
    }

    /**
     * Runs from doFinally, so the loading state is cleared after success, error or disposal alike.
     */
    private static final void hideLoadingAfterCarriers(CarrierPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseView baseView = this$0.view;
        if (baseView != null) {
            baseView.renderHideLoading();
        }
    }

    public final void loadCarriers() {
        CarrierView carrierView = this.view;
        if (carrierView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(carrierView, 0, 1, null);
        }
        // doFinally is attached before subscribing, so it also covers the error path handled by
        // the second consumer below.
        io.reactivex.rxjava3.core.Single single = getCarriersUseCase.executeSingle(Unit.INSTANCE).doFinally(() -> hideLoadingAfterCarriers(this));
        Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
        autodispose2.ScopeProvider unbound = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        // Subscribes through the UNBOUND scope. The subscription is added to disposable.
        autodispose2.SingleSubscribeProxy proxy = (autodispose2.SingleSubscribeProxy) single.to(autodispose2.AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
        // Disposing the composite cancels the request; the first consumer gets the carriers and
        // the second gets failures.
        getDisposable().add(proxy.subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The cast fails if the use case emits anything other than a CarriersModel.
                CarriersModel model = (CarriersModel) it;
                CarrierView carrierView = CarrierPresenter.this.getView();
                if (carrierView != null) {
                    carrierView.showCarriers(model.getCarriers());
                }
            }
        }, new Consumer() {
            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = CarrierPresenter.this.getView();
                if (baseView != null) {
                    // The error is turned into a user message rather than passed on.
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(CarrierPresenter.this.errorMessageFactory, it, false, 2, null));
                }
            }

            @Override
            public void accept(Object o) {
                // RxJava passes the error as Object, so it is cast back to Throwable.
                onError((Throwable) o);
            }
        }));
    }

    /**
     * Counts the non-digit characters and adds 14: "(555) 123-4567" has 14 characters and 10
     * digits, so the result is 4 + 14 = 18, while "5551234567" gives 14.
     */
    public final int getPhoneNumberLength(String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        return (mobileNumber.length() - TextKt.keepDigits(mobileNumber).length()) + 14;
    }

    public final CarrierView getView() {
        return this.view;
    }

    /**
     * Plays the same role as hideLoadingAfterCarriers, but for the verification request.
     */
    private static final void hideLoadingAfterVerification(CarrierPresenter this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BaseView baseView = this$0.view;
        if (baseView != null) {
            baseView.renderHideLoading();
        }
    }

    public final void requestVerificationCode(String phoneNumber, String carrier) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        CarrierView carrierView = this.view;
        if (carrierView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(carrierView, 0, 1, null);
        }
        UseCase useCase = this.requestVerificationCodeUseCase;
        // Only digits are sent, so "(555) 123-4567" becomes "5551234567"; the carrier is set on
        // the model separately.
        VerifyPhoneNumberModel model = new VerifyPhoneNumberModel(TextKt.keepDigits(phoneNumber));
        model.setCarrier(carrier);
        io.reactivex.rxjava3.core.Single single = useCase.executeSingle(model).doFinally(() -> hideLoadingAfterVerification(this));
        Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
        autodispose2.ScopeProvider unbound = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        autodispose2.SingleSubscribeProxy proxy = (autodispose2.SingleSubscribeProxy) single.to(autodispose2.AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
        getDisposable().add(proxy.subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CarrierView carrierView = CarrierPresenter.this.getView();
                if (carrierView != null) {
                    // The view is told only that the code was sent; the emitted value is ignored.
                    carrierView.onVerificationCodeSent();
                }
            }
        }, new Consumer() {
            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = CarrierPresenter.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(CarrierPresenter.this.errorMessageFactory, it, false, 2, null));
                }
            }

            @Override
            public void accept(Object o) {
                onError((Throwable) o);
            }
        }));
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    /**
     * Passing null detaches the view; callbacks still pending then skip their view updates.
     */
    public final void setView(CarrierView carrierView) {
        this.view = carrierView;
    }

    /**
     * Valid means exactly 10 digits once other characters are stripped, and too long means more
     * than 10: 9 digits give false and false, 10 give true and false, and 11 give false and true.
     */
    public final void validatePhoneNumber(String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        CarrierView carrierView = this.view;
        if (carrierView != null) {
            carrierView.setPhoneNumberValid(TextKt.keepDigits(mobileNumber).length() >= 2 && TextKt.keepDigits(mobileNumber).length() == 10);
        }
        CarrierView carrierView2 = this.view;
        if (carrierView2 != null) {
            // Set apart from validity, so on each call the attached view gets both flags.
            carrierView2.setPhoneNumberTooLong(TextKt.keepDigits(mobileNumber).length() > 10);
        }
    }
}
