package views;

import app.mvp.view.BaseView;

/**
 * View of the account creation form (CreateAccountFragment), driven by CreateAccountPresenter.
 */
public interface CreateAccountView extends BaseView {
    void displayTermsText(String masterDocBaseUrl);

    void navigateToNext();
}
