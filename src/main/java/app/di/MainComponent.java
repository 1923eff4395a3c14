/*
 * Declares the app's top-level injection interface. It has accessors for the factories of the
 * inbox, registration, settings and alerts-map sub-components, and inject overloads for classes
 * filled directly, including activities, dialogs, two FCM services, a broadcast receiver, the
 * application class and ApiManager. A caller either takes a factory, passes the module its create
 * expects and injects through the resulting sub-component, or calls inject here. Types injected by
 * any of the sub-components have no overload in this interface, so they must go through their
 * sub-component.
 */
package app.di;

import app.dialogs.AppUpdateFragment;
import app.dialogs.InviteeListFragment;
import app.dialogs.PinDialogFragment;
import app.dialogs.PinDialogFragment2;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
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
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import com.ixvirio.mysmart911.views.user.ProfileWebView;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;

/**
 * Source of the three sub-component factories and of injection for hosts, dialogs, activities and
 * services outside them. Every inject method is named inject, and overload resolution follows
 * the parameter type. Check the parameter before adding an inject method.
 */
public interface MainComponent {

  /**
   * The returned factory needs a UserUseCaseFactory argument and yields the component for the
   * inbox list and detail fragments.
   */
  InboxComponent.Factory inboxComponentFactory();

  /**
   * The returned factory needs an AuthenticationModule, and its component injects the registration
   * fragments and RegistrationActivity.
   */
  RegistrationComponent.Factory registrationComponentFactory();

  /**
   * The returned factory needs a SettingsUseCaseModule, and its component injects the settings
   * screens and the two alert opt-in dialogs.
   */
  SettingsComponent.Factory settingsComponentFactory();

  void inject(NotificationPermissionDialog notificationPermissionDialog);

  /**
   * Takes the views.pin CreatePinFragment2; the fragments CreatePinFragment has its own overload.
   */
  void inject(CreatePinFragment2 createPinFragment2);


  void inject(AppUpdateFragment appUpdateFragment);

  void inject(InviteeListFragment inviteeListFragment);

  void inject(TerminalErrorActivity terminalErrorActivityPageFragment);

  /**
   * Takes the views.create_account activity. The registration CreateAccountFragment is injected
   * through RegistrationComponent instead.
   */
  void inject(CreateAccountActivity createAccountActivityPageFragment);

  /**
   * LocationPermissionDialog2 is a separate type with its own overload.
   */
  void inject(LocationPermissionDialog locationPermissionDialog);

  void inject(BePreparedDialog bePreparedPageFragment);

  void inject(EnterPinFragment enterPinPageFragment);

  void inject(HibernationInfoDialog hibernationInfoPageFragment);


  /**
   * The fourth factory accessor, declared apart from the other three. Its factory takes an
   * AlertsModule and serves AlertsMapFragment.
   */
  AlertsMapComponent.Factory alertsComponentFactory();

  void inject(ProfileWebView profileWebViewPageFragment);

  /**
   * Takes PushFcmService from util.messaging. FcmService from the services package has its own
   * overload near the end.
   */
  void inject(PushFcmService pushFcmService);

  void inject(PinActivity pinActivityPageFragment);

  void inject(InvitePersonFragment invitePersonPageFragment);

  void inject(RoutingActivity routingActivityPageFragment);

  void inject(RecoverPinFragment recoverPinPageFragment);

  void inject(LoadingActivity loadingActivityPageFragment);

  void inject(WelcomeActivity welcomeActivityPageFragment);

  void inject(CreatePinFragment createPinFragment);

  /**
   * Takes PinDialogFragment2. PinDialogFragment has its own overload.
   */
  void inject(PinDialogFragment2 pinDialogFragment2);

  void inject(QaServerListDialogFragment qaServerListDialogFragment);

  void inject(ForgotPasswordFragment forgotPasswordPageFragment);

  /**
   * PinFrequencyFragment lives in fragments.settings but is injected here, not through
   * SettingsComponent, which has no overload for it.
   */
  void inject(PinFrequencyFragment pinFrequencyPageFragment);

  void inject(PinDialogFragment pinDialogFragment);

  /**
   * Takes QaLoginDialogFragment, not a PIN view. The QA server list dialog has its own overload.
   */
  void inject(QaLoginDialogFragment qaLoginDialogFragment);

  void inject(ProfileFragment profilePageFragment);

  void inject(ReceivePinFragment receivePinPageFragment);

  /**
   * ApiManager is a networking class rather than a screen, but it is filled through this same
   * interface.
   */
  void inject(ApiManager apiService);

  void inject(PersonActivity personActivityPageFragment);


  void inject(SignInActivity signInActivityPageFragment);

  void inject(MoreFragment morePageFragment);

  void inject(MainActivity mainActivityPageFragment);

  void inject(FcmService fcmServicePageFragment);

  /**
   * The application class is injected here too, through the type MySmart911Application2.
   */
  void inject(MySmart911Application2 application2PageFragment);

  void inject(LocationBroadcastReceiver locationReceiverPageFragment);


  void inject(LocationPermissionDialog2 locationPermissionDialog2);

}
