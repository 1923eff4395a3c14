/*
 * Factory methods for the settings use cases. Each takes a SettingsRepository, a ThreadExecutor
 * and a PostExecutionThread, null-checks them and builds a new use case over those three, exposed
 * only as the UseCase interface. provideSettingsRepository supplies the repository type by
 * returning the given SettingsDataRepository as a SettingsRepository. The module holds no fields,
 * so calls are independent and any two calls return different objects.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.SettingsDataRepository;
import com.ixvirio.mysmart911.domain.executors.PostExecutionThread;
import com.ixvirio.mysmart911.domain.executors.ThreadExecutor;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetAccountSettingsUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetAlertPreferencesUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.GetDynamicLocationSettingsUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateAccountSettingsUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateAlertOptBarUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateAlertPreferencesUseCase;
import com.ixvirio.mysmart911.domain.interactors.user.UpdateDynamicLocationUseCase;
import com.ixvirio.mysmart911.domain.repository.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsUseCaseModule {
    /**
     * Returns a new UpdateDynamicLocationUseCase on every call. The checks run before
     * construction, so a null argument stops the call and no use case is built.
     */
    public final UseCase updateDynamicLocationUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        // Each argument goes to Intrinsics.checkNotNullParameter together with its parameter name before the use case
        // is built, in the same order in every factory.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        // The constructor takes the arguments in the same order as the method: repository,
        // executor, then post-execution thread.
        return new UpdateDynamicLocationUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Builds a GetAccountSettingsUseCase from the same three collaborators. Callers see only
     * UseCase, so the concrete type is fixed here and nowhere else.
     */
    public final UseCase getAccountSettingsUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetAccountSettingsUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Builds a GetAlertPreferencesUseCase. Like the other factories it keeps no reference to what
     * it returns, so each call gives an unshared instance.
     */
    public final UseCase getAlertPreferencesUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetAlertPreferencesUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Builds a GetDynamicLocationSettingsUseCase over the given repository and threads. A null in
     * any argument throws from the first failing check, in parameter order.
     */
    public final UseCase getDynamicLocationSettingsUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new GetDynamicLocationSettingsUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Binds the concrete data repository to the SettingsRepository interface. The argument is
     * returned as is, with no wrapper, so a use case built from this value works directly on that
     * object.
     */
    public final SettingsRepository provideSettingsRepository(SettingsDataRepository settingsDataRepository) {
        // Only one argument exists here, so this is the single check before the pass-through.
        Intrinsics.checkNotNullParameter(settingsDataRepository, "settingsDataRepository");
        return settingsDataRepository;
    }

    /**
     * Builds an UpdateAccountSettingsUseCase. The null checks and argument order match the other
     * factories, so the three inputs can be wired the same way for all of them.
     */
    public final UseCase updateAccountSettingsUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new UpdateAccountSettingsUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Builds an UpdateAlertOptBarUseCase from the repository, executor and post-execution thread,
     * creating a fresh object per call.
     */
    public final UseCase updateAlertOptBarUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new UpdateAlertOptBarUseCase(settingsRepository, executor, postExecutionThread);
    }

    /**
     * Builds an UpdateAlertPreferencesUseCase. A null repository is reported before the executor
     * or thread are checked.
     */
    public final UseCase updateAlertPreferencesUseCase(SettingsRepository settingsRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(postExecutionThread, "postExecutionThread");
        return new UpdateAlertPreferencesUseCase(settingsRepository, executor, postExecutionThread);
    }
}
