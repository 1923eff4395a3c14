package views;

import app.mvp.view.BaseView;

/**
 * View of the sign-in form (SignInFragment), driven by SignInPresenter.
 */
public interface SignInView extends BaseView {
    void setSignInButtonEnabled(boolean enabled);

    void navigate(int destinationId);
}
