package app.di;

import android.content.Context;

import app.di2.AddAddressUseCaseFactory;
import app.di2.AddNewUserUseCaseFactory;
import app.di.modules.AlertDetailsUseCaseFactory;
import app.di2.AlertsModule;
import app.di2.AlertsRepositoryFactory;
import app.di2.AuthenticationModule;
import app.di2.AuthenticationRepositoryProvider;
import app.di2.ChangePasswordUseCaseFactory;
import app.di.modules.CheckAppVersionUseCaseFactory;
import app.di.modules.CheckAuthenticationUseCaseFactory;
import app.di.modules.ClearUserDataUseCaseFactory;
import app.di.modules.ConfirmAddressLocationUseCaseFactory;
import app.di.modules.ConfirmAddressUseCaseFactory;
import app.di2.DeleteAccountUseCaseFactory;
import app.di.modules.DeleteAddressUseCaseFactory;
import app.di.modules.DeleteInboxMessageUseCaseFactory;
import app.di2.DeleteUserUseCaseFactory;
import app.di.modules.DismissProfileReminderUseCaseFactory;
import app.di2.EnableNotificationsUseCaseFactory;
import app.di.modules.GetAlertPreferenceUseCaseFactory;
import app.di.modules.GetAuthenticationStateUseCaseFactory;
import app.di2.GetContactsUseCaseFactory;
import app.di.modules.GetHomePageUseCaseFactory;
import app.di.modules.GetInboxMessageUseCaseFactory;
import app.di.modules.GetInboxMessagesUseCaseFactory;
import app.di2.GetInviteeListUseCaseFactory;
import app.di2.GetIsUserAnonymousUseCaseFactory;
import app.di.modules.GetLocationAlertsUseCaseFactory;
import app.di2.GetLocationUseCaseFactory;
import app.di.modules.GetMapInfoUseCaseFactory;
import app.di.modules.GetPersonListUseCaseFactory;
import app.di.modules.GetPinUseCaseFactory;
import app.di2.GetPreferencesUseCaseFactory;
import app.di.modules.GetProfileRemindersUseCaseFactory;
import app.di2.GetProfileUseCaseFactory;
import app.di.modules.GetPublicMessageUseCaseFactory;
import app.di.modules.GetRegistrationStateUseCaseFactory;
import app.di2.GetSettingsUseCaseFactory;
import app.di.modules.GetStartupStateUseCaseFactory;
import app.di.modules.GetSubscriptionAlertsUseCaseFactory;
import app.di.modules.GetSubscriptionsUseCaseFactory;
import app.di.modules.GetUserSettingsUseCaseFactory;
import app.di2.GetUserUseCaseFactory;
import app.di.modules.HandlePushMessageUseCaseFactory;
import app.di2.HomePremisesUseCaseFactory;
import app.di.modules.InboxModule;
import app.di.modules.InvitePersonUseCaseFactory;
import app.di.modules.JoinAccountUseCaseFactory;
import app.di2.LogoutUseCaseFactory;
import app.di2.PublicAlertsShapeUseCaseFactory;
import app.di2.PublicAlertsUseCaseFactory;
import app.di.modules.QaLoginUseCaseFactory;
import app.di.modules.QaServerListUseCaseFactory;
import app.di.modules.RecoverPinUseCaseFactory;
import app.di2.RefreshTokenUseCaseFactory;
import app.di.modules.RegisterPushTokenUseCaseFactory;
import app.di2.RegisterUseCaseFactory;
import app.di.modules.RemoveInboxFilesUseCaseFactory;
import app.di.modules.RemoveInviteeUseCaseFactory;
import app.di.modules.ResendConfirmationCodeUseCaseFactory;
import app.di2.ResetPasswordUseCaseFactory;
import app.di2.ResetSettingsUseCaseFactory;
import app.di.modules.SaveAddressUseCaseFactory;
import app.di.modules.SavePinUseCaseFactory;
import app.di2.SaveSettingsUseCaseFactory;
import app.di.modules.SaveUserUseCaseFactory;
import app.di.modules.SelectPersonUseCaseFactory;
import app.di.modules.SendVerificationCodeUseCaseFactory;
import app.di2.SessionUseCaseFactory;
import app.di2.SettingsRepositoryFactory;
import app.di2.SettingsUseCaseModule;
import app.di2.ShouldAllowProfileUpdateUseCaseFactory;
import app.di2.ShouldShowHibernationModalUseCaseFactory;
import app.di2.ShouldShowPinUseCaseFactory;
import app.di.modules.SignInUseCaseFactory;
import app.di2.UpdateContactsUseCaseFactory;
import app.di.modules.UpdateInboxMessageUseCaseFactory;
import app.di.modules.UpdateLocationAlertsUseCaseFactory;
import app.di2.UpdateLocationUseCaseFactory;
import app.di.modules.UpdateMapInfoUseCaseFactory;
import app.di.modules.UpdatePinFrequencyUseCaseFactory;
import app.di2.UpdateProfileUseCaseFactory;
import app.di2.UpdateRegistrationStateUseCaseFactory;
import app.di.modules.UpdateSubscriptionsUseCaseFactory;
import app.di2.UpdateUserUseCaseFactory;
import app.di.modules.UseCaseModule;
import app.di2.UserRepositoryProvider;
import app.di2.VerifyCodeUseCaseFactory;
import app.di2.VerifyPinUseCaseFactory;
import app.di.modules.WelcomeUseCaseFactory;

import app.navigation3.MainActivityMembersInjector;
import app.navigation3.RegistrationActivityMembersInjector;
import app.navigation3.RoutingActivityMembersInjector;
import app.navigation3.TerminalErrorActivityMembersInjector;
import app.alerts.AlertsMapFragmentInjector;
import alerts.PublicAlertsMapper;
import app.dialogs.AppUpdateFragment;
import app.dialogs.AppUpdateFragmentInjector;
import app.dialogs.EnterPinDialogFragment;
import app.dialogs.EnterPinDialogFragmentInjector;
import app.dialogs.InviteeListFragment;
import app.dialogs.InviteeListFragmentInjector;
import app.dialogs.PinDialogFragment;
import app.dialogs.PinDialogFragmentInjector;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaLoginDialogFragmentInjector;
import app.dialogs.QaServerListDialogFragment;
import app.dialogs.QaServerListDialogFragmentInjector;
import app.error.ErrorHandler;
import app.inbox.InboxDetailsMapPresenter;
import app.inbox.InboxDetailsPresenter;
import app.inbox3.InboxPresenter;
import app.injection.FcmServiceInjector;
import app.location.LocationBroadcastReceiverInjector;
import app.main.AlertsMapPresenter;
import app.main.MainPresenter;
import app.mapping.AccountSettingsMapper;
import app.mapping.AlertPreferenceMapper;
import app.mapping.InboxMessageMapper;
import app.mapping.NotificationChannelMapper;
import app.navigation.CreatePinFragmentInjector;
import app.navigation.EnterPinFragmentInjector;
import app.navigation.ForgotPasswordFragmentInjector;
import app.navigation.InboxDetailsFragmentInjector;
import app.navigation.InboxDetailsMapFragmentInjector;
import app.navigation.InboxFragmentInjector;
import app.navigation.InvitePersonFragmentInjector;
import app.navigation.LocationBasedAlertsFragmentInjector;
import app.navigation.MoreFragmentInjector;
import app.navigation.NotifierHost;
import app.navigation.NotifierHostInjector;
import app.navigation.ProfileFragmentInjector;
import app.navigation.RecoverPinFragmentInjector;
import app.navigation.SettingsFragmentInjector;
import app.navigation2.ActivityNavigator;
import app.navigation2.ActivityNavigatorFactory;
import app.onboarding.dialogs.AlertOptInDialog;
import app.onboarding.dialogs.AlertOptInDialogInjector;
import app.onboarding.dialogs.BePreparedDialog;
import app.onboarding.dialogs.BePreparedDialogInjector;
import app.onboarding.dialogs.DynamicLocationDialog;
import app.onboarding.dialogs.DynamicLocationDialogInjector;
import app.onboarding.dialogs.HibernationInfoDialog;
import app.onboarding.dialogs.HibernationInfoDialogInjector;
import app.onboarding.dialogs.LocationPermissionDialog;
import app.onboarding.dialogs.LocationPermissionDialogInjector;
import app.onboarding.dialogs.NotificationPermissionDialog;
import app.onboarding.dialogs.NotificationPermissionDialogInjector;
import app.onboarding.dialogs.OptInAlertDialog;
import app.onboarding.dialogs.OptInAlertDialogInjector;
import app.onboarding.presenters.AlertOptInPresenter;
import app.onboarding.presenters.AlertPreferencePresenter;
import app.onboarding.presenters.DynamicLocationPresenter;
import app.presenter.LocationPermissionPresenter;
import app.presenter.NotificationPermissionPresenter;
import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;
import accountsettings.AccountSettingsPresenter;
import accountsettings.AppUpdatePresenter;
import accountsettings.CreatePinPresenter;
import app.presenters.EnterPinPresenter;
import app.presenters.FcmPresenter;
import accountsettings.ForgotPasswordPresenter;
import accountsettings.InviteeListPresenter;
import accountsettings.InvitePersonPresenter;
import app.presenters.LoadingPresenter;
import app.presenters.LocationBasedAlertsPresenter;
import app.presenters.MorePresenter;
import app.presenters.NotifierPresenter;
import app.presenters.PinDialogPresenter;
import accountsettings.PinFrequencyPresenter;
import accountsettings.ProfilePresenter;
import app.presenters.PushFcmPresenter;
import app.presenters.QaLoginPresenter;
import app.presenters.QaServerListPresenter;
import accountsettings.RecoverPinPresenter;
import accountsettings.RemoveAccountPresenter;
import app.presenters.RoutingPresenter;
import app.presenters.SettingsPresenter;
import app.presenters.SubscriptionBasedAlertsPresenter;
import app.presenters.TerminalErrorPresenter;
import accountsettings.UpdatePasswordPresenter;
import app.presenters.UserPresenter;
import navigation.AddAddressFragmentInjector;
import navigation.AddNewPersonFragmentInjector;
import navigation.ConfirmAddressFragmentInjector;
import navigation.ConfirmAddressLocationFragmentInjector;
import navigation.CreateAccountFragmentInjector;
import navigation.JoinAccountFragmentInjector;
import navigation.PhoneNumberFragmentInjector;
import navigation.ProfileReminderFragmentInjector;
import navigation.ResendConfirmationCodeFragmentInjector;
import navigation.SelectPersonFragmentInjector;
import navigation.SignInFragmentInjector;
import navigation.VerifyPhoneNumberFragmentInjector;
import navigation.WelcomeFragmentInjector;
import app.presenters.AddAddressPresenter;
import app.registration.presenters.AddNewPersonPresenter;
import app.registration.presenters.ConfirmAddressLocationPresenter;
import app.registration.presenters.ConfirmAddressPresenter;
import app.presenters.CreateAccountPresenter;
import app.presenters.JoinAccountPresenter;
import app.registration.presenters.PhoneNumberPresenter;
import app.registration.presenters.ProfileReminderPresenter;
import app.presenters.RegistrationPresenter;
import app.registration.presenters.ResendConfirmationCodePresenter;
import app.registration.presenters.SelectPersonPresenter;
import app.presenters.SignInPresenter;
import app.presenters.VerifyPhoneNumberPresenter;
import app.registration.presenters.WelcomePresenter;
import app.settings.AccountSettingsFragmentInjector;
import app.settings.PinFrequencyFragmentInjector;
import app.settings.RemoveAccountFragmentInjector;
import app.settings.SettingsHandler;
import app.settings.SettingsHandlerInjector;
import app.settings.SubscriptionBasedAlertsFragmentInjector;
import app.settings.UpdatePasswordFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.activities.RegistrationActivity;
import com.ixvirio.mysmart911.activities.RoutingActivity;
import com.ixvirio.mysmart911.activities.TerminalErrorActivity;
import com.ixvirio.mysmart911.broadcast.LocationBroadcastReceiver;
import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.cache.storage.Serializer;
import com.ixvirio.mysmart911.data.model.mappers.AlertShapeDataModelMapper;
import com.ixvirio.mysmart911.data.repository.AlertsDataRepository;
import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.data.repository.SettingsDataRepository;
import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.repository.AlertsRepository;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import com.ixvirio.mysmart911.fragments.CreatePinFragment;
import com.ixvirio.mysmart911.fragments.EnterPinFragment;
import com.ixvirio.mysmart911.fragments.ForgotPasswordFragment;
import com.ixvirio.mysmart911.fragments.InboxDetailsFragment;
import com.ixvirio.mysmart911.fragments.InboxDetailsMapFragment;
import com.ixvirio.mysmart911.fragments.InboxFragment;
import com.ixvirio.mysmart911.fragments.InvitePersonFragment;
import com.ixvirio.mysmart911.fragments.LocationBasedAlertsFragment;
import com.ixvirio.mysmart911.fragments.MoreFragment;
import com.ixvirio.mysmart911.fragments.ProfileFragment;
import com.ixvirio.mysmart911.fragments.ReceivePinFragment;
import com.ixvirio.mysmart911.fragments.RecoverPinFragment;
import com.ixvirio.mysmart911.fragments.SettingsFragment;
import com.ixvirio.mysmart911.fragments.main.AlertsMapFragment;
import com.ixvirio.mysmart911.fragments.registration.AddAddressFragment;
import com.ixvirio.mysmart911.fragments.registration.AddNewPersonFragment;
import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressFragment;
import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressLocationFragment;
import com.ixvirio.mysmart911.fragments.registration.CreateAccountFragment;
import com.ixvirio.mysmart911.fragments.registration.JoinAccountFragment;
import com.ixvirio.mysmart911.fragments.registration.PhoneNumberFragment;
import com.ixvirio.mysmart911.fragments.registration.ProfileReminderFragment;
import com.ixvirio.mysmart911.fragments.registration.ResendConfirmationCodeFragment;
import com.ixvirio.mysmart911.fragments.registration.SelectPersonFragment;
import com.ixvirio.mysmart911.fragments.registration.SignInFragment;
import com.ixvirio.mysmart911.fragments.registration.VerifyPhoneNumberFragment;
import com.ixvirio.mysmart911.fragments.registration.WelcomeFragment;
import com.ixvirio.mysmart911.fragments.settings.AcccountSettingsFragment;
import com.ixvirio.mysmart911.fragments.settings.PinFrequencyFragment;
import com.ixvirio.mysmart911.fragments.settings.RemoveAccountFragment;
import com.ixvirio.mysmart911.fragments.settings.UpdatePasswordFragment;
import com.ixvirio.mysmart911.services.FcmService;
import com.ixvirio.mysmart911.util.messaging.PushFcmService;
import com.ixvirio.mysmart911.util.messaging.PushFcmService_MembersInjector;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ApiManagerMembersInjector;
import com.ixvirio.mysmart911.views.create_account.CreateAccountActivity;
import com.ixvirio.mysmart911.views.create_account.CreateAccountMembersInjector;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.person.PersonActivityInjector;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import com.ixvirio.mysmart911.views.pin.PinActivityCacheInjector;
import com.ixvirio.mysmart911.views.pin.PinFragment;
import com.ixvirio.mysmart911.views.pin.UseCaseInjector;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionBasedAlertsFragment;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionFragmentInjector;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivityInjector;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import com.ixvirio.mysmart911.views.start_up.PresenterBinder;
import com.ixvirio.mysmart911.views.user.ProfileWebView;
import com.ixvirio.mysmart911.views.user.ProfileWebViewInjector;
import com.ixvirio.mysmart911.views.user.UserActivity;
import com.ixvirio.mysmart911.views.user.UserActivityInjector;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivityInjector;

/**
 * Entry point: builder(), then setDependencies(AppComponent), then build() returns a MainComponent
 * backed by ComponentImpl. The registration, settings, alerts and inbox components are reachable
 * only through the factories that ComponentImpl hands out. Each of them reads shared objects back
 * through ComponentImpl.
 */
public abstract class AppComponent2 {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AuthenticationModule authenticationModule;
    private SettingsUseCaseModule settingsUseCaseModule;
    private UseCaseModule useCaseModule;
    private AppComponent sharedComponent;

    private Builder() {
    }

    /**
     * Required before build(). A null argument throws NullPointerException here, not at build
     * time.
     */
    public Builder setDependencies(AppComponent appComponent) {
      this.sharedComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional; replaces the default AuthenticationModule that build() would otherwise create. A
     * null argument throws NullPointerException.
     */
    public Builder setAppModule(AuthenticationModule module) {
      this.authenticationModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Modules left unset are replaced by new default instances. SettingsUseCaseModule and
     * UseCaseModule have no setter, so they are always the defaults. AppComponent has no default:
     * checkBuilderRequirement throws IllegalStateException when setDependencies was not called.
     */
    public MainComponent build() {
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (settingsUseCaseModule == null) {
        this.settingsUseCaseModule = new SettingsUseCaseModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      Preconditions.checkBuilderRequirement(sharedComponent, AppComponent.class);
      return new ComponentImpl(authenticationModule, settingsUseCaseModule, useCaseModule, sharedComponent);
    }
  }

  /**
   * Only the navigator is cached; every other accessor here builds a fresh object graph on each
   * call. For example, mainPresenter() ends up with 13 separate ApiConnection instances: 8 behind
   * UserRepository use cases, including the update-location use case inside LocationUpdateManager,
   * and 5 behind AuthenticationRepository ones, including the logout use case inside ErrorHandler.
   * Anything these objects must share has to come from AppComponent (data cache, file manager,
   * http client, executors), because nothing built here is reused between calls.
   */
  private static final class ComponentImpl implements MainComponent {
    /**
     * Raw Provider types. get() returns Object, so every use of the navigator is cast to
     * ActivityNavigator at the injection site. contextProvider is assigned inside initialize and
     * handed to the navigator factory.
     */
    private Provider contextProvider;
    private Provider activityNavigatorProvider;
    /**
     * Handed to the sub-component factories so they can reach this instance through the access*
     * methods.
     */
    private final ComponentImpl componentImpl = this;
    private final AuthenticationModule authenticationModule;
    private final AppComponent sharedComponent;
    private final UseCaseModule useCaseModule;
    private final SettingsUseCaseModule settingsUseCaseModule;

    private ComponentImpl(AuthenticationModule authenticationModule, SettingsUseCaseModule settingsUseCaseModule,
        UseCaseModule useCaseModule, AppComponent sharedComponent) {
      this.authenticationModule = authenticationModule;
      this.sharedComponent = sharedComponent;
      this.useCaseModule = useCaseModule;
      this.settingsUseCaseModule = settingsUseCaseModule;
      initialize(authenticationModule, settingsUseCaseModule, useCaseModule, sharedComponent);
    }

    private AppUpdateFragment injectAppUpdateFragment(AppUpdateFragment fragment) {
      AppUpdateFragmentInjector.injectPresenter(fragment, new AppUpdatePresenter());
      return fragment;
    }

    /**
     * Pattern for every UseCase accessor in this class: the module chooses the implementation, the
     * repository is built fresh for this call, and both threads come from AppComponent. If
     * AppComponent returns null for either thread, NullPointerException is thrown while the screen
     * is being injected, not when the component is built.
     */
    private UseCase getSubscriptionsUseCase() {
      return GetSubscriptionsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private RoutingPresenter routingPresenter() {
      return new RoutingPresenter(getLocationUseCase(), getUserUseCase(), getUserSettingsUseCase(),
          shouldShowHibernationModalUseCase());
    }

    private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity activity) {
      CreateAccountMembersInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      return activity;
    }

    private UseCase checkAuthenticationUseCase() {
      return CheckAuthenticationUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private SettingsDataRepository settingsDataRepository() {
      return new SettingsDataRepository(apiConnection(), Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
    }

    private PinDialogFragment injectPinDialogFragment(PinDialogFragment fragment) {
      PinDialogFragmentInjector.injectPresenter(fragment, pinDialogPresenter());
      return fragment;
    }

    private UseCase getAuthenticationStateUseCase() {
      return GetAuthenticationStateUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private SettingsPresenter settingsPresenter() {
      return new SettingsPresenter(sessionUseCase(), getContactsUseCase(), resetSettingsUseCase(),
          getIsUserAnonymousUseCase(), permissionStatusChecker(), errorHandler());
    }

    private PinFragment injectPinFragment(PinFragment fragment) {
      UseCaseInjector.injectUseCase(fragment, getPinUseCase());
      return fragment;
    }

    private UseCase invitePersonUseCase() {
      return InvitePersonUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Each call wraps a new SettingsDataRepository.
     */
    private SettingsRepository settingsRepository() {
      return SettingsRepositoryFactory.provide(settingsUseCaseModule, settingsDataRepository());
    }

    private CreatePinFragment injectCreatePinFragment(CreatePinFragment fragment) {
      CreatePinFragmentInjector.injectPresenter(fragment, createPinPresenter());
      return fragment;
    }

    private UseCase getInviteeListUseCase() {
      return GetInviteeListUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private DynamicLocationPresenter dynamicLocationPresenter() {
      return new DynamicLocationPresenter(updateRegistrationStateUseCase());
    }

    private EnterPinFragment injectEnterPinFragment(EnterPinFragment fragment) {
      EnterPinFragmentInjector.injectPresenter(fragment, enterPinPresenter());
      return fragment;
    }

    private UseCase dismissProfileReminderUseCase() {
      return DismissProfileReminderUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private TerminalErrorPresenter terminalErrorPresenter() {
      return new TerminalErrorPresenter(logoutUseCase(), clearUserDataUseCase(), locationUpdateManager(),
          permissionStatusChecker());
    }

    private FcmService injectFcmService(FcmService service) {
      FcmServiceInjector.injectPresenter(service, fcmPresenter());
      return service;
    }

    private UseCase getRegistrationStateUseCase() {
      return GetRegistrationStateUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Each UserDataRepository gets its own Serializer. The context, file manager and data cache
     * are the AppComponent ones.
     */
    private UserDataRepository userDataRepository() {
      return new UserDataRepository(Preconditions.checkNotNullFromComponent(sharedComponent.context()),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()), new Serializer(), apiConnection());
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment fragment) {
      ForgotPasswordFragmentInjector.injectPresenter(fragment, forgotPasswordPresenter());
      return fragment;
    }

    private UseCase selectPersonUseCase() {
      return SelectPersonUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private UserPresenter userPresenter() {
      return new UserPresenter(updateUserUseCase(), getLocationUseCase(), refreshTokenUseCase(), updateContactsUseCase(),
          getAuthenticationStateUseCase(), checkAuthenticationUseCase(), getContactsUseCase(), saveAddressUseCase(),
          deleteAddressUseCase(), saveUserUseCase(), shouldShowPinUseCase());
    }

    private HibernationInfoDialog injectHibernationInfoDialog(HibernationInfoDialog dialog) {
      // The cast is needed because activityNavigatorProvider is a raw Provider. The result is the
      // one navigator shared by this component.
      HibernationInfoDialogInjector.injectNavigator(dialog, (ActivityNavigator) activityNavigatorProvider.get());
      return dialog;
    }

    private UseCase qaLoginUseCase() {
      return QaLoginUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Each call wraps a new UserDataRepository, so two use cases never hold the same repository
     * object.
     */
    private UserRepository userRepository() {
      return UserRepositoryProvider.provide(useCaseModule, userDataRepository());
    }

    private NotifierHost injectNotifierHost(NotifierHost host) {
      NotifierHostInjector.injectPresenter(host, notifierPresenter());
      return host;
    }

    private UseCase registerPushTokenUseCase() {
      return RegisterPushTokenUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private InviteeListFragment injectInviteeListFragment(InviteeListFragment fragment) {
      InviteeListFragmentInjector.injectPresenter(fragment, inviteeListPresenter());
      return fragment;
    }

    private UseCase handlePushMessageUseCase() {
      return HandlePushMessageUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private InvitePersonFragment injectInvitePersonFragment(InvitePersonFragment fragment) {
      InvitePersonFragmentInjector.injectPresenter(fragment, invitePersonPresenter());
      return fragment;
    }

    private UseCase verifyPinUseCase() {
      return VerifyPinUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity activity) {
      PresenterBinder.injectPresenter(activity, loadingPresenter());
      return activity;
    }

    private UseCase savePinUseCase() {
      return SavePinUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * The receiver's own update-location use case and the one inside its LocationUpdateManager are
     * two separate instances on two separate repositories.
     */
    private LocationBroadcastReceiver injectLocationBroadcastReceiver(LocationBroadcastReceiver receiver) {
      LocationBroadcastReceiverInjector.injectUpdateLocationUseCase(receiver, updateLocationUseCase());
      LocationBroadcastReceiverInjector.injectLocationUpdateManager(receiver, locationUpdateManager());
      LocationBroadcastReceiverInjector.injectErrorHandler(receiver, errorHandler());
      return receiver;
    }

    private UseCase recoverPinUseCase() {
      return RecoverPinUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Presenter is built fresh per dialog; the navigator is the shared instance.
     */
    private LocationPermissionDialog injectLocationPermissionDialog(LocationPermissionDialog dialog) {
      LocationPermissionDialogInjector.injectPresenter(dialog, locationPermissionPresenter());
      LocationPermissionDialogInjector.injectNavigator(dialog, (ActivityNavigator) activityNavigatorProvider.get());
      return dialog;
    }

    private UseCase resetPasswordUseCase() {
      return ResetPasswordUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private MainActivity injectMainActivity(MainActivity activity) {
      MainActivityMembersInjector.injectPresenter(activity, mainPresenter());
      return activity;
    }

    private UseCase getUserUseCase() {
      return GetUserUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private MoreFragment injectMoreFragment(MoreFragment fragment) {
      MoreFragmentInjector.injectPresenter(fragment, morePresenter());
      return fragment;
    }

    /**
     * This factory takes the repository last, after the two threads, unlike most of the others.
     * Keep this argument order when editing the call.
     */
    private UseCase qaServerListUseCase() {
      return QaServerListUseCaseFactory.provide(authenticationModule,
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()), authenticationRepository());
    }

    private PersonActivity injectPersonActivity(PersonActivity activity) {
      PersonActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
      return activity;
    }

    /**
     * Repository goes last here too, matching the factory's parameter order.
     */
    private UseCase sessionUseCase() {
      return SessionUseCaseFactory.provide(authenticationModule,
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()), authenticationRepository());
    }

    /**
     * The static access* methods let the nested sub-component classes reach this component's
     * private state. Only accessAppComponent, accessAuthenticationModule and
     * accessSettingsUseCaseModule return stored objects. Every other access* method builds a new
     * instance on each call, exactly like the private method it wraps.
     */
    static AppComponent accessAppComponent(ComponentImpl component) {
      return component.sharedComponent;
    }

    private PinActivity injectPinActivity(PinActivity activity) {
      PinActivityCacheInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      return activity;
    }

    private UseCase shouldShowPinUseCase() {
      return ShouldShowPinUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static AuthenticationModule accessAuthenticationModule(ComponentImpl component) {
      return component.authenticationModule;
    }

    /**
     * Wired the same way as EnterPinFragment. Each injection gets its own EnterPinPresenter.
     */
    private EnterPinDialogFragment injectEnterPinDialogFragment(EnterPinDialogFragment fragment) {
      EnterPinDialogFragmentInjector.injectPresenter(fragment, enterPinPresenter());
      return fragment;
    }

    private UseCase getProfileUseCase() {
      return GetProfileUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static SettingsUseCaseModule accessSettingsUseCaseModule(ComponentImpl component) {
      return component.settingsUseCaseModule;
    }

    private PinFrequencyFragment injectPinFrequencyFragment(PinFrequencyFragment fragment) {
      PinFrequencyFragmentInjector.injectPresenter(fragment, pinFrequencyPresenter());
      return fragment;
    }

    private UseCase updateProfileUseCase() {
      return UpdateProfileUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static ApiConnection accessApiConnection(ComponentImpl component) {
      return component.apiConnection();
    }

    private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
      ProfileFragmentInjector.injectPresenter(fragment, profilePresenter());
      return fragment;
    }

    private UseCase deleteUserUseCase() {
      return DeleteUserUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static AuthenticationDataRepository accessAuthenticationDataRepository(ComponentImpl component) {
      return component.authenticationDataRepository();
    }

    /**
     * Same presenter wiring as ProfileFragment, a separate instance per view.
     */
    private ProfileWebView injectProfileWebView(ProfileWebView view) {
      ProfileWebViewInjector.injectPresenter(view, profilePresenter());
      return view;
    }

    private UseCase removeInviteeUseCase() {
      return RemoveInviteeUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static ErrorHandler accessErrorHandler(ComponentImpl component) {
      return component.errorHandler();
    }

    private PushFcmService injectPushFcmService(PushFcmService service) {
      PushFcmService_MembersInjector.injectPresenter(service, pushFcmPresenter());
      return service;
    }

    private UseCase clearUserDataUseCase() {
      return ClearUserDataUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static LocationUpdateManager accessLocationUpdateManager(ComponentImpl component) {
      return component.locationUpdateManager();
    }

    private NotificationPermissionDialog injectNotificationPermissionDialog(NotificationPermissionDialog dialog) {
      NotificationPermissionDialogInjector.injectPresenter(dialog, notificationPermissionPresenter());
      NotificationPermissionDialogInjector.injectNavigator(dialog, (ActivityNavigator) activityNavigatorProvider.get());
      return dialog;
    }

    private UseCase shouldShowHibernationModalUseCase() {
      return ShouldShowHibernationModalUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetLocationUseCase(ComponentImpl component) {
      return component.getLocationUseCase();
    }

    private QaLoginDialogFragment injectQaLoginDialogFragment(QaLoginDialogFragment fragment) {
      QaLoginDialogFragmentInjector.injectPresenter(fragment, qaLoginPresenter());
      return fragment;
    }

    private UseCase getPreferencesUseCase() {
      return GetPreferencesUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetSubscriptionsUseCase(ComponentImpl component) {
      return component.getSubscriptionsUseCase();
    }

    private QaServerListDialogFragment injectQaServerListDialogFragment(QaServerListDialogFragment fragment) {
      QaServerListDialogFragmentInjector.injectPresenter(fragment, qaServerListPresenter());
      return fragment;
    }

    private UseCase updatePinFrequencyUseCase() {
      return UpdatePinFrequencyUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessDismissProfileReminderUseCase(ComponentImpl component) {
      return component.dismissProfileReminderUseCase();
    }

    private RecoverPinFragment injectRecoverPinFragment(RecoverPinFragment fragment) {
      RecoverPinFragmentInjector.injectPresenter(fragment, recoverPinPresenter());
      return fragment;
    }

    private UseCase getUserSettingsUseCase() {
      return GetUserSettingsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessSelectPersonUseCase(ComponentImpl component) {
      return component.selectPersonUseCase();
    }

    private RoutingActivity injectRoutingActivity(RoutingActivity activity) {
      RoutingActivityMembersInjector.injectPresenter(activity, routingPresenter());
      return activity;
    }

    private UseCase getContactsUseCase() {
      return GetContactsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetUserUseCase(ComponentImpl component) {
      return component.getUserUseCase();
    }

    private SettingsHandler injectSettingsHandler(SettingsHandler handler) {
      SettingsHandlerInjector.injectPresenter(handler, settingsPresenter());
      return handler;
    }

    private UseCase homePremisesUseCase() {
      return HomePremisesUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetPersonListUseCase(ComponentImpl component) {
      return component.getPersonListUseCase();
    }

    private SignInActivity injectSignInActivity(SignInActivity activity) {
      SignInActivityInjector.injectDataCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      SignInActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
      return activity;
    }

    private UseCase updateRegistrationStateUseCase() {
      return UpdateRegistrationStateUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetProfileRemindersUseCase(ComponentImpl component) {
      return component.getProfileRemindersUseCase();
    }

    private DynamicLocationDialog injectDynamicLocationDialog(DynamicLocationDialog dialog) {
      DynamicLocationDialogInjector.injectNavigator(dialog, (ActivityNavigator) activityNavigatorProvider.get());
      DynamicLocationDialogInjector.injectPresenter(dialog, dynamicLocationPresenter());
      return dialog;
    }

    private UseCase getPersonListUseCase() {
      return GetPersonListUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessGetIsUserAnonymousUseCase(ComponentImpl component) {
      return component.getIsUserAnonymousUseCase();
    }

    private SubscriptionBasedAlertsFragment injectSubscriptionBasedAlertsFragment(SubscriptionBasedAlertsFragment fragment) {
      SubscriptionFragmentInjector.injectDataCache(fragment, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      return fragment;
    }

    private UseCase getProfileRemindersUseCase() {
      return GetProfileRemindersUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessChangePasswordUseCase(ComponentImpl component) {
      return component.changePasswordUseCase();
    }

    private TerminalErrorActivity injectTerminalErrorActivity(TerminalErrorActivity activity) {
      TerminalErrorActivityMembersInjector.injectPresenter(activity, terminalErrorPresenter());
      return activity;
    }

    private UseCase resetSettingsUseCase() {
      return ResetSettingsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UseCase accessDeleteAccountUseCase(ComponentImpl component) {
      return component.deleteAccountUseCase();
    }

    private UserActivity injectUserActivity(UserActivity activity) {
      UserActivityInjector.injectDataCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      UserActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
      UserActivityInjector.injectPresenter(activity, userPresenter());
      return activity;
    }

    private UseCase getIsUserAnonymousUseCase() {
      return GetIsUserAnonymousUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static PermissionStatusChecker accessPermissionStatusChecker(ComponentImpl component) {
      return component.permissionStatusChecker();
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
      WelcomeActivityInjector.injectDataCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      WelcomeActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
      return activity;
    }

    private UseCase logoutUseCase() {
      return LogoutUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static SettingsDataRepository accessSettingsDataRepository(ComponentImpl component) {
      return component.settingsDataRepository();
    }

    private NotifierPresenter notifierPresenter() {
      return new NotifierPresenter(refreshTokenUseCase(), checkAuthenticationUseCase());
    }

    private UseCase updateUserUseCase() {
      return UpdateUserUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static SettingsPresenter accessSettingsPresenter(ComponentImpl component) {
      return component.settingsPresenter();
    }

    private InviteeListPresenter inviteeListPresenter() {
      return new InviteeListPresenter(getInviteeListUseCase(), removeInviteeUseCase());
    }

    private UseCase refreshTokenUseCase() {
      return RefreshTokenUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    static UserRepository accessUserRepository(ComponentImpl component) {
      return component.userRepository();
    }

    private InvitePersonPresenter invitePersonPresenter() {
      return new InvitePersonPresenter(invitePersonUseCase(), errorHandler());
    }

    private UseCase updateContactsUseCase() {
      return UpdateContactsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private AlertOptInPresenter alertOptInPresenter() {
      return new AlertOptInPresenter(permissionStatusChecker());
    }

    /**
     * Builds eight use cases, each on its own repository chain. Three run on
     * AuthenticationRepository (refresh token, authentication state, check authentication) and
     * five on UserRepository. That gives 8 ApiConnections, 3 AuthenticationDataRepositories and 5
     * UserDataRepositories for one LoadingActivity injection.
     */
    private LoadingPresenter loadingPresenter() {
      return new LoadingPresenter(refreshTokenUseCase(), getAuthenticationStateUseCase(), getStartupStateUseCase(),
          checkAppVersionUseCase(), shouldShowHibernationModalUseCase(), getPreferencesUseCase(), updateContactsUseCase(),
          checkAuthenticationUseCase());
    }

    private UseCase saveUserUseCase() {
      return SaveUserUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Built fresh on every call from four AppComponent objects. Repositories never share an
     * ApiConnection instance; they share only the context, file manager, data cache and http
     * client behind it.
     */
    private ApiConnection apiConnection() {
      return new ApiConnection(Preconditions.checkNotNullFromComponent(sharedComponent.context()),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()),
          Preconditions.checkNotNullFromComponent(sharedComponent.httpClient()));
    }

    /**
     * Fresh per call, with its own update-location use case. MainPresenter, FcmPresenter,
     * TerminalErrorPresenter, AlertsMapPresenter and LocationBroadcastReceiver each receive a
     * distinct LocationUpdateManager.
     */
    private LocationUpdateManager locationUpdateManager() {
      return new LocationUpdateManager(Preconditions.checkNotNullFromComponent(sharedComponent.context()),
          permissionStatusChecker(), updateLocationUseCase());
    }

    private UseCase changePasswordUseCase() {
      return ChangePasswordUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Argument order here (api, file manager, cache, context) differs from UserDataRepository's
     * (context, file manager, cache, serializer, api). Keep each call matched to its constructor.
     */
    private AuthenticationDataRepository authenticationDataRepository() {
      return new AuthenticationDataRepository(apiConnection(), Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()),
          Preconditions.checkNotNullFromComponent(sharedComponent.context()));
    }

    private LocationPermissionPresenter locationPermissionPresenter() {
      return new LocationPermissionPresenter(getUserSettingsUseCase(), enableNotificationsUseCase(), getLocationAlertsUseCase());
    }

    private UseCase deleteAccountUseCase() {
      return DeleteAccountUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Each call wraps a new AuthenticationDataRepository, built with its own ApiConnection.
     */
    private AuthenticationRepository authenticationRepository() {
      return AuthenticationRepositoryProvider.provide(authenticationModule, authenticationDataRepository());
    }

    private MainPresenter mainPresenter() {
      return new MainPresenter(getLocationUseCase(), getUserUseCase(), getUserSettingsUseCase(), enableNotificationsUseCase(),
          refreshTokenUseCase(), getAuthenticationStateUseCase(), checkAuthenticationUseCase(), updateContactsUseCase(),
          homePremisesUseCase(), getContactsUseCase(), sessionUseCase(), errorHandler(), permissionStatusChecker(),
          locationUpdateManager());
    }

    private UseCase updateLocationUseCase() {
      return UpdateLocationUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private PinDialogPresenter pinDialogPresenter() {
      return new PinDialogPresenter(savePinUseCase(), errorHandler());
    }

    private MorePresenter morePresenter() {
      return new MorePresenter(getIsUserAnonymousUseCase(), getUserSettingsUseCase(), shouldAllowProfileUpdateUseCase(),
          getRegistrationStateUseCase());
    }

    private UseCase enableNotificationsUseCase() {
      return EnableNotificationsUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Save-pin and get-pin use cases sit on different repositories: AuthenticationRepository and
     * UserRepository respectively.
     */
    private CreatePinPresenter createPinPresenter() {
      return new CreatePinPresenter(savePinUseCase(), getPinUseCase(), errorHandler());
    }

    private UseCase getLocationAlertsUseCase() {
      // Built on the settings repository, not the user repository, unlike most use cases in this
      // class.
      return GetLocationAlertsUseCaseFactory.provide(settingsUseCaseModule, settingsRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    /**
     * Holds only the AppComponent context and is rebuilt on every call.
     */
    private PermissionStatusChecker permissionStatusChecker() {
      return new PermissionStatusChecker(Preconditions.checkNotNullFromComponent(sharedComponent.context()));
    }

    /**
     * Verify-pin runs on AuthenticationRepository, should-show-pin on UserRepository.
     */
    private EnterPinPresenter enterPinPresenter() {
      return new EnterPinPresenter(verifyPinUseCase(), shouldShowPinUseCase(), errorHandler());
    }

    private UseCase shouldAllowProfileUpdateUseCase() {
      return ShouldAllowProfileUpdateUseCaseFactory.provide(authenticationModule, authenticationRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private PinFrequencyPresenter pinFrequencyPresenter() {
      return new PinFrequencyPresenter(getPinUseCase(), updatePinFrequencyUseCase(), getUserSettingsUseCase(), errorHandler());
    }

    /**
     * Each ErrorHandler carries its own logout use case. Presenters that take an ErrorHandler
     * therefore hold an AuthenticationRepository chain separate from the one behind their other
     * use cases.
     */
    private ErrorHandler errorHandler() {
      return new ErrorHandler(Preconditions.checkNotNullFromComponent(sharedComponent.context()), logoutUseCase());
    }

    private UseCase getStartupStateUseCase() {
      return GetStartupStateUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private ProfilePresenter profilePresenter() {
      return new ProfilePresenter(getProfileUseCase(), updateProfileUseCase(), deleteUserUseCase(), getContactsUseCase(),
          shouldAllowProfileUpdateUseCase(), errorHandler());
    }

    private FcmPresenter fcmPresenter() {
      // NotificationChannelMapper is created new for each presenter.
      return new FcmPresenter(getLocationUseCase(), getUserUseCase(), handlePushMessageUseCase(),
          new NotificationChannelMapper(), permissionStatusChecker(), locationUpdateManager());
    }

    private UseCase checkAppVersionUseCase() {
      return CheckAppVersionUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private PushFcmPresenter pushFcmPresenter() {
      // Two use cases run on UserRepository (location, push-token registration) plus push
      // handling, and one (refresh token) on AuthenticationRepository. Each has its own repository
      // instance.
      return new PushFcmPresenter(getLocationUseCase(), refreshTokenUseCase(), registerPushTokenUseCase(),
          handlePushMessageUseCase());
    }

    private ForgotPasswordPresenter forgotPasswordPresenter() {
      return new ForgotPasswordPresenter(resetPasswordUseCase(), errorHandler());
    }

    private UseCase getPinUseCase() {
      return GetPinUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private NotificationPermissionPresenter notificationPermissionPresenter() {
      return new NotificationPermissionPresenter(getUserSettingsUseCase(), enableNotificationsUseCase());
    }

    // The navigator is shared as a single instance built from the app context.
    private void initialize(AuthenticationModule authenticationModule, SettingsUseCaseModule settingsUseCaseModule,
        UseCaseModule useCaseModule, AppComponent appComponent) {
      // DoubleCheck builds the navigator on the first get() and returns that same object
      // afterwards, under a lock, so two threads asking at once still get one instance. The scope
      // is this ComponentImpl: a second build() makes a second navigator. Every dialog that takes
      // a navigator (hibernation info, location and notification permission, dynamic location,
      // alert opt-in) receives this one object.
      activityNavigatorProvider = DoubleCheck.provider(
          ActivityNavigatorFactory.create(contextProvider = new ContextProvider(appComponent)));
    }

    private UseCase getLocationUseCase() {
      return GetLocationUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private QaLoginPresenter qaLoginPresenter() {
      return new QaLoginPresenter(qaLoginUseCase());
    }

    private AlertOptInDialog injectAlertOptInDialog(AlertOptInDialog dialog) {
      AlertOptInDialogInjector.injectNavigator(dialog, (ActivityNavigator) activityNavigatorProvider.get());
      AlertOptInDialogInjector.injectPresenter(dialog, alertOptInPresenter());
      return dialog;
    }

    private UseCase saveAddressUseCase() {
      return SaveAddressUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private QaServerListPresenter qaServerListPresenter() {
      return new QaServerListPresenter(qaServerListUseCase());
    }

    private ApiManager injectApiManager(ApiManager manager) {
      ApiManagerMembersInjector.injectDataCache(manager, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      return manager;
    }

    private UseCase deleteAddressUseCase() {
      return DeleteAddressUseCaseFactory.provide(useCaseModule, userRepository(),
          Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor()),
          Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread()));
    }

    private RecoverPinPresenter recoverPinPresenter() {
      return new RecoverPinPresenter(recoverPinUseCase(), errorHandler());
    }

    @Override
    public void inject(MySmart911Application2 application) {
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(ApiManager manager) {
      injectApiManager(manager);
    }

    @Override
    public void inject(LocationPermissionDialog dialog) {
      injectLocationPermissionDialog(dialog);
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    @Override
    public void inject(CreatePinFragment fragment) {
      injectCreatePinFragment(fragment);
    }

    @Override
    public void inject(QaLoginDialogFragment fragment) {
      injectQaLoginDialogFragment(fragment);
    }

    @Override
    public void inject(AlertOptInDialog dialog) {
      injectAlertOptInDialog(dialog);
    }

    @Override
    public void inject(EnterPinDialogFragment fragment) {
      injectEnterPinDialogFragment(fragment);
    }

    @Override
    public void inject(PinActivity activity) {
      injectPinActivity(activity);
    }

    /**
     * Returns a new factory holding this component on every call. Inbox components created through
     * it read the user repository and threads back from this component.
     */
    @Override
    public InboxComponent.Factory inboxComponentFactory() {
      return new InboxComponentFactory(componentImpl);
    }

    @Override
    public void inject(NotificationPermissionDialog dialog) {
      injectNotificationPermissionDialog(dialog);
    }

    /**
     * New factory per call. Registration components built from it take their AuthenticationModule
     * and data repository from this component.
     */
    @Override
    public RegistrationComponent.Factory registrationComponentFactory() {
      return new RegistrationComponentFactory(componentImpl);
    }

    /**
     * New factory per call. Settings components built from it take their SettingsUseCaseModule,
     * data repository and settings presenter from this component.
     */
    @Override
    public SettingsComponent.Factory settingsComponentFactory() {
      return new SettingsComponentFactory(componentImpl);
    }

    @Override
    public void inject(TerminalErrorActivity activity) {
      injectTerminalErrorActivity(activity);
    }

    @Override
    public void inject(AppUpdateFragment fragment) {
      injectAppUpdateFragment(fragment);
    }

    @Override
    public void inject(DynamicLocationDialog dialog) {
      injectDynamicLocationDialog(dialog);
    }

    @Override
    public void inject(InviteeListFragment fragment) {
      injectInviteeListFragment(fragment);
    }

    @Override
    public void inject(ReceivePinFragment fragment) {
    }

    @Override
    public void inject(UserActivity activity) {
      injectUserActivity(activity);
    }

    @Override
    public void inject(EnterPinFragment fragment) {
      injectEnterPinFragment(fragment);
    }

    @Override
    public void inject(CreateAccountActivity activity) {
      injectCreateAccountActivity(activity);
    }

    @Override
    public void inject(ProfileWebView view) {
      injectProfileWebView(view);
    }

    @Override
    public void inject(LoadingActivity activity) {
      injectLoadingActivity(activity);
    }

    @Override
    public void inject(SettingsHandler handler) {
      injectSettingsHandler(handler);
    }

    @Override
    public void inject(PersonActivity activity) {
      injectPersonActivity(activity);
    }

    @Override
    public void inject(NotifierHost host) {
      injectNotifierHost(host);
    }

    @Override
    public void inject(PinFrequencyFragment fragment) {
      injectPinFrequencyFragment(fragment);
    }

    @Override
    public void inject(SubscriptionBasedAlertsFragment fragment) {
      injectSubscriptionBasedAlertsFragment(fragment);
    }

    @Override
    public void inject(PinFragment fragment) {
      injectPinFragment(fragment);
    }

    @Override
    public void inject(QaServerListDialogFragment fragment) {
      injectQaServerListDialogFragment(fragment);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    @Override
    public void inject(HibernationInfoDialog dialog) {
      injectHibernationInfoDialog(dialog);
    }

    @Override
    public void inject(RecoverPinFragment fragment) {
      injectRecoverPinFragment(fragment);
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * New factory per call. Alerts components built from it take their ApiConnection, file manager
     * and threads from this component.
     */
    @Override
    public AlertsComponent.Factory alertsComponentFactory() {
      return new AppComponent2.AlertsComponentFactory(componentImpl);
    }

    @Override
    public void inject(FcmService service) {
      injectFcmService(service);
    }

    @Override
    public void inject(RoutingActivity activity) {
      injectRoutingActivity(activity);
    }

    @Override
    public void inject(PushFcmService service) {
      injectPushFcmService(service);
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    @Override
    public void inject(PinDialogFragment fragment) {
      injectPinDialogFragment(fragment);
    }

    @Override
    public void inject(InvitePersonFragment fragment) {
      injectInvitePersonFragment(fragment);
    }

    @Override
    public void inject(LocationBroadcastReceiver receiver) {
      injectLocationBroadcastReceiver(receiver);
    }

    /**
     * Adapts AppComponent.context() to a Provider so the navigator factory can take it as a
     * dependency.
     */
    private static final class ContextProvider implements Provider {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // Reads the context on every get(). Throws NullPointerException if AppComponent returns
        // null.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }
  }

  /**
   * Use cases here are built with the parent's AuthenticationModule and a repository wrapping a
   * new AuthenticationDataRepository from the parent. getRegistrationStateUseCase,
   * resetPasswordUseCase, updateRegistrationStateUseCase and sessionUseCase have the same wiring
   * as the parent's methods of the same names. They are separate code, though, so an edit to one
   * does not reach the other.
   */
  private static final class RegistrationComponentImpl implements RegistrationComponent {
    private final RegistrationComponentImpl registrationComponentImpl = this;
    private final ComponentImpl componentImpl;

    private RegistrationComponentImpl(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    private PhoneNumberFragment injectPhoneNumberFragment(PhoneNumberFragment fragment) {
      PhoneNumberFragmentInjector.injectPresenter(fragment, phoneNumberPresenter());
      return fragment;
    }

    private ProfileReminderFragment injectProfileReminderFragment(ProfileReminderFragment fragment) {
      ProfileReminderFragmentInjector.injectPresenter(fragment, profileReminderPresenter());
      return fragment;
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity activity) {
      RegistrationActivityMembersInjector.injectPresenter(activity, registrationPresenter());
      return activity;
    }

    private ResendConfirmationCodeFragment injectResendConfirmationCodeFragment(ResendConfirmationCodeFragment fragment) {
      ResendConfirmationCodeFragmentInjector.injectPresenter(fragment, resendConfirmationCodePresenter());
      return fragment;
    }

    private SelectPersonFragment injectSelectPersonFragment(SelectPersonFragment fragment) {
      SelectPersonFragmentInjector.injectPresenter(fragment, selectPersonPresenter());
      return fragment;
    }

    private SignInFragment injectSignInFragment(SignInFragment fragment) {
      SignInFragmentInjector.injectPresenter(fragment, signInPresenter());
      return fragment;
    }

    private VerifyPhoneNumberFragment injectVerifyPhoneNumberFragment(VerifyPhoneNumberFragment fragment) {
      VerifyPhoneNumberFragmentInjector.injectPresenter(fragment, verifyPhoneNumberPresenter());
      return fragment;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment fragment) {
      WelcomeFragmentInjector.injectPresenter(fragment, welcomePresenter());
      return fragment;
    }

    private JoinAccountPresenter joinAccountPresenter() {
      return new JoinAccountPresenter(joinAccountUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    /**
     * Adding an address during registration runs on AuthenticationRepository, separate from the
     * parent's save-address use case on UserRepository.
     */
    private UseCase addAddressUseCase() {
      return AddAddressUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase addNewUserUseCase() {
      return AddNewUserUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase registerUseCase() {
      return RegisterUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase confirmAddressLocationUseCase() {
      return ConfirmAddressLocationUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    /**
     * Used by six presenters in this component. Each presenter gets its own instance.
     */
    private UseCase getRegistrationStateUseCase() {
      return GetRegistrationStateUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase signInUseCase() {
      return SignInUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase resetPasswordUseCase() {
      return ResetPasswordUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase updateRegistrationStateUseCase() {
      return UpdateRegistrationStateUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    /**
     * Repository goes last, matching SessionUseCaseFactory's parameter order as in
     * ComponentImpl.sessionUseCase().
     */
    private UseCase sessionUseCase() {
      return SessionUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()),
          authenticationRepository());
    }

    private UseCase welcomeUseCase() {
      return WelcomeUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase joinAccountUseCase() {
      return JoinAccountUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase resendConfirmationCodeUseCase() {
      return ResendConfirmationCodeUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase confirmAddressUseCase() {
      return ConfirmAddressUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase sendVerificationCodeUseCase() {
      return SendVerificationCodeUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase verifyCodeUseCase() {
      return VerifyCodeUseCaseFactory.provide(ComponentImpl.accessAuthenticationModule(componentImpl), authenticationRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private PhoneNumberPresenter phoneNumberPresenter() {
      return new PhoneNumberPresenter(sendVerificationCodeUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private ProfileReminderPresenter profileReminderPresenter() {
      // Mixes user-repository use cases borrowed from the parent (profile reminders, dismiss
      // reminder) with a registration-state use case built here on AuthenticationRepository.
      return new ProfileReminderPresenter(ComponentImpl.accessGetProfileRemindersUseCase(componentImpl),
          getRegistrationStateUseCase(), ComponentImpl.accessDismissProfileReminderUseCase(componentImpl),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private RegistrationPresenter registrationPresenter() {
      return new RegistrationPresenter(updateRegistrationStateUseCase(), ComponentImpl.accessGetLocationUseCase(componentImpl),
          ComponentImpl.accessGetUserUseCase(componentImpl));
    }

    private ResendConfirmationCodePresenter resendConfirmationCodePresenter() {
      return new ResendConfirmationCodePresenter(resendConfirmationCodeUseCase(), sendVerificationCodeUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private SelectPersonPresenter selectPersonPresenter() {
      // Person list and select-person come from the parent on UserRepository. Registration state
      // is built here on AuthenticationRepository.
      return new SelectPersonPresenter(ComponentImpl.accessGetPersonListUseCase(componentImpl), getRegistrationStateUseCase(),
          ComponentImpl.accessSelectPersonUseCase(componentImpl), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private SignInPresenter signInPresenter() {
      return new SignInPresenter(signInUseCase(), getRegistrationStateUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private VerifyPhoneNumberPresenter verifyPhoneNumberPresenter() {
      return new VerifyPhoneNumberPresenter(verifyCodeUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private WelcomePresenter welcomePresenter() {
      return new WelcomePresenter(updateRegistrationStateUseCase(), sessionUseCase(), welcomeUseCase(),
          getRegistrationStateUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private AddAddressPresenter addAddressPresenter() {
      return new AddAddressPresenter(addAddressUseCase(), getRegistrationStateUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private AddNewPersonPresenter addNewPersonPresenter() {
      return new AddNewPersonPresenter(addNewUserUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    /**
     * Same wiring as ComponentImpl.authenticationRepository(). Each call wraps a new
     * AuthenticationDataRepository and therefore a new ApiConnection.
     */
    private AuthenticationRepository authenticationRepository() {
      return AuthenticationRepositoryProvider.provide(ComponentImpl.accessAuthenticationModule(componentImpl),
          ComponentImpl.accessAuthenticationDataRepository(componentImpl));
    }

    private ConfirmAddressPresenter confirmAddressPresenter() {
      return new ConfirmAddressPresenter(confirmAddressUseCase(), getRegistrationStateUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private ConfirmAddressLocationPresenter confirmAddressLocationPresenter() {
      return new ConfirmAddressLocationPresenter(confirmAddressLocationUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    /**
     * Reset-password and register use cases share no repository instance, although both wrap
     * AuthenticationRepository.
     */
    private CreateAccountPresenter createAccountPresenter() {
      return new CreateAccountPresenter(resetPasswordUseCase(), registerUseCase(), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private AddAddressFragment injectAddAddressFragment(AddAddressFragment fragment) {
      AddAddressFragmentInjector.injectPresenter(fragment, addAddressPresenter());
      return fragment;
    }

    private AddNewPersonFragment injectAddNewPersonFragment(AddNewPersonFragment fragment) {
      AddNewPersonFragmentInjector.injectPresenter(fragment, addNewPersonPresenter());
      return fragment;
    }

    private ConfirmAddressFragment injectConfirmAddressFragment(ConfirmAddressFragment fragment) {
      ConfirmAddressFragmentInjector.injectPresenter(fragment, confirmAddressPresenter());
      return fragment;
    }

    private ConfirmAddressLocationFragment injectConfirmAddressLocationFragment(ConfirmAddressLocationFragment fragment) {
      ConfirmAddressLocationFragmentInjector.injectPresenter(fragment, confirmAddressLocationPresenter());
      return fragment;
    }

    private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment fragment) {
      CreateAccountFragmentInjector.injectPresenter(fragment, createAccountPresenter());
      return fragment;
    }

    private JoinAccountFragment injectJoinAccountFragment(JoinAccountFragment fragment) {
      JoinAccountFragmentInjector.injectPresenter(fragment, joinAccountPresenter());
      return fragment;
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    @Override
    public void inject(AddNewPersonFragment fragment) {
      injectAddNewPersonFragment(fragment);
    }

    @Override
    public void inject(PhoneNumberFragment fragment) {
      injectPhoneNumberFragment(fragment);
    }

    @Override
    public void inject(VerifyPhoneNumberFragment fragment) {
      injectVerifyPhoneNumberFragment(fragment);
    }

    @Override
    public void inject(ProfileReminderFragment fragment) {
      injectProfileReminderFragment(fragment);
    }

    @Override
    public void inject(CreateAccountFragment fragment) {
      injectCreateAccountFragment(fragment);
    }

    @Override
    public void inject(ConfirmAddressFragment fragment) {
      injectConfirmAddressFragment(fragment);
    }

    @Override
    public void inject(SignInFragment fragment) {
      injectSignInFragment(fragment);
    }

    @Override
    public void inject(ResendConfirmationCodeFragment fragment) {
      injectResendConfirmationCodeFragment(fragment);
    }

    @Override
    public void inject(SelectPersonFragment fragment) {
      injectSelectPersonFragment(fragment);
    }

    @Override
    public void inject(JoinAccountFragment fragment) {
      injectJoinAccountFragment(fragment);
    }

    @Override
    public void inject(ConfirmAddressLocationFragment fragment) {
      injectConfirmAddressLocationFragment(fragment);
    }

    @Override
    public void inject(AddAddressFragment fragment) {
      injectAddAddressFragment(fragment);
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }
  }

  /**
   * Settings use cases are built here on a repository from the parent's SettingsUseCaseModule and
   * a new SettingsDataRepository. The presenters also borrow use cases and the ErrorHandler
   * through ComponentImpl.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;
    private final ComponentImpl componentImpl;

    private SettingsComponentImpl(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    private RemoveAccountPresenter removeAccountPresenter() {
      return new RemoveAccountPresenter(ComponentImpl.accessDeleteAccountUseCase(componentImpl),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    /**
     * Same wiring as ComponentImpl.settingsRepository(). Each call builds a new
     * SettingsDataRepository and ApiConnection.
     */
    private SettingsRepository settingsRepository() {
      return SettingsRepositoryFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl),
          ComponentImpl.accessSettingsDataRepository(componentImpl));
    }

    private SubscriptionBasedAlertsPresenter subscriptionBasedAlertsPresenter() {
      return new SubscriptionBasedAlertsPresenter(getSubscriptionAlertsUseCase(),
          ComponentImpl.accessGetSubscriptionsUseCase(componentImpl), updateSubscriptionsUseCase(),
          ComponentImpl.accessGetIsUserAnonymousUseCase(componentImpl), new AlertPreferenceMapper(),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private UpdatePasswordPresenter updatePasswordPresenter() {
      return new UpdatePasswordPresenter(ComponentImpl.accessChangePasswordUseCase(componentImpl),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private AccountSettingsPresenter accountSettingsPresenter() {
      return new AccountSettingsPresenter(getSettingsUseCase(), saveSettingsUseCase(),
          ComponentImpl.accessGetIsUserAnonymousUseCase(componentImpl), new AccountSettingsMapper(),
          ComponentImpl.accessErrorHandler(componentImpl));
    }

    private AlertPreferencePresenter alertPreferencePresenter() {
      return new AlertPreferencePresenter(getAlertPreferenceUseCase());
    }

    private AcccountSettingsFragment injectAccountSettingsFragment(AcccountSettingsFragment fragment) {
      AccountSettingsFragmentInjector.injectPresenter(fragment, accountSettingsPresenter());
      return fragment;
    }

    /**
     * BePreparedDialog and OptInAlertDialog are wired the same way. Each injection gets its own
     * AlertPreferencePresenter.
     */
    private BePreparedDialog injectBePreparedDialog(BePreparedDialog dialog) {
      BePreparedDialogInjector.injectPresenter(dialog, alertPreferencePresenter());
      return dialog;
    }

    private LocationBasedAlertsFragment injectLocationBasedAlertsFragment(LocationBasedAlertsFragment fragment) {
      LocationBasedAlertsFragmentInjector.injectPresenter(fragment, locationBasedAlertsPresenter());
      return fragment;
    }

    private OptInAlertDialog injectOptInAlertDialog(OptInAlertDialog dialog) {
      OptInAlertDialogInjector.injectPresenter(dialog, alertPreferencePresenter());
      return dialog;
    }

    private RemoveAccountFragment injectRemoveAccountFragment(RemoveAccountFragment fragment) {
      RemoveAccountFragmentInjector.injectPresenter(fragment, removeAccountPresenter());
      return fragment;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
      // Gets a SettingsPresenter built by the parent, the same type SettingsHandler receives in
      // ComponentImpl, but a distinct instance per injection.
      SettingsFragmentInjector.injectPresenter(fragment, ComponentImpl.accessSettingsPresenter(componentImpl));
      return fragment;
    }

    /**
     * Fully qualified because a different class with the same simple name, from
     * views.settings.subscription, is imported and injected by ComponentImpl with a data cache.
     * This one, from fragments.settings, receives a presenter instead. Mixing the two up changes
     * which inject overload a caller reaches.
     */
    private com.ixvirio.mysmart911.fragments.settings.SubscriptionBasedAlertsFragment injectSubscriptionBasedAlertsFragment(
        com.ixvirio.mysmart911.fragments.settings.SubscriptionBasedAlertsFragment fragment) {
      SubscriptionBasedAlertsFragmentInjector.injectPresenter(fragment, subscriptionBasedAlertsPresenter());
      return fragment;
    }

    private UpdatePasswordFragment injectUpdatePasswordFragment(UpdatePasswordFragment fragment) {
      UpdatePasswordFragmentInjector.injectPresenter(fragment, updatePasswordPresenter());
      return fragment;
    }

    private LocationBasedAlertsPresenter locationBasedAlertsPresenter() {
      return new LocationBasedAlertsPresenter(updateLocationAlertsUseCase(), getLocationAlertsUseCase(),
          ComponentImpl.accessPermissionStatusChecker(componentImpl), ComponentImpl.accessErrorHandler(componentImpl));
    }

    private UseCase saveSettingsUseCase() {
      return SaveSettingsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl), settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getAlertPreferenceUseCase() {
      return GetAlertPreferenceUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl), settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase updateSubscriptionsUseCase() {
      return UpdateSubscriptionsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl),
          settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    /**
     * Same wiring as ComponentImpl.getLocationAlertsUseCase(), kept as separate code here.
     */
    private UseCase getLocationAlertsUseCase() {
      return GetLocationAlertsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl), settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase updateLocationAlertsUseCase() {
      return UpdateLocationAlertsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl),
          settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getSubscriptionAlertsUseCase() {
      return GetSubscriptionAlertsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl),
          settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getSettingsUseCase() {
      return GetSettingsUseCaseFactory.provide(ComponentImpl.accessSettingsUseCaseModule(componentImpl), settingsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    @Override
    public void inject(BePreparedDialog dialog) {
      injectBePreparedDialog(dialog);
    }

    @Override
    public void inject(UpdatePasswordFragment fragment) {
      injectUpdatePasswordFragment(fragment);
    }

    /**
     * Takes the fragments.settings type. ComponentImpl.inject(SubscriptionBasedAlertsFragment)
     * takes the views.settings.subscription type, so each fragment class gets only its own
     * members.
     */
    @Override
    public void inject(com.ixvirio.mysmart911.fragments.settings.SubscriptionBasedAlertsFragment fragment) {
      injectSubscriptionBasedAlertsFragment(fragment);
    }

    @Override
    public void inject(RemoveAccountFragment fragment) {
      injectRemoveAccountFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(LocationBasedAlertsFragment fragment) {
      injectLocationBasedAlertsFragment(fragment);
    }

    @Override
    public void inject(AcccountSettingsFragment fragment) {
      injectAccountSettingsFragment(fragment);
    }

    @Override
    public void inject(OptInAlertDialog dialog) {
      injectOptInAlertDialog(dialog);
    }
  }

  /**
   * Keeps the AlertsModule passed to its factory. That module decides the alerts repository and
   * all three use cases below.
   */
  private static final class AlertsComponentImpl implements AlertsComponent {
    private final AlertsComponentImpl alertsComponentImpl = this;
    private final ComponentImpl componentImpl;
    private final AlertsModule alertsModule;

    private AlertsComponentImpl(ComponentImpl componentImpl, AlertsModule alertsModule) {
      this.componentImpl = componentImpl;
      this.alertsModule = alertsModule;
    }

    /**
     * Permission checker, location update manager and error handler are built by the parent. Each
     * is a new instance for this presenter.
     */
    private AlertsMapPresenter alertsMapPresenter() {
      return new AlertsMapPresenter(publicAlertsUseCase(), publicAlertsShapeUseCase(), alertDetailsUseCase(),
          new PublicAlertsMapper(), ComponentImpl.accessPermissionStatusChecker(componentImpl),
          ComponentImpl.accessLocationUpdateManager(componentImpl), ComponentImpl.accessErrorHandler(componentImpl));
    }

    /**
     * New ApiConnection, taken from the parent, and a new AlertShapeDataModelMapper on every call.
     */
    private AlertsDataRepository alertsDataRepository() {
      return new AlertsDataRepository(ComponentImpl.accessApiConnection(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).fileManager()),
          new AlertShapeDataModelMapper());
    }

    private AlertsRepository alertsRepository() {
      return AlertsRepositoryFactory.provide(alertsModule, alertsDataRepository());
    }

    private AlertsMapFragment injectAlertsMapFragment(AlertsMapFragment fragment) {
      AlertsMapFragmentInjector.injectPresenter(fragment, alertsMapPresenter());
      return fragment;
    }

    private UseCase publicAlertsShapeUseCase() {
      return PublicAlertsShapeUseCaseFactory.provide(alertsModule, alertsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase publicAlertsUseCase() {
      return PublicAlertsUseCaseFactory.provide(alertsModule, alertsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase alertDetailsUseCase() {
      return AlertDetailsUseCaseFactory.provide(alertsModule, alertsRepository(),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    @Override
    public void inject(AlertsMapFragment fragment) {
      injectAlertsMapFragment(fragment);
    }
  }

  /**
   * Keeps the InboxModule passed to its factory. Every use case runs on the parent's
   * UserRepository, rebuilt for each use case.
   */
  private static final class InboxComponentImpl implements InboxComponent {
    private final InboxComponentImpl inboxComponentImpl = this;
    private final ComponentImpl componentImpl;
    private final InboxModule inboxModule;

    private InboxComponentImpl(ComponentImpl componentImpl, InboxModule inboxModule) {
      this.componentImpl = componentImpl;
      this.inboxModule = inboxModule;
    }

    private InboxDetailsMapPresenter inboxDetailsMapPresenter() {
      return new InboxDetailsMapPresenter(getPublicMessageUseCase(), getMapInfoUseCase(), updateMapInfoUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl), ComponentImpl.accessPermissionStatusChecker(componentImpl));
    }

    private InboxDetailsPresenter inboxDetailsPresenter() {
      // Seven use cases, each with its own UserRepository chain. getPublicMessage, getInboxMessage
      // and getMapInfo are distinct instances from the ones given to the other two inbox
      // presenters.
      return new InboxDetailsPresenter(getHomePageUseCase(), getPublicMessageUseCase(), getInboxMessageUseCase(),
          getMapInfoUseCase(), deleteInboxMessageUseCase(), updateInboxMessageUseCase(), removeInboxFilesUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl), ComponentImpl.accessPermissionStatusChecker(componentImpl));
    }

    private InboxPresenter inboxPresenter() {
      return new InboxPresenter(getInboxMessagesUseCase(), getInboxMessageUseCase(),
          ComponentImpl.accessErrorHandler(componentImpl), new InboxMessageMapper());
    }

    private InboxDetailsFragment injectInboxDetailsFragment(InboxDetailsFragment fragment) {
      InboxDetailsFragmentInjector.injectPresenter(fragment, inboxDetailsPresenter());
      return fragment;
    }

    private InboxDetailsMapFragment injectInboxDetailsMapFragment(InboxDetailsMapFragment fragment) {
      InboxDetailsMapFragmentInjector.injectPresenter(fragment, inboxDetailsMapPresenter());
      return fragment;
    }

    private InboxFragment injectInboxFragment(InboxFragment fragment) {
      InboxFragmentInjector.injectPresenter(fragment, inboxPresenter());
      return fragment;
    }

    private UseCase deleteInboxMessageUseCase() {
      return DeleteInboxMessageUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getInboxMessageUseCase() {
      return GetInboxMessageUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getHomePageUseCase() {
      return GetHomePageUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getMapInfoUseCase() {
      return GetMapInfoUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getInboxMessagesUseCase() {
      return GetInboxMessagesUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase updateInboxMessageUseCase() {
      return UpdateInboxMessageUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase removeInboxFilesUseCase() {
      return RemoveInboxFilesUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase updateMapInfoUseCase() {
      return UpdateMapInfoUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    private UseCase getPublicMessageUseCase() {
      return GetPublicMessageUseCaseFactory.provide(inboxModule, ComponentImpl.accessUserRepository(componentImpl),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).threadExecutor()),
          Preconditions.checkNotNullFromComponent(ComponentImpl.accessAppComponent(componentImpl).postExecutionThread()));
    }

    @Override
    public void inject(InboxDetailsMapFragment fragment) {
      injectInboxDetailsMapFragment(fragment);
    }

    @Override
    public void inject(InboxFragment fragment) {
      injectInboxFragment(fragment);
    }

    @Override
    public void inject(InboxDetailsFragment fragment) {
      injectInboxDetailsFragment(fragment);
    }
  }

  private static final class RegistrationComponentFactory implements RegistrationComponent.Factory {
    private final ComponentImpl componentImpl;

    private RegistrationComponentFactory(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public RegistrationComponent create(AuthenticationModule module) {
      // A null module throws NullPointerException here.
      Preconditions.checkNotNull(module);
      return new RegistrationComponentImpl(componentImpl);
    }
  }

  private static final class SettingsComponentFactory implements SettingsComponent.Factory {
    private final ComponentImpl componentImpl;

    private SettingsComponentFactory(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public SettingsComponent create(SettingsUseCaseModule module) {
      // A null module throws NullPointerException here.
      Preconditions.checkNotNull(module);
      return new SettingsComponentImpl(componentImpl);
    }
  }

  private static final class AlertsComponentFactory implements AlertsComponent.Factory {
    private final ComponentImpl componentImpl;

    private AlertsComponentFactory(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public AlertsComponent create(AlertsModule module) {
      // A null module throws NullPointerException. Otherwise the module is stored in the new
      // component and used for every alerts binding.
      Preconditions.checkNotNull(module);
      return new AlertsComponentImpl(componentImpl, module);
    }
  }

  private static final class InboxComponentFactory implements InboxComponent.Factory {
    private final ComponentImpl componentImpl;

    private InboxComponentFactory(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public InboxComponent create(InboxModule module) {
      // A null module throws NullPointerException. Otherwise the module is stored in the new
      // component and used for every inbox use case.
      Preconditions.checkNotNull(module);
      return new InboxComponentImpl(componentImpl, module);
    }
  }
}
