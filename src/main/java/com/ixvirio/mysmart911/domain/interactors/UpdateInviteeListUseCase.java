/*
 * Updates the invitee list through the UseCase base class. buildUseCaseObservable forwards the
 * InviteeListResponseModel argument unchanged to userRepository.updateInviteeList, so the model
 * goes back to the repository in the same response type.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class UpdateInviteeListUseCase extends UseCase<InviteeListResponseModel>  {
  public static final String name = "UpdateInviteeListUseCase";
  /**
   * The only instance of an empty nested class with a private constructor.
   */
  public static final Companion Companion = new Companion();

  @Override
  protected Object buildUseCaseObservable(InviteeListResponseModel requestObject) {
    return userRepository.updateInviteeList(requestObject);
  }


  private final UserRepository userRepository;

  public UpdateInviteeListUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    // Remains null during the UseCase constructor, since it is assigned after super.
    this.userRepository = userRepository;
  }

  static public final class Companion {
    private Companion() {
    }
  }
}
