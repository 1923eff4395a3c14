/*
 * Passes an AlertPreferencesUpdateModel to the settings repository's updateAlertPreferences as a
 * use case. Like the other two settings updates here, it holds a SettingsRepository and forwards
 * its executors to UseCase. It adds no logic of its own between request and repository.
 */
package com.ixvirio.mysmart911.domain.interactors.user;

import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

public final class UpdateAlertPreferencesUseCase extends UseCase<AlertPreferencesUpdateModel> {
    private final SettingsRepository settingsRepository;
    public static final String name = "UpdateAlertPreferencesUseCase";
    public static final Companion Companion = new Companion();

    public UpdateAlertPreferencesUseCase(SettingsRepository settingsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.settingsRepository = settingsRepository;
    }

    @Override
    protected Object buildUseCaseObservable(AlertPreferencesUpdateModel requestObject) {
        // The request model is forwarded on its own, with nothing merged from earlier values. The
        // repository's result is returned without mapping.
        return settingsRepository.updateAlertPreferences(requestObject);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
