/*
 * Contract for an account settings screen. The caller reads the current settings back through
 * getSettings. It pushes settings, or settings with a list of PersonUpdateReminderModel items, for
 * display. It also sets the switch and sharing checkboxes and asks the screen to open password
 * change, open account removal or go back. Loading, error and string lookup come from BaseView.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel;

import models.AccountSettingsViewModel;

import java.util.List;

public interface AccountSettingsView extends BaseView {
    AccountSettingsViewModel getSettings();

    void showAccountSettings(AccountSettingsViewModel settings);

    void renderAccountSettings(AccountSettingsModel settings);

    void showSettingsList(AccountSettingsViewModel model, List<PersonUpdateReminderModel> items);

    void setSwitchState(boolean enabled, int color);

    void setShare911Checked(boolean checked);

    void setShareCustomersChecked(boolean checked);

    void commitReminderChanges(boolean saveFailed);

    void openChangePassword();

    void navigateBack();

    void openRemoveAccount();

    abstract class AccountSettingsViewDefaults {
        /**
         * Forwards to BaseViewDefaults.renderErrorDefault, whose body is empty, so an
         * implementation that routes its errors through this helper shows nothing.
         */
        public static void showErrorDefault(AccountSettingsView accountSettingsView, ErrorMessageViewModel errorMessageViewModel) {
            BaseViewDefaults.renderErrorDefault(accountSettingsView, errorMessageViewModel);
        }
    }
}
