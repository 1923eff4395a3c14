/*
 * Handles the stored integrity status for a HOME step that arrived with an intent. It tags a
 * blocked model with the step, saves the model, and after the save ends, whether it succeeds or
 * fails, shows either the integrity failure or onServerError.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DeepLinkConsumer implements Consumer<Object> {
    final String regFlowStep;
    final AppStartPresenter presenter;

    DeepLinkConsumer(String regFlowStep, AppStartPresenter presenter) {
        this.regFlowStep = regFlowStep;
        this.presenter = presenter;
    }

    /**
     * Runs from doOnTerminate, so the view is notified whether the save completed or failed; a
     * model that is not blocked ends in onServerError.
     */
    private static final void onSaveTerminated(IntegrityCheckModel model, AppStartPresenter presenter) {
        ServerResponseView currentView;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (model.getShouldBlock()) {
            ServerResponseView currentView2 = presenter.getView();
            if (currentView2 != null) {
                currentView2.onIntegrityValidationFailed(ServerResponseView.ServerResponseViewDefaults.getResponseModelDefault(currentView2, (String) null, R.string.app_integrity_failure_body, 1, (Object) null));
            }
        } else {
            currentView = presenter.getView();
            if (currentView != null) {
                currentView.onServerError();
            }
        }
    }

    private static final void onSaveComplete() {
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullParameter(t, "it");
        IntegrityCheckModel model = (IntegrityCheckModel) t;
        // Only blocked models get a message, for example "Deep link - HOME".
        if (model.getShouldBlock()) {
            model.setErrorMessage("Deep link - " + this.regFlowStep);
        }
        // The model is saved whether or not it is blocked, and save errors go to
        // DeepLinkErrorConsumer.
        this.presenter.getDisposable().add(AppStartPresenter.getUpdateIntegrityModelUseCase(this.presenter).executeCompletable(model)
                .doOnTerminate(() -> onSaveTerminated(model, this.presenter))
                .subscribe(() -> onSaveComplete(), DeepLinkErrorConsumer.INSTANCE));
    }
}
