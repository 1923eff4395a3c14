package registration;

import com.ixvirio.mysmart911.domain.models.registration.CarriersModel;

import java.util.List;

import app.mvp.view.BaseView;

/**
 * View of the carrier choice for resending the code (ResendConfirmationCodeFragment), driven by
 * CarrierPresenter.
 */
public interface CarrierView extends BaseView {
    void showCarriers(List<CarriersModel.CarrierModel> carriers);

    void setPhoneNumberValid(boolean valid);

    void setPhoneNumberTooLong(boolean tooLong);

    void onVerificationCodeSent();
}
