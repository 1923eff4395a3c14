package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DeepLinkConsumer implements Consumer<Object> {
    final /* synthetic */ String $regFlowResult;
    final /* synthetic */ AppStartPresenter $presenter;

    DeepLinkConsumer(String str, AppStartPresenter appStartPresenter) {
        this.$regFlowResult = str;
        this.$presenter = appStartPresenter;
    }

    private static final void accept$lambda$0(IntegrityCheckModel $model, AppStartPresenter this$0) {
        ServerResponseView currentView;
        Intrinsics.checkNotNullParameter($model, "$model");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if ($model.getShouldBlock()) {
            ServerResponseView currentView2 = this$0.getView();
            if (currentView2 != null) {
                currentView2.onIntegrityValidationFailed(ServerResponseView.ServerResponseViewDefaults.getResponseModelDefault(currentView2, (String) null, R.string.app_integrity_failure_body, 1, (Object) null));
            }
        } else {
            currentView = this$0.getView();
            if (currentView != null) {
                currentView.onServerError();
            }
        }
    }

    private static final void accept$lambda$1() {
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullParameter(t, "it");
        IntegrityCheckModel model = (IntegrityCheckModel) t;
        if (model.getShouldBlock()) {
            model.setErrorMessage("Deep link - " + this.$regFlowResult);
        }
        this.$presenter.getDisposable().add(AppStartPresenter.getUpdateIntegrityModelUseCase(this.$presenter).executeCompletable(model)
                .doOnTerminate(() -> accept$lambda$0(model, this.$presenter))
                .subscribe(() -> accept$lambda$1(), DeepLinkErrorConsumer.INSTANCE));
    }
}
