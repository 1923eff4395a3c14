/*
 * Builds the app's use cases. Every provide method except the last takes a UserRepository, a
 * ThreadExecutor and a PostExecutionThread, passes them in that order to a new object and returns
 * it as the common UseCase type. provideUserRepository binds the UserRepository interface by
 * returning the UserDataRepository it receives. The module has no fields, so each method depends
 * only on its arguments and each call creates a fresh instance. Any sharing of the repository or
 * the threads comes from whoever supplies the arguments.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.GetInviteeListUseCase;
import com.ixvirio.mysmart911.domain.interactors.GetNotificationUseCase;
import com.ixvirio.mysmart911.domain.interactors.RequestInAppReviewUseCase;
import com.ixvirio.mysmart911.domain.interactors.RequestInAppUpdateUseCase;
import com.ixvirio.mysmart911.domain.interactors.SetInAppUpdateUseCase;
import com.ixvirio.mysmart911.domain.interactors.SetProfilePhotoUpdatedUseCase;
import com.ixvirio.mysmart911.domain.interactors.UpdateDeviceValuesUseCase;
import com.ixvirio.mysmart911.domain.interactors.UpdateInviteeListUseCase;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetIsUserAnonymousUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetUserAppIdUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetUserListUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.IsEmulatorCheckCompletedUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.IsInternetAvailableUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.IsRootCheckCompletedUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SetEmulatorCheckCompletedUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SetRootCheckCompleteUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetLanguageListUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetPinFrequencyUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetProfileRemindersUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetSsoDataUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetUserProfileUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetUserStateUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.InvitePersonUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.ResetPinFrequencyUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.SelectUserUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.SetPinFrequencyUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.ShouldAllowProfileSharingUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.ShouldAllowProfileUpdateUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.ShouldShowHibernationModalUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.ShouldShowPinUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateDeviceTokenUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateProfileReminderUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdatePushTokenUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateUserLocationUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateUserStateUseCase;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

/**
 * No constructor is declared, so the default no-argument one applies, and one stateless instance
 * can serve every caller.
 */
public final class UseCaseModule {

    /**
     * The result is typed only as UseCase, so a caller that needs GetUserProfileUseCase's own
     * members must cast it; the concrete class is named only here.
     */
    public UseCase provideGetUserProfileUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetUserProfileUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Arguments are not null-checked here, so a null repository, executor or thread reaches the
     * UpdatePushTokenUseCase constructor unchanged.
     */
    public UseCase provideUpdatePushTokenUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdatePushTokenUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Calling this twice yields two distinct UpdateUserStateUseCase objects; any single-instance
     * behaviour has to come from the caller.
     */
    public UseCase provideUpdateUserStateUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateUserStateUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideUpdateUserLocationUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateUserLocationUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * The module only wires dependencies into GetLanguageListUseCase; no selection or filtering
     * happens here.
     */
    public UseCase provideGetLanguageListUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetLanguageListUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * UpdateInviteeListUseCase comes from the top-level interactors package, not the user package,
     * yet it takes the same three dependencies.
     */
    public UseCase provideUpdateInviteeListUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateInviteeListUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * GetInviteeListUseCaseFactory calls this and null-checks the result. The object shares data
     * with the update use case above only if the caller passes both the same repository instance.
     */
    public UseCase provideGetInviteeListUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetInviteeListUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Code that goes through this method never names the InvitePersonUseCase constructor, so a
     * change to that constructor is absorbed here.
     */
    public UseCase provideInvitePersonUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new InvitePersonUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideGetProfileRemindersUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetProfileRemindersUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * UpdateProfileReminderUseCase receives the executor and the post-execution thread as given;
     * which threads they stand for is decided wherever they are bound.
     */
    public UseCase provideUpdateProfileReminderUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateProfileReminderUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Wired the same way as provideUpdateUserStateUseCase; only the class constructed differs.
     */
    public UseCase provideGetUserStateUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetUserStateUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideShouldAllowProfileSharingUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new ShouldAllowProfileSharingUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * ShouldAllowProfileUpdateUseCaseFactory rejects a null result, but this path cannot produce
     * one because it always returns a newly constructed object.
     */
    public UseCase provideShouldAllowProfileUpdateUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new ShouldAllowProfileUpdateUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideShouldShowHibernationModalUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new ShouldShowHibernationModalUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideRequestInAppReviewUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new RequestInAppReviewUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * ShouldShowPinUseCaseFactory forwards its arguments here without reordering, so this
     * signature and the factory's must stay in step.
     */
    public UseCase provideShouldShowPinUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new ShouldShowPinUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * The Get, Set and Reset pin-frequency use cases are separate objects on each call; the module
     * keeps none, so anything they have in common must come through the repository passed in.
     */
    public UseCase provideGetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetPinFrequencyUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideSetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SetPinFrequencyUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideResetPinFrequencyUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new ResetPinFrequencyUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * GetUserAppIdUseCase is imported from the auth package but is built from UserRepository, not
     * the AuthenticationRepository that AuthenticationModule's factories pass.
     */
    public UseCase provideGetUserAppIdUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetUserAppIdUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideSetInAppUpdateUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SetInAppUpdateUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Each call returns a fresh RequestInAppUpdateUseCase, independent of the object from
     * provideSetInAppUpdateUseCase.
     */
    public UseCase provideRequestInAppUpdateUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new RequestInAppUpdateUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Called by GetIsUserAnonymousUseCaseFactory, which forwards its arguments unchanged; on that
     * path this is the only place the concrete class is named.
     */
    public UseCase provideGetIsUserAnonymousUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetIsUserAnonymousUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideGetSsoDataUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetSsoDataUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * SetProfilePhotoUpdatedUseCase gets no file or photo collaborator from this module, only the
     * repository and the two thread abstractions.
     */
    public UseCase provideSetProfilePhotoUpdatedUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SetProfilePhotoUpdatedUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * The executor and post-execution thread come from the caller, so which threads
     * GetNotificationUseCase runs on is decided outside this class.
     */
    public UseCase provideGetNotificationUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetNotificationUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * UpdateDeviceTokenUseCase, from the user package, and UpdateDeviceValuesUseCase below, from
     * the top-level package, are wired the same way.
     */
    public UseCase provideUpdateDeviceTokenUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateDeviceTokenUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideUpdateDeviceValuesUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new UpdateDeviceValuesUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * GetUserListUseCase and SelectUserUseCase are built independently; any link between them goes
     * through the repository argument.
     */
    public UseCase provideGetUserListUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new GetUserListUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideSelectUserUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SelectUserUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * No connectivity service is injected into IsInternetAvailableUseCase here; whatever it checks
     * must be reachable through these three arguments.
     */
    public UseCase provideIsInternetAvailableUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new IsInternetAvailableUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * Class names differ in ending: IsRootCheckCompletedUseCase, but SetRootCheckCompleteUseCase
     * below. Keep the exact spelling when searching or renaming.
     */
    public UseCase provideIsRootCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new IsRootCheckCompletedUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideSetRootCheckCompleteUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SetRootCheckCompleteUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * The emulator pair mirrors the root-check pair, except that both of these class names end in
     * "Completed".
     */
    public UseCase provideIsEmulatorCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new IsEmulatorCheckCompletedUseCase(userRepository, executor, postExecutionThread);
    }

    public UseCase provideSetEmulatorCheckCompletedUseCase(UserRepository userRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        return new SetEmulatorCheckCompletedUseCase(userRepository, executor, postExecutionThread);
    }

    /**
     * The argument is returned as is, so use cases built with this binding share that very
     * UserDataRepository object, and a null argument comes back as null.
     */
    public UserRepository provideUserRepository(UserDataRepository userDataRepository){
        return userDataRepository;
    }
}
