/*
 * Sends an AccountSettingsRequestModel to the settings repository's updateAccountSettings as a use
 * case. Unlike the user-query use cases around it, it depends on SettingsRepository rather than
 * UserRepository. It passes the executor pair to UseCase the same way.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public final class UpdateAccountSettingsUseCase extends UseCase<AccountSettingsRequestModel> {
    private final SettingsRepository settingsRepository;
    public static final String name = "UpdateAccountSettingsUseCase";
    public static final Companion Companion = new Companion();

    public UpdateAccountSettingsUseCase(SettingsRepository settingsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.settingsRepository = settingsRepository;
    }

    @Override
    protected Object buildUseCaseObservable(AccountSettingsRequestModel requestObject) {
        // The request model is forwarded without checks or changes here. A null or partly filled
        // model therefore reaches updateAccountSettings as is.
        return settingsRepository.updateAccountSettings(requestObject);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
