/*
 * Success handler for processDeepLink. It puts the deep-link string on the stored integrity model
 * and saves the model. After the save ends, in either outcome, it shows the integrity failure or
 * authorizes the user.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class ValidationConsumer implements Consumer<Object> {
    /**
     * May be null, since processDeepLink does not check it.
     */
    final String deepLink;
    final AppStartPresenter presenter;

    ValidationConsumer(String deepLink, AppStartPresenter presenter) {
        this.deepLink = deepLink;
        this.presenter = presenter;
    }

    /**
     * Runs from doOnTerminate, so a failed save still reaches the view. Only a blocked model stops
     * the user.
     */
    private static final void onSaveTerminated(IntegrityCheckModel model, AppStartPresenter presenter) {
        ServerResponseView currentView2;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (model.getShouldBlock()) {
            ServerResponseView currentView3 = presenter.getView();
            if (currentView3 != null) {
                currentView3.onIntegrityValidationFailed(ServerResponseView.ServerResponseViewDefaults.getResponseModelDefault(currentView3, (String) null, R.string.app_integrity_failure_body, 1, (Object) null));
            }
        } else {
            currentView2 = presenter.getView();
            if (currentView2 != null) {
                currentView2.onServerAuthorized();
            }
        }
    }

    private static final void onSaveComplete() {
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullParameter(t, "it");
        IntegrityCheckModel model = (IntegrityCheckModel) t;
        // Unlike DeepLinkConsumer, the message is set whether or not the model is blocked.
        model.setErrorMessage(this.deepLink);
        // Save errors go to ValidationErrorConsumer; the view outcome depends only on the model's
        // block flag.
        this.presenter.getDisposable().add(AppStartPresenter.getUpdateIntegrityModelUseCase(this.presenter).executeCompletable(model)
                .doOnTerminate(() -> onSaveTerminated(model, this.presenter))
                .subscribe(() -> onSaveComplete(), ValidationErrorConsumer.INSTANCE));
    }
}
