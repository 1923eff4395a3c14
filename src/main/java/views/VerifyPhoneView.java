package views;

import app.mvp.view.BaseView;

/**
 * View of the confirmation code entry (VerifyPhoneNumberFragment), driven by
 * VerifyPhoneNumberPresenter.
 */
public interface VerifyPhoneView extends BaseView {
    void navigateToJoinAccount(String userName, String userProfileUrl);

    void navigateToDestination(int destinationId);

    void setVerifyButtonEnabled(boolean enabled);
}
