/*
 * Registration progress contract: the caller sets the current step with a completion flag,
 * receives load, save, reset and error events, and reads the state back as a
 * RegistrationStateModel.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

public interface RegistrationStateView extends BaseView {
    void setStateStep(int currentStep, boolean isComplete);

    void onStateLoaded();

    void onStateSaved();

    void onStateReset();

    void onStateError();

    RegistrationStateModel getRegistrationState();

    abstract class RegistrationStateViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault, so the resource id is ignored.
         */
        public static void noopDefault(RegistrationStateView registrationStateView, int textResId) {
            BaseViewDefaults.noopDefault(registrationStateView, textResId);
        }
    }
}
