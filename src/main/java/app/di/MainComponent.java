package app.di;

import app.dialogs.AppUpdateFragment;
import app.dialogs.InviteeListFragment;
import app.dialogs.PinDialogFragment;
import app.dialogs.PinDialogFragment2;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import app.loading.LoadingHost;
import app.navigation.NavigationHost;
import app.onboarding.dialogs.BePreparedDialog;
import app.onboarding.dialogs.HibernationInfoDialog;
import app.onboarding.dialogs.LocationPermissionDialog;
import app.onboarding.dialogs.LocationPermissionDialog2;
import app.onboarding.dialogs.NotificationPermissionDialog;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.activities.RoutingActivity;
import com.ixvirio.mysmart911.activities.TerminalErrorActivity;
import com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver;
import com.ixvirio.mysmart911.fragments.CreatePinFragment;
import com.ixvirio.mysmart911.fragments.EnterPinFragment;
import com.ixvirio.mysmart911.fragments.ForgotPasswordFragment;
import com.ixvirio.mysmart911.fragments.InvitePersonFragment;
import com.ixvirio.mysmart911.fragments.MoreFragment;
import com.ixvirio.mysmart911.fragments.ProfileFragment;
import com.ixvirio.mysmart911.fragments.ReceivePinFragment;
import com.ixvirio.mysmart911.fragments.RecoverPinFragment;
import com.ixvirio.mysmart911.fragments.settings.PinFrequencyFragment;
import com.ixvirio.mysmart911.services.FcmService;
import com.ixvirio.mysmart911.util.messaging.PushFcmService;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.views.create_account.CreateAccountActivity;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.pin.CreatePinFragment2;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionBasedAlertsFragment;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import com.ixvirio.mysmart911.views.user.ProfileWebView;
import com.ixvirio.mysmart911.views.user.UserActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;

/**
 * Source of the three sub-component factories and of injection for hosts, dialogs, activities and
 * services outside them. Method names often differ from the parameter type, and overload
 * resolution follows the type. Check the parameter before adding or renaming an inject method.
 */
public interface MainComponent {

  InboxComponent.Factory inboxFactory();

  RegistrationComponent.Factory registrationFactory();

  SettingsComponent.Factory settingsFactory();

  void injectNotificationPermissionDialog(NotificationPermissionDialog notificationPermissionDialog);

  /**
   * Takes the views.pin CreatePinFragment2. The fragments CreatePinFragment goes through
   * injectCreatePinView.
   */
  void injectPinHost(CreatePinFragment2 createPinHostPageFragment);

  /**
   * LoadingHost comes in here. injectLoadingHost below takes PinDialogFragment2 instead.
   */
  void injectLaHost(LoadingHost loadingHostPageFragment);

  void injectDialogHost(AppUpdateFragment dialogHostPageFragment);

  void injectServiceHost(InviteeListFragment serviceHostPageFragment);

  void injectTerminalError(TerminalErrorActivity terminalErrorActivityPageFragment);

  void injectCreateAccountActivity(CreateAccountActivity createAccountActivityPageFragment);

  /**
   * LocationPermissionDialog2 is a separate type, injected through injectSessionHolder.
   */
  void injectLocationPermissionDialog(LocationPermissionDialog locationPermissionDialog);

  void injectBePrepared(BePreparedDialog bePreparedPageFragment);

  void injectEnterPin(EnterPinFragment enterPinPageFragment);

  void injectJHost(HibernationInfoDialog hibernationInfoPageFragment);

  void injectGaHost(NavigationHost hostHostPageFragment);

  AlertsMapComponent.Factory alertsMapFactory();

  void injectProfileWebView(ProfileWebView profileWebViewPageFragment);

  void injectPushFcmService(PushFcmService pushFcmService);

  void injectPinActivity(PinActivity pinActivityPageFragment);

  void injectInvitePerson(InvitePersonFragment invitePersonPageFragment);

  void injectRoutingActivity(RoutingActivity routingActivityPageFragment);

  void injectRecoverPin(RecoverPinFragment recoverPinPageFragment);

  void injectLoadingActivity(LoadingActivity loadingActivityPageFragment);

  void injectWelcomeActivity(WelcomeActivity welcomeActivityPageFragment);

  void injectCreatePinView(CreatePinFragment createPinViewPageFragment);

  /**
   * Takes PinDialogFragment2. PinDialogFragment goes through injectIHost.
   */
  void injectLoadingHost(PinDialogFragment2 loadingHostPageFragment);

  void injectYHost(QaServerListDialogFragment hostHostPageFragment);

  void injectForgotPassword(ForgotPasswordFragment forgotPasswordPageFragment);

  void injectPinFrequency(PinFrequencyFragment pinFrequencyPageFragment);

  void injectIHost(PinDialogFragment hostHostPageFragment);

  /**
   * Takes QaLoginDialogFragment, not a PIN view. The QA server list dialog goes through
   * injectYHost.
   */
  void injectPinView(QaLoginDialogFragment pinViewPageFragment);

  void injectProfile(ProfileFragment profilePageFragment);

  void injectReceivePin(ReceivePinFragment receivePinPageFragment);

  void injectApiManager(ApiManager apiService);

  void injectPersonActivity(PersonActivity personActivityPageFragment);

  /**
   * This is the views.settings.subscription class. The fragments.settings class of the same name
   * is injected by SettingsComponent.
   */
  void injectSubscriptionAlerts(SubscriptionBasedAlertsFragment subscriptionBasedAlertsPageFragment);

  void injectSignInActivity(SignInActivity signInActivityPageFragment);

  void injectMore(MoreFragment morePageFragment);

  void injectMain(MainActivity mainActivityPageFragment);

  void injectFcmService(FcmService fcmServicePageFragment);

  void injectApplication(MySmart911Application2 application2PageFragment);

  void injectLocationReceiver(LocationBroadcastReceiver locationReceiverPageFragment);

  void injectUser(UserActivity userActivityPageFragment);

  void injectSessionHolder(LocationPermissionDialog2 sessionHolderPageFragment);

}
