/*
 * Builds the object graph for the app's activities, fragments, dialogs, services and one broadcast
 * receiver. Each inject method assembles a presenter or other collaborator and hands it to a
 * static injector or a public field on the target. A presenter is built from use cases, and each
 * use case from a module, a repository and the two executor objects. ComponentImpl serves the
 * top-level targets and creates the four sub-components on demand; they keep a reference back to
 * it and call its package-private accessors for repositories, executors, the error mapper and the
 * permission helpers. Only the navigator is cached, so each injection builds new repositories,
 * connections and use cases, and long-lived objects are only read from the AppComponent given to
 * the builder.
 */
package app.di;

import android.content.Context;

import accountsettings.AccountPresenter;
import accountsettings.AccountSettingsPresenter;
import accountsettings.AppIntegrityPresenter;
import accountsettings.AppStartPresenter;
import accountsettings.AppUpdatePresenter;
import accountsettings.CreatePinPresenter;
import accountsettings.CreatePinPresenter2;
import accountsettings.DevicePresenter;
import accountsettings.ForgotPasswordPresenter;
import accountsettings.InvitePersonPresenter;
import accountsettings.InviteeListPresenter;
import accountsettings.LocationStatusPresenter;
import accountsettings.NotificationPresenter;
import accountsettings.PinFrequencyPresenter;
import accountsettings.ProfilePresenter;
import accountsettings.QaSettingsPresenter;
import accountsettings.QaSwitchServerPresenter;
import accountsettings.RecoverPinPresenter;
import accountsettings.RemoveAccountPresenter;
import accountsettings.SubscriptionAlertsPresenter;
import accountsettings.SwitchQaServerPresenter;
import accountsettings.UpdatePasswordPresenter;
import accountsettings.VerifyPinPresenter;
import alerts.PublicAlertsMapper;
import app.alerts.AlertsMapFragmentInjector;
import app.di2.AlertsModule;
import app.di2.AuthenticationModule;
import app.di2.SettingsUseCaseModule;
import app.di2.UseCaseModule;
import app.di2.UserUseCaseFactory;
import app.dialogs.AppUpdateFragment;
import app.dialogs.AppUpdateFragmentMembersInjector;
import app.dialogs.InviteeListFragment;
import app.dialogs.PinDialogFragment;
import app.dialogs.PinDialogFragment2;
import app.dialogs.PinDialogFragmentMembersInjector;
import app.dialogs.PinDialogMembersInjector;
import app.dialogs.PresenterInjector;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaLoginDialogMembersInjector;
import app.dialogs.QaServerListDialogFragment;
import app.dialogs.QaServerListDialogMembersInjector;
import app.inbox3.InboxPresenter;
import app.inbox3.InboxPresenter2;
import app.inbox3.InboxPresenter3;
import app.injection.FcmServiceInjector;
import app.location.LocationBroadcastReceiverInjector;
import app.main.MainPresenter;
import app.main.PublicAlertsPresenter;
import app.mapping.AccountSettingsMapper;
import app.mapping.AlertPreferenceMapper;
import app.mapping.InboxMessageMapper;
import app.mapping.NotificationChannelMapper;
import app.navigation.CreatePinFragmentInjector;
import app.navigation.EnterPinFragmentInjector;
import app.navigation.ForgotPasswordFragmentInjector;
import app.navigation.InboxDetailsFragmentInjector;
import app.navigation.InvitePersonFragmentInjector;
import app.navigation.LocationBasedAlertsFragmentInjector;
import app.navigation.MoreFragmentInjector;
import app.navigation.ProfileFragmentInjector;
import app.navigation.RecoverPinFragmentInjector;
import app.navigation.SettingsFragmentInjector;
import app.navigation2.ActivityNavigator;
import app.navigation2.ActivityNavigatorFactory;
import app.navigation3.MainActivityMembersInjector;
import app.navigation3.RegistrationActivityMembersInjector;
import app.navigation3.RoutingActivityMembersInjector;
import app.navigation3.TerminalErrorActivityMembersInjector;
import app.onboarding.dialogs.AlertOptInDialog;
import app.onboarding.dialogs.AlertOptInDialogMembersInjector;
import app.onboarding.dialogs.BePreparedDialog;
import app.onboarding.dialogs.HibernationInfoDialog;
import app.onboarding.dialogs.HibernationInfoDialogMembersInjector;
import app.onboarding.dialogs.LocationPermissionDialog;
import app.onboarding.dialogs.LocationPermissionDialog2;
import app.onboarding.dialogs.LocationPermissionDialogInjector;
import app.onboarding.dialogs.LocationPermissionDialogMembersInjector;
import app.onboarding.dialogs.NotificationPermissionDialog;
import app.onboarding.dialogs.NotificationPermissionDialogInjector;
import app.onboarding.dialogs.OptInAlertDialog;
import app.onboarding.dialogs.OptInAlertDialogInjector;
import app.onboarding.dialogs.PrepareDialogInjector;
import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;
import app.presenter.AlertOptBarPresenter;
import app.presenter.LocationPermissionPresenter;
import app.presenter.NotificationPermissionPresenter;
import app.presenters.AddAddressPresenter;
import app.presenters.AddNewUserPresenter;
import app.presenters.CarrierPresenter;
import app.presenters.CreateAccountPresenter;
import app.presenters.GeoAddressPresenter;
import app.presenters.JoinAccountPresenter;
import app.presenters.ProfileRemindersPresenter;
import app.presenters.RegistrationPresenter;
import app.presenters.SaveAddressPresenter;
import app.presenters.SignInPresenter;
import app.presenters.UserListPresenter;
import app.presenters.VerifyPhoneNumberPresenter;
import app.presenters.VerifyPhoneNumberPresenter2;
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
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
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
import com.ixvirio.mysmart911.fragments.settings.SubscriptionBasedAlertsFragment;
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
import com.ixvirio.mysmart911.views.pin.CreatePinFragment2;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import com.ixvirio.mysmart911.views.pin.PinActivityCacheInjector;
import com.ixvirio.mysmart911.views.pin.UseCaseInjector;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivityInjector;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import com.ixvirio.mysmart911.views.start_up.PresenterBinder;
import com.ixvirio.mysmart911.views.user.ProfileWebView;
import com.ixvirio.mysmart911.views.user.ProfileWebViewInjector;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivityInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import error.ErrorMessageMapper;
import javax.inject.Provider;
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

/**
 * Entry point: builder(), then applicationComponent(AppComponent), then build() returns a
 * MainComponent backed by ComponentImpl. The registration, settings, alerts and inbox components
 * are reachable only through the factories that ComponentImpl hands out. Each of them reads shared
 * objects back through ComponentImpl.
 */
public abstract class AppComponent2 {

  /**
   * Each call gives a separate Builder, so settings made on one never reach another. The
   * constructor is private, so this is the only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules and the parent component until build(). A field stays null until its setter
   * or build() fills it.
   */
  public static final class Builder {
    private AuthenticationModule authenticationModule;
    private SettingsUseCaseModule settingsUseCaseModule;
    private UseCaseModule useCaseModule;
    /**
     * The parent graph that every shared object is read from. It is the one input that build()
     * refuses to run without.
     */
    private AppComponent sharedComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so passing null
     * fails here rather than at build(). A second call replaces the first value.
     */
    public Builder applicationComponent(AppComponent appComponent) {
      this.sharedComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional: a module passed here replaces the default that build() would create. Null is
     * rejected with NullPointerException, so an earlier setting cannot be cleared back to the
     * default.
     */
    public Builder authenticationModule(AuthenticationModule module) {
      this.authenticationModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Modules left unset are replaced by new default instances. SettingsUseCaseModule and
     * UseCaseModule have no setter, so they are always the defaults. AppComponent has no default:
     * checkBuilderRequirement throws IllegalStateException when applicationComponent was not
     * called.
     */
    public MainComponent build() {
      // The defaults are written back into the builder fields. A second build() call therefore
      // reuses these same module instances, but it still yields a separate ComponentImpl with its
      // own navigator.
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (settingsUseCaseModule == null) {
        this.settingsUseCaseModule = new SettingsUseCaseModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      // This check runs after the defaults are filled in. A builder without a parent has already
      // had its module fields set by the time IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(sharedComponent, AppComponent.class);
      // The constructor takes the authentication, settings and use-case modules, then the parent.
      // The three modules are distinct types, so a wrong order would not compile.
      return new ComponentImpl(authenticationModule, settingsUseCaseModule, useCaseModule, sharedComponent);
    }
  }

  /**
   * Only the navigator is cached; every other accessor here builds a fresh object graph on each
   * call. Anything these objects must share has to come from AppComponent (data cache, file
   * manager, http client, executors), because nothing built here is reused between calls.
   */
  private static final class ComponentImpl implements MainComponent {
    /**
     * Set inside initialize and passed to the navigator factory there; nothing else in this class
     * reads it.
     */
    private Provider contextProvider;
    /**
     * Wrapped by DoubleCheck: the first get() builds the navigator and every later get() returns
     * that same instance. DoubleCheck locks around the first creation, so concurrent first calls
     * still yield one navigator.
     */
    private Provider activityNavigatorProvider;
    /**
     * Captured by the factory lambdas below, so every sub-component they create calls back into
     * this one instance, and therefore into the same modules, parent component and navigator.
     */
    private final ComponentImpl componentImpl = this;
    /**
     * Final and set once from the builder, so every use case made by this component's own
     * accessors goes through the same module instances. Sub-components may bring other module
     * instances of their own.
     */
    private final AuthenticationModule authenticationModule;
    private final AppComponent sharedComponent;
    private final UseCaseModule useCaseModule;
    private final SettingsUseCaseModule settingsUseCaseModule;

    /**
     * Stores all four inputs in final fields, then sets up the one cached provider. The accessors
     * below read these fields, not the constructor parameters.
     */
    private ComponentImpl(AuthenticationModule authenticationModule, SettingsUseCaseModule settingsUseCaseModule,
        UseCaseModule useCaseModule, AppComponent sharedComponent) {
      this.authenticationModule = authenticationModule;
      this.sharedComponent = sharedComponent;
      this.useCaseModule = useCaseModule;
      this.settingsUseCaseModule = settingsUseCaseModule;
      initialize(authenticationModule, settingsUseCaseModule, useCaseModule, sharedComponent);
    }

    // The navigator is shared as a single instance built from the app context.
    @SuppressWarnings("unchecked")
    private void initialize(AuthenticationModule authenticationModule, SettingsUseCaseModule settingsUseCaseModule,
        UseCaseModule useCaseModule, AppComponent appComponent) {
      // The assignment inside the argument both stores the ContextProvider and passes it to the
      // factory. DoubleCheck defers building the navigator to the first navigator() call.
      activityNavigatorProvider = DoubleCheck.provider(
          ActivityNavigatorFactory.create(contextProvider = new ContextProvider(appComponent)));
    }

    // Shared pieces: both threads and the data objects come from AppComponent.

    ThreadExecutor threadExecutor() {
      // Read from the parent on every call and never stored here. checkNotNullFromComponent throws
      // NullPointerException if the parent returns null. Whether repeated calls give the same
      // executor is up to AppComponent.
      return Preconditions.checkNotNullFromComponent(sharedComponent.threadExecutor());
    }

    /**
     * Same pattern as threadExecutor(). Each use case built below is given one value from each of
     * these two accessors, read fresh for that use case.
     */
    PostExecutionThread postExecutionThread() {
      return Preconditions.checkNotNullFromComponent(sharedComponent.postExecutionThread());
    }

    /**
     * Used by ApiConnection, the repositories, the error mapper and both permission helpers. A
     * null context from the parent fails here with NullPointerException.
     */
    Context context() {
      return Preconditions.checkNotNullFromComponent(sharedComponent.context());
    }

    /**
     * Builds a new ApiConnection on every call from the parent's context, file manager, data cache
     * and gateway. Each repository accessor below calls this, so an injection that needs N
     * repositories creates N connections over the same parent accessors.
     */
    ApiConnection apiConnection() {
      return new ApiConnection(context(), Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()),
          Preconditions.checkNotNullFromComponent(sharedComponent.gateway()));
    }

    /**
     * Each call wraps a new AuthenticationDataRepository, with its own ApiConnection, in the
     * builder's AuthenticationModule. Every use case or error mapper built from it therefore gets
     * a repository instance of its own.
     */
    AuthenticationRepository authenticationRepository() {
      return authenticationModule.provideAuthenticationRepository(new AuthenticationDataRepository(apiConnection(),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()), context()));
    }

    /**
     * The argument order differs from the other repositories: context comes first and
     * ApiConnection last. Each repository also gets a new Serializer.
     */
    UserRepository userRepository() {
      return useCaseModule.provideUserRepository(new UserDataRepository(context(),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()), new Serializer(), apiConnection()));
    }

    /**
     * Unlike the authentication and user repositories, this one is given no context: only the
     * connection, file manager and data cache.
     */
    SettingsRepository settingsRepository() {
      return settingsUseCaseModule.provideSettingsRepository(new SettingsDataRepository(apiConnection(),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()),
          Preconditions.checkNotNullFromComponent(sharedComponent.dataCache())));
    }

    /**
     * Takes the AlertsModule as a parameter rather than reading a field. Its only caller is
     * AlertsComponentImpl, which passes the module it was created with. Each call also builds a
     * new AlertShapeDataModelMapper.
     */
    AlertsRepository alertsRepository(AlertsModule alertsModule) {
      return alertsModule.provideAlertsRepository(new AlertsDataRepository(apiConnection(),
          Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()), new AlertShapeDataModelMapper()));
    }

    /**
     * Each mapper gets its own log-out-session use case, built over a new authentication
     * repository. Every presenter here that takes an error mapper therefore brings one more
     * repository and ApiConnection into the graph.
     */
    ErrorMessageMapper errorMessageMapper() {
      return new ErrorMessageMapper(context(), authenticationModule.provideLogOutSessionUseCase(
          authenticationRepository(), threadExecutor(), postExecutionThread()));
    }

    /**
     * Needs only the context, yet each call builds a new checker. locationUpdateManager() builds
     * its own as well, so a presenter given both ends up with two separate checkers.
     */
    PermissionStatusChecker permissionStatusChecker() {
      return new PermissionStatusChecker(context());
    }

    /**
     * Combines a new permission checker with an update-user-location use case. Each call therefore
     * adds one user repository and one ApiConnection.
     */
    LocationUpdateManager locationUpdateManager() {
      return new LocationUpdateManager(context(), permissionStatusChecker(), updateUserLocationUseCase());
    }

    /**
     * The only accessor that returns a shared object. The cast is needed because the provider
     * field is a raw Provider.
     */
    ActivityNavigator navigator() {
      return (ActivityNavigator) activityNavigatorProvider.get();
    }

    // Use cases of the authentication module.

    UseCase getAppIntegrityStatusFromStorageUseCase() {
      // Every authentication use case below has one shape: a fresh authentication repository plus
      // the two executors, passed to the builder's AuthenticationModule.
      return authenticationModule.provideGetAppIntegrityStatusFromStorageUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase validateAppIntegrityUseCase() {
      return authenticationModule.provideValidateAppIntegrityUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateIntegrityModelUseCase() {
      return authenticationModule.provideUpdateIntegrityModelUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getSelectedQaServerFromCacheUseCase() {
      // This provide method takes the executors first and the repository last, unlike most of this
      // module; the call must match AuthenticationModule's signature.
      return authenticationModule.provideGetSelectedQaServerFromCacheUseCase(threadExecutor(), postExecutionThread(), authenticationRepository());
    }

    UseCase getRegistrationStateUseCase() {
      return authenticationModule.provideGetRegistrationStateUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateRegistrationStateUseCase() {
      return authenticationModule.provideUpdateRegistrationStateUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase signOutUseCase() {
      return authenticationModule.provideSignOutUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase logOutSessionUseCase() {
      // The same kind of use case that errorMessageMapper() builds inside itself, but a separate
      // instance. Here it goes to LocationStatusPresenter.
      return authenticationModule.provideLogOutSessionUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase createPinUseCase() {
      return authenticationModule.provideCreatePinUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase verifyPinUseCase() {
      return authenticationModule.provideVerifyPinUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase recoverPinUseCase() {
      return authenticationModule.provideRecoverPinUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getBaseUrlWithEndPointUseCase() {
      return authenticationModule.provideGetBaseUrlWithEndPointUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase removeAccountUseCase() {
      return authenticationModule.provideRemoveAccountUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updatePasswordUseCase() {
      return authenticationModule.provideUpdatePasswordUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase switchQaServerUseCase() {
      // Executors first and repository last, like getSelectedQaServerFromCacheUseCase().
      return authenticationModule.provideSwitchQaServerUseCase(threadExecutor(), postExecutionThread(), authenticationRepository());
    }

    UseCase getSwitchQaServerDataUseCase() {
      return authenticationModule.provideGetSwitchQaServerDataUseCase(authenticationRepository(), threadExecutor(), postExecutionThread());
    }

    // Use cases of the user module.

    UseCase updateDeviceValuesUseCase() {
      // Every user use case below is built the same way: a fresh UserDataRepository wrapped by the
      // builder's UseCaseModule. This one is handed to RoutingActivity, MainActivity,
      // RegistrationActivity and both messaging services.
      return useCaseModule.provideUpdateDeviceValuesUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateDeviceTokenUseCase() {
      return useCaseModule.provideUpdateDeviceTokenUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getUserStateUseCase() {
      return useCaseModule.provideGetUserStateUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateUserStateUseCase() {
      return useCaseModule.provideUpdateUserStateUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateUserLocationUseCase() {
      // Also built inside every locationUpdateManager(). LocationBroadcastReceiver therefore ends
      // up with two independent instances: the one it gets directly and the one inside its
      // manager.
      return useCaseModule.provideUpdateUserLocationUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getUserAppIdUseCase() {
      return useCaseModule.provideGetUserAppIdUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getUserProfileUseCase() {
      return useCaseModule.provideGetUserProfileUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase requestInAppReviewUseCase() {
      return useCaseModule.provideRequestInAppReviewUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase isEmulatorCheckCompletedUseCase() {
      // All four emulator and root check use cases go to AppStartPresenter in
      // inject(LoadingActivity). This one also goes to RoutingActivity's DevicePresenter.
      return useCaseModule.provideIsEmulatorCheckCompletedUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase isRootCheckCompletedUseCase() {
      return useCaseModule.provideIsRootCheckCompletedUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase setEmulatorCheckCompletedUseCase() {
      return useCaseModule.provideSetEmulatorCheckCompletedUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase setRootCheckCompleteUseCase() {
      return useCaseModule.provideSetRootCheckCompleteUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase isInternetAvailableUseCase() {
      return useCaseModule.provideIsInternetAvailableUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getIsUserAnonymousUseCase() {
      return useCaseModule.provideGetIsUserAnonymousUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getNotificationUseCase() {
      return useCaseModule.provideGetNotificationUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updatePushTokenUseCase() {
      return useCaseModule.provideUpdatePushTokenUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase setPinFrequencyUseCase() {
      // Handed to CreatePinFragment, PinFrequencyFragment and CreatePinFragment2; each gets its
      // own instance.
      return useCaseModule.provideSetPinFrequencyUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getPinFrequencyUseCase() {
      return useCaseModule.provideGetPinFrequencyUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase resetPinFrequencyUseCase() {
      // Reaches screens only through verifyPinPresenter().
      return useCaseModule.provideResetPinFrequencyUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getLanguageListUseCase() {
      // SettingsComponentImpl calls this for the subscription alerts screen. The language list
      // therefore comes from this component's UseCaseModule, not from the settings module handed
      // to the sub-component.
      return useCaseModule.provideGetLanguageListUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase getInviteeListUseCase() {
      return useCaseModule.provideGetInviteeListUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateInviteeListUseCase() {
      return useCaseModule.provideUpdateInviteeListUseCase(userRepository(), threadExecutor(), postExecutionThread());
    }

    // Use cases of the settings module.

    UseCase updateAlertOptBarUseCase() {
      // Both settings use cases here go through the builder's SettingsUseCaseModule.
      // SettingsComponentImpl builds its own versions from the module it was given, so the two can
      // differ when different module instances are used.
      return settingsUseCaseModule.updateAlertOptBarUseCase(settingsRepository(), threadExecutor(), postExecutionThread());
    }

    UseCase updateDynamicLocationUseCase() {
      // Reaches screens only through the DynamicLocationPresenter built for
      // LocationPermissionDialog2.
      return settingsUseCaseModule.updateDynamicLocationUseCase(settingsRepository(), threadExecutor(), postExecutionThread());
    }

    // Presenters shared by screens of this component and of the sub-components.

    ProfilePresenter profilePresenter() {
      // Three of the six inputs have no named accessor and are built inline from UseCaseModule.
      // Each call returns a new presenter, so ProfileFragment and ProfileWebView never share one.
      return new ProfilePresenter(useCaseModule.provideShouldAllowProfileSharingUseCase(userRepository(), threadExecutor(), postExecutionThread()),
          useCaseModule.provideGetSsoDataUseCase(userRepository(), threadExecutor(), postExecutionThread()),
          useCaseModule.provideSetProfilePhotoUpdatedUseCase(userRepository(), threadExecutor(), postExecutionThread()),
          requestInAppReviewUseCase(), signOutUseCase(), errorMessageMapper());
    }

    VerifyPinPresenter verifyPinPresenter() {
      // Each call returns a new presenter, so EnterPinFragment and PinDialogFragment2 never share
      // one.
      return new VerifyPinPresenter(verifyPinUseCase(), resetPinFrequencyUseCase(), errorMessageMapper());
    }

    AlertOptBarPresenter alertOptBarPresenter() {
      return new AlertOptBarPresenter(updateAlertOptBarUseCase());
    }

    @Override
    public void inject(MySmart911Application2 application) {
    }

    @Override
    public void inject(RoutingActivity activity) {
      // The presenter is built fresh and handed over through the activity's static injector. Each
      // injection of the activity therefore gets a new DevicePresenter with four new use cases.
      RoutingActivityMembersInjector.injectMembers(activity, new DevicePresenter(updateDeviceValuesUseCase(),
          updateDeviceTokenUseCase(), getUserStateUseCase(), isEmulatorCheckCompletedUseCase()));
    }

    @Override
    public void inject(MainActivity activity) {
      // Worked count: eleven use cases each build one repository with its own ApiConnection,
      // errorMessageMapper() adds one more and locationUpdateManager() one more. A single
      // injection therefore creates 13 ApiConnection objects and two PermissionStatusChecker
      // objects.
      MainActivityMembersInjector.injectMembers(activity, new MainPresenter(updateDeviceValuesUseCase(),
          updateDeviceTokenUseCase(), getUserStateUseCase(), updateUserStateUseCase(),
          getAppIntegrityStatusFromStorageUseCase(), validateAppIntegrityUseCase(), updateIntegrityModelUseCase(),
          getUserAppIdUseCase(), getUserProfileUseCase(), requestInAppReviewUseCase(),
          getSelectedQaServerFromCacheUseCase(), errorMessageMapper(), permissionStatusChecker(),
          locationUpdateManager()));
    }

    @Override
    public void inject(TerminalErrorActivity activity) {
      // locationUpdateManager() and permissionStatusChecker() are called separately, so the
      // presenter holds a checker that differs from the one inside the manager.
      TerminalErrorActivityMembersInjector.injectMembers(activity, new LocationStatusPresenter(logOutSessionUseCase(),
          getIsUserAnonymousUseCase(), locationUpdateManager(), permissionStatusChecker()));
    }

    @Override
    public void inject(LoadingActivity activity) {
      // All eight arguments are of type UseCase, so swapping two still compiles. This fixed order
      // is the only thing that pairs each constructor parameter with the right use case.
      PresenterBinder.injectPresenter(activity, new AppStartPresenter(getAppIntegrityStatusFromStorageUseCase(),
          validateAppIntegrityUseCase(), setRootCheckCompleteUseCase(), setEmulatorCheckCompletedUseCase(),
          isEmulatorCheckCompletedUseCase(), isRootCheckCompletedUseCase(), getUserAppIdUseCase(),
          updateIntegrityModelUseCase()));
    }

    @Override
    public void inject(WelcomeActivity activity) {
      // No presenter is built; both objects come straight from AppComponent, so these activities
      // hold whatever the parent returns.
      WelcomeActivityInjector.setActivityFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
      WelcomeActivityInjector.setActivityCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
    }

    @Override
    public void inject(CreateAccountActivity activity) {
      // Only the parent's data cache is set; nothing built in this component is involved.
      CreateAccountMembersInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
    }

    @Override
    public void inject(SignInActivity activity) {
      SignInActivityInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
      SignInActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
    }

    @Override
    public void inject(PersonActivity activity) {
      // Sets only the parent's file manager, through a static setter.
      PersonActivityInjector.injectFileManager(activity, Preconditions.checkNotNullFromComponent(sharedComponent.fileManager()));
    }

    @Override
    public void inject(PinActivity activity) {
      // Sets only the parent's data cache on the activity.
      PinActivityCacheInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
    }

    @Override
    public void inject(ProfileWebView view) {
      // A new ProfilePresenter is passed in as the web view's callback.
      ProfileWebViewInjector.setWebViewCallback(view, profilePresenter());
    }

    @Override
    public void inject(ApiManager manager) {
      // Sets only the data cache from the parent.
      ApiManagerMembersInjector.injectDataCache(manager, Preconditions.checkNotNullFromComponent(sharedComponent.dataCache()));
    }

    @Override
    public void inject(PushFcmService service) {
      // PushFcmService and FcmService both get presenters holding updateDeviceValuesUseCase and
      // getNotificationUseCase, but as separate instances built for each injection.
      PushFcmService_MembersInjector.injectPresenter(service, new AppIntegrityPresenter(updateDeviceValuesUseCase(),
          getAppIntegrityStatusFromStorageUseCase(), updatePushTokenUseCase(), getNotificationUseCase()));
    }

    @Override
    public void inject(FcmService service) {
      // A new NotificationChannelMapper goes in together with a separate permission checker and
      // location manager; the manager carries a checker of its own.
      FcmServiceInjector.injectDependency(service, new NotificationPresenter(updateDeviceValuesUseCase(),
          updateDeviceTokenUseCase(), getNotificationUseCase(), new NotificationChannelMapper(),
          permissionStatusChecker(), locationUpdateManager()));
    }

    @Override
    public void inject(LocationBroadcastReceiver receiver) {
      // The receiver gets three independent objects through three setters; none of them is shared
      // with any other injection.
      LocationBroadcastReceiverInjector.injectEventBus(receiver, errorMessageMapper());
      LocationBroadcastReceiverInjector.injectLocationRepository(receiver, locationUpdateManager());
      LocationBroadcastReceiverInjector.injectUseCase(receiver, updateUserLocationUseCase());
    }

    @Override
    public void inject(MoreFragment fragment) {
      // updateRegistrationStateUseCase here comes from the builder's AuthenticationModule, whereas
      // the registration screens build it from the module passed to the registration factory.
      MoreFragmentInjector.injectPresenter(fragment, new AccountPresenter(isInternetAvailableUseCase(),
          getUserStateUseCase(), signOutUseCase(), updateRegistrationStateUseCase()));
    }

    @Override
    public void inject(ProfileFragment fragment) {
      ProfileFragmentInjector.injectPresenter(fragment, profilePresenter());
    }

    @Override
    public void inject(InvitePersonFragment fragment) {
      // The invite use case has no accessor and is built inline from UseCaseModule over a fresh
      // user repository.
      InvitePersonFragmentInjector.injectPresenter(fragment, new InvitePersonPresenter(
          useCaseModule.provideInvitePersonUseCase(userRepository(), threadExecutor(), postExecutionThread()),
          errorMessageMapper()));
    }

    @Override
    public void inject(RecoverPinFragment fragment) {
      RecoverPinFragmentInjector.injectPresenter(fragment, new RecoverPinPresenter(recoverPinUseCase(), errorMessageMapper()));
    }

    @Override
    public void inject(CreatePinFragment fragment) {
      // CreatePinFragment gets CreatePinPresenter2 with a pin-frequency use case, while
      // PinDialogFragment below gets CreatePinPresenter with only the create and error inputs.
      CreatePinFragmentInjector.injectPresenter(fragment, new CreatePinPresenter2(createPinUseCase(),
          setPinFrequencyUseCase(), errorMessageMapper()));
    }

    @Override
    public void inject(EnterPinFragment fragment) {
      EnterPinFragmentInjector.injectPresenter(fragment, verifyPinPresenter());
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      // The base-URL use case comes from the builder's AuthenticationModule.
      // CreateAccountFragment's presenter builds the same kind of use case from the registration
      // module instead.
      ForgotPasswordFragmentInjector.injectPresenter(fragment, new ForgotPasswordPresenter(getBaseUrlWithEndPointUseCase(),
          errorMessageMapper()));
    }

    @Override
    public void inject(ReceivePinFragment fragment) {
    }

    @Override
    public void inject(PinFrequencyFragment fragment) {
      // Written straight to a field from another package, so PinFrequencyFragment.presenter must
      // be public. A later injection simply overwrites it.
      fragment.presenter = new PinFrequencyPresenter(setPinFrequencyUseCase(), getPinFrequencyUseCase(),
          getUserStateUseCase(), errorMessageMapper());
    }

    @Override
    public void inject(CreatePinFragment2 fragment) {
      // Only a single use case is set on this fragment, not a presenter.
      UseCaseInjector.injectUseCase(fragment, setPinFrequencyUseCase());
    }

    @Override
    public void inject(AppUpdateFragment fragment) {
      // AppUpdatePresenter takes no arguments, so nothing from the graph is built here.
      AppUpdateFragmentMembersInjector.injectPresenter(fragment, new AppUpdatePresenter());
    }

    @Override
    public void inject(InviteeListFragment fragment) {
      // The update use case comes before the get use case. Both are UseCase, so the compiler does
      // not check this order.
      PresenterInjector.injectPresenter(fragment, new InviteeListPresenter(updateInviteeListUseCase(), getInviteeListUseCase()));
    }

    @Override
    public void inject(PinDialogFragment fragment) {
      PinDialogFragmentMembersInjector.injectPresenter(fragment, new CreatePinPresenter(createPinUseCase(), errorMessageMapper()));
    }

    @Override
    public void inject(PinDialogFragment2 fragment) {
      PinDialogMembersInjector.injectPresenter(fragment, verifyPinPresenter());
    }

    @Override
    public void inject(QaLoginDialogFragment fragment) {
      QaLoginDialogMembersInjector.injectPresenter(fragment, new QaSwitchServerPresenter(getSwitchQaServerDataUseCase()));
    }

    @Override
    public void inject(QaServerListDialogFragment fragment) {
      // The server list dialog gets a presenter over switchQaServerUseCase, while the login dialog
      // above gets one over the QA server data use case; the two presenter types differ.
      QaServerListDialogMembersInjector.injectPresenter(fragment, new SwitchQaServerPresenter(switchQaServerUseCase()));
    }

    @Override
    public void inject(NotificationPermissionDialog dialog) {
      // Every onboarding dialog gets the same cached navigator from navigator(), while its
      // presenter is built new for each injection.
      NotificationPermissionDialogInjector.injectNavigator(dialog, navigator());
      NotificationPermissionDialogInjector.injectPresenter(dialog, new NotificationPermissionPresenter(getUserStateUseCase(),
          updateUserStateUseCase()));
    }

    @Override
    public void inject(LocationPermissionDialog dialog) {
      LocationPermissionDialogMembersInjector.injectNavigator(dialog, navigator());
      LocationPermissionDialogMembersInjector.injectPresenter(dialog, new LocationPermissionPresenter(permissionStatusChecker()));
    }

    @Override
    public void inject(LocationPermissionDialog2 dialog) {
      LocationPermissionDialogInjector.injectNavigator(dialog, navigator());
      // Fully qualified because SettingsComponentImpl uses another DynamicLocationPresenter, in
      // accountsettings, and Java cannot import two types with the same simple name.
      LocationPermissionDialogInjector.injectPresenter(dialog, new app.presenter.DynamicLocationPresenter(
          getUserStateUseCase(), updateUserStateUseCase(), updateDynamicLocationUseCase()));
    }

    @Override
    public void inject(BePreparedDialog dialog) {
      PrepareDialogInjector.injectNavigator(dialog, navigator());
      // Fully qualified because the welcome screen uses app.presenters.RegistrationStatePresenter.
      // This one takes only the registration-state use case.
      PrepareDialogInjector.injectPresenter(dialog, new app.presenter.RegistrationStatePresenter(getRegistrationStateUseCase()));
    }

    @Override
    public void inject(HibernationInfoDialog dialog) {
      // Only the navigator is injected; this dialog receives no presenter.
      HibernationInfoDialogMembersInjector.injectNavigator(dialog, navigator());
    }

    @Override
    public InboxComponent.Factory inboxComponentFactory() {
      // Each call returns a new lambda, and each invocation of it builds a new sub-component that
      // holds just this component and the given module. Creating one is cheap, and nothing is kept
      // between them.
      return module -> new InboxComponentImpl(componentImpl, module);
    }

    @Override
    public RegistrationComponent.Factory registrationComponentFactory() {
      // The AuthenticationModule passed to this factory is separate from the builder's.
      // Registration use cases come from it, while repositories, executors and the error mapper
      // still come through this component.
      return module -> new RegistrationComponentImpl(componentImpl, module);
    }

    @Override
    public SettingsComponent.Factory settingsComponentFactory() {
      // The SettingsUseCaseModule passed here is used only for the settings use cases that the
      // sub-component builds itself.
      return module -> new SettingsComponentImpl(componentImpl, module);
    }

    @Override
    public AlertsMapComponent.Factory alertsComponentFactory() {
      // The AlertsModule passed here is later handed back to alertsRepository(module) for each
      // alerts use case.
      return module -> new AlertsComponentImpl(componentImpl, module);
    }

    /**
     * Reads the context from the parent on every get() and keeps no copy. Its only use is as the
     * input to the navigator factory, which DoubleCheck invokes once.
     */
    private static final class ContextProvider implements Provider {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException if the parent returns null, so
        // navigator() fails on first use rather than holding a null context.
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }
  }

  /**
   * Use cases here are built with the given AuthenticationModule and a repository wrapping a new
   * AuthenticationDataRepository from the parent.
   */
  private static final class RegistrationComponentImpl implements RegistrationComponent {
    private final ComponentImpl componentImpl;
    private final AuthenticationModule module;

    RegistrationComponentImpl(ComponentImpl componentImpl, AuthenticationModule module) {
      this.componentImpl = componentImpl;
      this.module = module;
    }

    /**
     * Each call builds a new repository, wrapped by the parent's AuthenticationModule. Only the
     * use cases built on top of it come from this sub-component's module.
     */
    private AuthenticationRepository repository() {
      return componentImpl.authenticationRepository();
    }

    private UseCase updateRegistrationStateUseCase() {
      // Handed to six screens below. Each call builds a fresh repository, so no two presenters
      // share this use case.
      return module.provideUpdateRegistrationStateUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread());
    }

    private UseCase requestVerificationCodeUseCase() {
      // Used by the phone number and resend screens; each gets its own instance.
      return module.provideRequestVerificationCodeUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread());
    }

    @Override
    public void inject(RegistrationActivity activity) {
      // The registration-state use case comes from this sub-component's module, while the two
      // device use cases come from the parent's UseCaseModule.
      RegistrationActivityMembersInjector.injectMembers(activity, new RegistrationPresenter(
          module.provideGetRegistrationStateUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.updateDeviceValuesUseCase(), componentImpl.updateDeviceTokenUseCase()));
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      // Four of the five inputs are built from this module and the fifth is the parent's error
      // mapper. This is app.presenters.RegistrationStatePresenter, not the app.presenter class
      // that BePreparedDialog gets.
      WelcomeFragmentInjector.inject(fragment, new app.presenters.RegistrationStatePresenter(
          module.provideGetRegistrationStateUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.provideGetSelectedQaServerFromCacheUseCase(componentImpl.threadExecutor(), componentImpl.postExecutionThread(), repository()),
          module.provideRegisterAnonymousUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(SignInFragment fragment) {
      SignInFragmentInjector.inject(fragment, new SignInPresenter(
          module.provideSignInUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(CreateAccountFragment fragment) {
      // Both use cases come from this module. ForgotPasswordFragment in the parent builds the same
      // base-URL use case from the builder's module.
      CreateAccountFragmentInjector.inject(fragment, new CreateAccountPresenter(
          module.provideGetBaseUrlWithEndPointUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.provideCreateAccountUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(PhoneNumberFragment fragment) {
      // PhoneNumberFragment gets VerifyPhoneNumberPresenter2, built around the
      // request-verification-code use case. VerifyPhoneNumberFragment below gets
      // VerifyPhoneNumberPresenter with the confirm use case.
      PhoneNumberFragmentInjector.inject(fragment, new VerifyPhoneNumberPresenter2(requestVerificationCodeUseCase(),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(VerifyPhoneNumberFragment fragment) {
      VerifyPhoneNumberFragmentInjector.inject(fragment, new VerifyPhoneNumberPresenter(
          module.provideConfirmPhoneNumberUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(ResendConfirmationCodeFragment fragment) {
      // CarrierPresenter pairs the carriers use case with its own request-verification-code use
      // case, separate from the one given to PhoneNumberFragment.
      ResendConfirmationCodeFragmentInjector.inject(fragment, new CarrierPresenter(
          module.provideGetCarriersUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          requestVerificationCodeUseCase(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(AddAddressFragment fragment) {
      AddAddressFragmentInjector.inject(fragment, new AddAddressPresenter(
          module.provideAddAddressUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(ConfirmAddressFragment fragment) {
      ConfirmAddressFragmentInjector.inject(fragment, new GeoAddressPresenter(
          module.provideGetGeoAddressesUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(ConfirmAddressLocationFragment fragment) {
      ConfirmAddressLocationFragmentInjector.inject(fragment, new SaveAddressPresenter(
          module.provideSaveAddressUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(SelectPersonFragment fragment) {
      // The user list and select-user use cases are built from the parent's UseCaseModule and user
      // repository, not from this sub-component's module. Only the registration-state use case
      // comes from here.
      SelectPersonFragmentInjector.inject(fragment, new UserListPresenter(
          componentImpl.useCaseModule.provideGetUserListUseCase(componentImpl.userRepository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(),
          componentImpl.useCaseModule.provideSelectUserUseCase(componentImpl.userRepository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(AddNewPersonFragment fragment) {
      AddNewPersonFragmentInjector.inject(fragment, new AddNewUserPresenter(
          module.provideAddNewUserUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(JoinAccountFragment fragment) {
      JoinAccountFragmentInjector.inject(fragment, new JoinAccountPresenter(
          module.provideJoinAccountUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(ProfileReminderFragment fragment) {
      // As on SelectPersonFragment, the reminder use cases come from the parent's UseCaseModule.
      // Worked count: two user repositories, one authentication repository and one more for the
      // error mapper make four ApiConnections.
      ProfileReminderFragmentInjector.inject(fragment, new ProfileRemindersPresenter(
          componentImpl.useCaseModule.provideGetProfileRemindersUseCase(componentImpl.userRepository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          updateRegistrationStateUseCase(),
          componentImpl.useCaseModule.provideUpdateProfileReminderUseCase(componentImpl.userRepository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper()));
    }
  }

  /**
   * Settings screens: their use cases come from the given SettingsUseCaseModule over a new
   * SettingsDataRepository from the parent.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final ComponentImpl componentImpl;
    private final SettingsUseCaseModule module;

    SettingsComponentImpl(ComponentImpl componentImpl, SettingsUseCaseModule module) {
      this.componentImpl = componentImpl;
      this.module = module;
    }

    /**
     * Each call builds a new repository, wrapped by the parent's SettingsUseCaseModule. Only the
     * use cases built on top of it come from this sub-component's module.
     */
    private SettingsRepository repository() {
      return componentImpl.settingsRepository();
    }

    @Override
    public void inject(SubscriptionBasedAlertsFragment fragment) {
      // A direct field write from another package, so SubscriptionBasedAlertsFragment.presenter
      // must be public. The alert preference use cases come from this module; the language list
      // and internet check come from the parent.
      fragment.presenter = new SubscriptionAlertsPresenter(
          module.getAlertPreferencesUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.getLanguageListUseCase(),
          module.updateAlertPreferencesUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.isInternetAvailableUseCase(), new AlertPreferenceMapper(), componentImpl.errorMessageMapper());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      // Every input here, the new checker included, is built through the parent; this
      // sub-component's module is not used for this screen.
      SettingsFragmentInjector.injectPresenter(fragment, new QaSettingsPresenter(componentImpl.getSelectedQaServerFromCacheUseCase(),
          componentImpl.requestInAppReviewUseCase(),
          componentImpl.useCaseModule.provideShouldAllowProfileUpdateUseCase(componentImpl.userRepository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.isInternetAvailableUseCase(), componentImpl.permissionStatusChecker(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(AcccountSettingsFragment fragment) {
      // Another direct field write. A new AccountSettingsMapper is created for each injection.
      fragment.presenter = new AccountSettingsPresenter(
          module.getAccountSettingsUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.updateAccountSettingsUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.isInternetAvailableUseCase(), new AccountSettingsMapper(), componentImpl.errorMessageMapper());
    }

    @Override
    public void inject(LocationBasedAlertsFragment fragment) {
      // Fully qualified to tell it apart from app.presenter.DynamicLocationPresenter. Its update
      // use case comes from this module rather than from the parent's
      // updateDynamicLocationUseCase().
      LocationBasedAlertsFragmentInjector.injectPresenter(fragment, new accountsettings.DynamicLocationPresenter(
          module.getDynamicLocationSettingsUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.updateDynamicLocationUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.permissionStatusChecker(), componentImpl.errorMessageMapper()));
    }

    @Override
    public void inject(RemoveAccountFragment fragment) {
      // Both inputs come from the parent: the use case is built with the builder's
      // AuthenticationModule over a fresh authentication repository.
      fragment.presenter = new RemoveAccountPresenter(componentImpl.removeAccountUseCase(), componentImpl.errorMessageMapper());
    }

    @Override
    public void inject(UpdatePasswordFragment fragment) {
      fragment.presenter = new UpdatePasswordPresenter(componentImpl.updatePasswordUseCase(), componentImpl.errorMessageMapper());
    }

    @Override
    public void inject(AlertOptInDialog dialog) {
      // AlertOptInDialog and OptInAlertDialog get equivalent presenters, each with its own update
      // use case built from this module.
      AlertOptInDialogMembersInjector.injectPresenter(dialog, new AlertOptBarPresenter(
          module.updateAlertOptBarUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread())));
    }

    @Override
    public void inject(OptInAlertDialog dialog) {
      OptInAlertDialogInjector.injectPresenter(dialog, new AlertOptBarPresenter(
          module.updateAlertOptBarUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread())));
    }
  }

  /**
   * The public alerts map: its use cases come from the given AlertsModule over a new
   * AlertsDataRepository from the parent.
   */
  private static final class AlertsComponentImpl implements AlertsMapComponent {
    private final ComponentImpl componentImpl;
    private final AlertsModule module;

    AlertsComponentImpl(ComponentImpl componentImpl, AlertsModule module) {
      this.componentImpl = componentImpl;
      this.module = module;
    }

    @Override
    public void inject(AlertsMapFragment fragment) {
      // alertsRepository(module) is called once per use case, so three AlertsDataRepository
      // objects are built. With the error mapper and location manager, one injection creates five
      // ApiConnections.
      AlertsMapFragmentInjector.injectFragmentField(fragment, new PublicAlertsPresenter(
          module.provideHomePremisesUseCase(componentImpl.alertsRepository(module), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.providePublicAlertsShapeUseCase(componentImpl.alertsRepository(module), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.providePublicAlertsUseCase(componentImpl.alertsRepository(module), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          new PublicAlertsMapper(), componentImpl.permissionStatusChecker(), componentImpl.locationUpdateManager(),
          componentImpl.errorMessageMapper()));
    }
  }

  /**
   * Inbox screens: their use cases come from the given UserUseCaseFactory over a new
   * UserDataRepository from the parent.
   */
  private static final class InboxComponentImpl implements InboxComponent {
    private final ComponentImpl componentImpl;
    private final UserUseCaseFactory module;

    InboxComponentImpl(ComponentImpl componentImpl, UserUseCaseFactory module) {
      this.componentImpl = componentImpl;
      this.module = module;
    }

    /**
     * Each call builds a new repository, wrapped by the parent's UseCaseModule. The inbox use
     * cases themselves come from the UserUseCaseFactory passed in.
     */
    private UserRepository repository() {
      return componentImpl.userRepository();
    }

    @Override
    public void inject(InboxFragment fragment) {
      // A direct field write; a new InboxMessageMapper is created for each injection.
      fragment.presenter = new InboxPresenter3(
          module.getHomePageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.deleteInboxMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper(), new InboxMessageMapper());
    }

    @Override
    public void inject(InboxDetailsFragment fragment) {
      // Worked count: seven use cases each build a user repository and connection, and the error
      // mapper adds an authentication repository, giving eight ApiConnections.
      InboxDetailsFragmentInjector.injectPresenter(fragment, new InboxPresenter2(
          module.getInboxMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.updateInboxMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.deleteInboxMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.getPublicMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.updateMapInfoUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.createAudioFileUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.removeInboxFilesUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper(), componentImpl.permissionStatusChecker()));
    }

    @Override
    public void inject(InboxDetailsMapFragment fragment) {
      // Gets the same kinds of update and public-message use cases as the details screen, but as
      // its own instances, plus the map-info getter in place of the map-info updater.
      fragment.presenter = new InboxPresenter(
          module.updateInboxMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.getPublicMessageUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          module.getMapInfoUseCase(repository(), componentImpl.threadExecutor(), componentImpl.postExecutionThread()),
          componentImpl.errorMessageMapper(), componentImpl.permissionStatusChecker());
    }
  }
}
