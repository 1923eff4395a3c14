package loading;

import app.mvp.view.BaseView;

/**
 * View of the registration host (RegistrationActivity), driven by RegistrationPresenter.
 */
public interface LoadingView extends BaseView {
    void navigateBack();

    void hideAppBar();

    void showAppBar();

    void navigateHome();

    void navigateTo(int navId);
}
