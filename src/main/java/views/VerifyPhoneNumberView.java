package views;

import app.mvp.view.BaseView;

/**
 * View of the mobile number entry (PhoneNumberFragment), driven by VerifyPhoneNumberPresenter2.
 */
public interface VerifyPhoneNumberView extends BaseView {
    void setPhoneNumberValid(boolean valid);

    void showPhoneNumberTooLong(boolean tooLong);

    void onVerificationCodeSent();
}
