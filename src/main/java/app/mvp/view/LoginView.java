/*
 * Login screen contract: shows a username and reports a successful login.
 */
package app.mvp.view;

public interface LoginView extends BaseView {
    void showUsername(String username);

    void onLoginSuccess();

    abstract class LoginViewDefaults {
        /**
         * Both helpers forward to empty BaseViewDefaults methods and so do nothing.
         */
        public static void hideLoadingDefault(LoginView loginView) {
            BaseViewDefaults.hideLoadingDefault(loginView);
        }

        public static void noopDefault(LoginView loginView, int textResId) {
            BaseViewDefaults.noopDefault(loginView, textResId);
        }
    }
}
