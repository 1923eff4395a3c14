package app.di;

import app.di2.SettingsUseCaseModule;
import app.onboarding.dialogs.AlertOptInDialog;
import app.onboarding.dialogs.OptInAlertDialog;

import com.ixvirio.mysmart911.fragments.LocationBasedAlertsFragment;
import com.ixvirio.mysmart911.fragments.SettingsFragment;
import com.ixvirio.mysmart911.fragments.settings.AcccountSettingsFragment;
import com.ixvirio.mysmart911.fragments.settings.RemoveAccountFragment;
import com.ixvirio.mysmart911.fragments.settings.SubscriptionBasedAlertsFragment;
import com.ixvirio.mysmart911.fragments.settings.UpdatePasswordFragment;

/**
 * Created with a SettingsUseCaseModule through MainComponent.settingsFactory(). The
 * SubscriptionBasedAlertsFragment here is the fragments.settings class. MainComponent injects a
 * different class of the same name.
 */
public interface SettingsComponent {

  public interface Factory {
    SettingsComponent create(SettingsUseCaseModule module);
  }

  void injectSubscriptionBasedAlerts(SubscriptionBasedAlertsFragment subscriptionBasedAlertsPageFragment);
  void injectSettings(SettingsFragment settingsFragment);
  void injectAccountSettings(AcccountSettingsFragment acccountSettingsPageFragment);
  void injectLocationBasedAlerts(LocationBasedAlertsFragment locationBasedAlertsPageFragment);
  void injectRemoveAccount(RemoveAccountFragment removeAccountPageFragment);
  void injectUpdatePassword(UpdatePasswordFragment updatePasswordPageFragment);
  /**
   * Takes AlertOptInDialog. The similarly named OptInAlertDialog goes through injectSettingsView.
   */
  void injectSettingsHost(AlertOptInDialog alertOptInDialogPageFragment);
  void injectSettingsView(OptInAlertDialog optInAlertDialogPageFragment);
}
