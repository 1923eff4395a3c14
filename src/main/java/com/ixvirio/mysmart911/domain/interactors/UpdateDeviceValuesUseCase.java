/*
 * Sends device values through the UseCase base class. buildUseCaseObservable passes the
 * DeviceValuesModel unchanged to userRepository.updateDeviceValues, so any checking of the model,
 * null included, falls to the repository.
 */
package com.ixvirio.mysmart911.domain.interactors;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.repository.UserRepository;

public final class UpdateDeviceValuesUseCase extends UseCase<DeviceValuesModel> {

  /**
   * Upper-case NAME, like GetNotificationUseCase, unlike the lower-case name fields elsewhere.
   */
  public static final String NAME = "UpdateDeviceValuesUseCase";
  public static final Companion Companion = new Companion();

  @Override
  protected Object buildUseCaseObservable(DeviceValuesModel requestObject) {
    return userRepository.updateDeviceValues(requestObject);
  }

  private final UserRepository userRepository;

  public UpdateDeviceValuesUseCase(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    // Set only once super has returned.
    this.userRepository = userRepository;
  }

  static public final class Companion {
    private Companion() {
    }
  }
}
