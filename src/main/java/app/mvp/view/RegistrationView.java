/*
 * Registration screen contract with submit and cancel callbacks.
 */
package app.mvp.view;

public interface RegistrationView extends BaseView {
    void onRegistrationSubmitted();

    void onRegistrationCancelled();

    abstract class RegistrationViewDefaults {
        /**
         * Both helpers forward to empty BaseViewDefaults methods, so neither changes loading
         * state.
         */
        public static void hideLoadingDefault(RegistrationView registrationView) {
            BaseViewDefaults.hideLoadingDefault(registrationView);
        }

        public static void noopDefault(RegistrationView registrationView, int textResId) {
            BaseViewDefaults.noopDefault(registrationView, textResId);
        }
    }
}
