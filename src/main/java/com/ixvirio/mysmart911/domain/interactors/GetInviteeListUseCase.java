/*
 * Gets the invitee list through the UseCase base class. buildUseCaseObservable returns
 * userRepository.getInviteeList() as the body, and the two executor arguments go straight to the
 * UseCase constructor.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

import kotlin.Unit;

/**
 * Fetches the invitee list; the request argument is never read, so any Unit value works.
 */
public final class GetInviteeListUseCase extends UseCase<Unit>  {
  /**
   * Matches the simple name of the class.
   */
  public static final String name = "GetInviteeListUseCase";
  /**
   * The only instance of an empty nested class with a private constructor.
   */
  public static final Companion Companion = new Companion();

  @Override
  protected Object buildUseCaseObservable(Unit requestObject) {
    return userRepository.getInviteeList();
  }


  private final UserRepository userRepository;

  public GetInviteeListUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    // Assigned after super returns, so userRepository is still null while the UseCase constructor
    // runs.
    this.userRepository = userRepository;
  }

  static public final class Companion {
    private Companion() {
    }
  }
}
