/*
 * Supplies authentication use-case objects, and the binding of the authentication repository, to
 * the static factories in this package, which call these methods on a module instance they are
 * handed and then reject a null return. provideAuthenticationRepository turns the data-layer
 * AuthenticationDataRepository into the domain AuthenticationRepository type that the use-case
 * providers take. Each use-case provider checks its three inputs for null in parameter order, then
 * wraps the repository, executor and post-execution thread in one concrete use case. Calls share
 * no state, so they can be made in any order and repeated freely.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.AddAddressUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.AddNewUserUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.ConfirmPhoneNumberUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.CreatePinUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetAppIntegrityStatusFromStorageUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetBaseUrlWithEndPointUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetCarriersUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetGeoAddressesUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetRegistrationStateUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetSelectedQaServerFromCacheUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.GetSwitchQaServerDataUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.JoinAccountUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.LogOutSessionUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.RecoverPinUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.RegisterAnonymousUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.RemoveAccountUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.RequestVerficationCodeUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SaveAddressUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SignInUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SignOutUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.SwitchQaServerUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.UpdateIntegrityModelUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.UpdatePasswordUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.UpdateRegistrationStateUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.ValidateAppIntegrityUseCase;
import com.ixvirio.mysmart911.domain.interactors.auth.VerifyPinUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.CreateAccountUseCase;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the authentication use cases. Every provider has the same shape: pass each argument to
 * Intrinsics.checkNotNullParameter with its own parameter name, then construct a new use case from the repository, executor
 * and post-execution thread. The class holds no fields, so calls do not affect one another and
 * each call yields a separate use-case instance. All use-case providers return the UseCase
 * interface, so callers need a downcast to reach the concrete type.
 */
public final class AuthenticationModule {
  /**
   * Reached through AddAddressUseCaseFactory.provide, which forwards repository, executor and
   * thread in this parameter order. Example: with a null repository and a null executor, only the
   * first check fails and the thrown message names "authenticationRepository". The executor is
   * never examined, so fixing one null can expose the next on a later call.
   */
  public final UseCase provideAddAddressUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    // The string given to Intrinsics.checkNotNullParameter is the parameter's own name; keep the two in step if a parameter
    // is renamed, here and in every provider below.
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    // Runs only when the repository is non-null, so an error naming "executor" means the first
    // argument already passed.
    Intrinsics.checkNotNullParameter(executor, "executor");
    // A null thread is reported last, so a failure here implies both other arguments were
    // non-null.
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    // Construction happens only after all three Intrinsics.checkNotNullParameter calls have returned. Every constructor takes
    // the repository first, then the executor, then the thread, whatever order the provider's
    // parameters use. The cast fails at runtime if the class is not a UseCase.
    return (UseCase)(new AddAddressUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Reached through AddNewUserUseCaseFactory.provide. Two calls with identical arguments return
   * two distinct AddNewUserUseCase objects that share the repository, executor and thread, so
   * state held inside one is not seen by the other.
   */
  public final UseCase provideAddNewUserUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new AddNewUserUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Binds the data-layer class to the domain interface without creating anything. The argument is
   * returned as is, so the caller decides its lifetime, and use cases built from this result share
   * that one repository object.
   */
  public final AuthenticationRepository provideAuthenticationRepository(
      AuthenticationDataRepository authenticationDataRepository) {
    // The only argument checked here; a null throws naming "authenticationDataRepository" before
    // the cast is reached.
    Intrinsics.checkNotNullParameter(authenticationDataRepository, "authenticationDataRepository");
    // A reference cast only: the result is the same object as the argument, so an identity
    // comparison between them is true.
    return (AuthenticationRepository)authenticationDataRepository;
  }

  /**
   * Builds ConfirmPhoneNumberUseCase. The body differs from provideAddAddressUseCase only in the
   * class constructed, so a change to the check-then-construct pattern must be repeated in every
   * such provider to keep them consistent.
   */
  public final UseCase provideConfirmPhoneNumberUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new ConfirmPhoneNumberUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * CreateAccountUseCase is imported from the user interactors package, not auth, yet it is built
   * from the AuthenticationRepository; moving it to a provider that takes another repository would
   * change what it is constructed with.
   */
  public final UseCase provideCreateAccountUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new CreateAccountUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds CreatePinUseCase; nothing here ties it to provideVerifyPinUseCase, and each receives
   * only the arguments its own caller supplies.
   */
  public final UseCase provideCreatePinUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new CreatePinUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * GetAppIntegrityStatusFromStorageUseCase is given just the checked repository, executor and
   * thread; the provider hands it nothing else.
   */
  public final UseCase provideGetAppIntegrityStatusFromStorageUseCase(
      AuthenticationRepository authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetAppIntegrityStatusFromStorageUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds GetBaseUrlWithEndPointUseCase from the same three inputs; a null input fails here, when
   * the object is provided, rather than when the use case is first run.
   */
  public final UseCase provideGetBaseUrlWithEndPointUseCase(
      AuthenticationRepository authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetBaseUrlWithEndPointUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds GetCarriersUseCase with repository, executor and thread passed unchanged, in that
   * order.
   */
  public final UseCase provideGetCarriersUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetCarriersUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds GetGeoAddressesUseCase; the provider adds no inputs beyond the three shared ones.
   */
  public final UseCase provideGetGeoAddressesUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetGeoAddressesUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds GetRegistrationStateUseCase. When it gets the same repository instance as
   * provideUpdateRegistrationStateUseCase, the two resulting use cases work against one repository
   * object.
   */
  public final UseCase provideGetRegistrationStateUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetRegistrationStateUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Unlike most providers, the parameters come in the order executor, thread, repository. The
   * Intrinsics.checkNotNullParameter calls follow that order.
   */
  public final UseCase provideGetSelectedQaServerFromCacheUseCase(ThreadExecutor
      threadExecutor, PostExecutionThread postExecutionThread,
      AuthenticationRepository authenticationRepository) {
    // Checks follow this provider's parameter order, so with both threadExecutor and
    // authenticationRepository null the message names "threadExecutor", unlike the providers whose
    // first parameter is the repository.
    Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    // The third parameter becomes the first constructor argument. The three parameter types all
    // differ, so a call site that swaps arguments fails to compile.
    return (UseCase)(new GetSelectedQaServerFromCacheUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }

  /**
   * Although it also concerns the QA server, this provider takes the repository first and names
   * its executor "executor", unlike provideGetSelectedQaServerFromCacheUseCase and
   * provideSwitchQaServerUseCase.
   */
  public final UseCase provideGetSwitchQaServerDataUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new GetSwitchQaServerDataUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds JoinAccountUseCase from the three checked inputs, passed through unchanged.
   */
  public final UseCase provideJoinAccountUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new JoinAccountUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * LogOutSessionUseCase and the SignOutUseCase built by provideSignOutUseCase are separate
   * classes, so switching a caller from one provider to the other gives it a different class.
   */
  public final UseCase provideLogOutSessionUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new LogOutSessionUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds RecoverPinUseCase; no value specific to the PIN is checked or supplied here.
   */
  public final UseCase provideRecoverPinUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new RecoverPinUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds RegisterAnonymousUseCase; when the caller passes one repository instance, it is shared
   * with the sign-in and account use cases built by the other providers.
   */
  public final UseCase provideRegisterAnonymousUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new RegisterAnonymousUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds RemoveAccountUseCase with the three inputs in repository, executor, thread order.
   */
  public final UseCase provideRemoveAccountUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new RemoveAccountUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds the verification-code use case from the three checked inputs.
   */
  public final UseCase provideRequestVerificationCodeUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new RequestVerficationCodeUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * SaveAddressUseCase is a different class from the AddAddressUseCase built by
   * provideAddAddressUseCase, though both are made from identical inputs.
   */
  public final UseCase provideSaveAddressUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new SaveAddressUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds SignInUseCase from the checked repository, executor and thread.
   */
  public final UseCase provideSignInUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new SignInUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds SignOutUseCase, which is separate from the LogOutSessionUseCase built by
   * provideLogOutSessionUseCase.
   */
  public final UseCase provideSignOutUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new SignOutUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Uses the same executor, thread, repository parameter order as
   * provideGetSelectedQaServerFromCacheUseCase, so null messages use the name "threadExecutor".
   * The constructor below still receives the repository first, moved from the last parameter.
   */
  public final UseCase provideSwitchQaServerUseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      AuthenticationRepository authenticationRepository) {
    Intrinsics.checkNotNullParameter(threadExecutor, "threadExecutor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    return (UseCase)(new SwitchQaServerUseCase(authenticationRepository, threadExecutor, postExecutionThread));
  }

  /**
   * Builds UpdateIntegrityModelUseCase; provideValidateAppIntegrityUseCase builds a separate class
   * from the same inputs.
   */
  public final UseCase provideUpdateIntegrityModelUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new UpdateIntegrityModelUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Builds UpdatePasswordUseCase from the three checked inputs.
   */
  public final UseCase provideUpdatePasswordUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new UpdatePasswordUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Reached through UpdateRegistrationStateUseCaseFactory.provide, which forwards arguments in
   * this order and rejects a null return.
   */
  public final UseCase provideUpdateRegistrationStateUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new UpdateRegistrationStateUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Reached through ValidateAppIntegrityUseCaseFactory.provide, which forwards arguments in this
   * order and rejects a null return.
   */
  public final UseCase provideValidateAppIntegrityUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new ValidateAppIntegrityUseCase(authenticationRepository, executor, postExecutionThread));
  }

  /**
   * Reached through VerifyPinUseCaseFactory.provide, which passes arguments in this order; each
   * call yields a new VerifyPinUseCase.
   */
  public final UseCase provideVerifyPinUseCase(AuthenticationRepository
      authenticationRepository, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
    return (UseCase)(new VerifyPinUseCase(authenticationRepository, executor, postExecutionThread));
  }
}
