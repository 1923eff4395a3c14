/*
 * Updates the alert opt bar through the settings repository, taking an AlertOptBarModel as the
 * request. The constructor keeps the SettingsRepository and gives the thread executor and
 * post-execution thread to the UseCase base.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public final class UpdateAlertOptBarUseCase extends UseCase<AlertOptBarModel> {
    private final SettingsRepository settingsRepository;
    public static final String NAME = "UpdateAlertOptBarUseCase";
    public static final Companion Companion = new Companion();

    public UpdateAlertOptBarUseCase(SettingsRepository settingsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.settingsRepository = settingsRepository;
    }

    @Override
    protected Object buildUseCaseObservable(AlertOptBarModel requestObject) {
        // The model goes to updateAlertOptBar unchanged and with no null check. The repository's
        // result is returned as Object.
        return settingsRepository.updateAlertOptBar(requestObject);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
