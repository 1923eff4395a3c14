package views;

import app.mvp.view.BaseView;

/**
 * View of the new household member form (AddNewPersonFragment), driven by AddNewUserPresenter.
 */
public interface AddNewPersonView extends BaseView {
    void navigate(int actionId);

    void setSaveEnabled(boolean enabled);

    void showEmailError();
}
