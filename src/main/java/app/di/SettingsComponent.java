/*
 * Declares the sub-component for settings screens. Its Factory builds it from a
 * SettingsUseCaseModule, it is reached through MainComponent.settingsComponentFactory, and it has
 * one inject overload per settings fragment or opt-in dialog.
 */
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

public interface SettingsComponent {

  public interface Factory {
    SettingsComponent create(SettingsUseCaseModule module);
  }

  void inject(SubscriptionBasedAlertsFragment subscriptionBasedAlertsPageFragment);
  void inject(SettingsFragment settingsFragment);
  void inject(AcccountSettingsFragment acccountSettingsPageFragment);
  /**
   * LocationBasedAlertsFragment and SettingsFragment come from the root of the fragments package,
   * unlike the other settings fragments, which come from fragments.settings.
   */
  void inject(LocationBasedAlertsFragment locationBasedAlertsPageFragment);
  void inject(RemoveAccountFragment removeAccountPageFragment);
  void inject(UpdatePasswordFragment updatePasswordPageFragment);
  /**
   * Takes AlertOptInDialog. The similarly named OptInAlertDialog has its own overload.
   */
  void inject(AlertOptInDialog alertOptInDialogPageFragment);
  void inject(OptInAlertDialog optInAlertDialogPageFragment);
}
