package views;

import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import app.mvp.view.BaseView;

/**
 * View of the welcome screen (WelcomeFragment), driven by app.presenters.RegistrationStatePresenter.
 */
public interface RegistrationStateView extends BaseView {
    void hideQaBanner();

    void navigateToDestination(int destinationId);

    void showQaServerName(SwitchQaServerModelData switchQaServerDataUseCase);

    void onContinue();
}
