/*
 * Shows the QA server list and applies a chosen server through a QaServerListView. renderServers
 * draws a model the caller already has, making no request, first the selected server and then the
 * whole list. selectServer sends the chosen entry to the use case, reports success only, and adds
 * each subscription to a composite created in the constructor.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import qaview.QaServerListView;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchQaServerPresenter {

    private final CompositeDisposable disposables;
    private final UseCase switchQaServerUseCase;
    private QaServerListView view;

    public SwitchQaServerPresenter(UseCase switchQaServerUseCase) {
        Intrinsics.checkNotNullParameter(switchQaServerUseCase, "switchQaServerUseCase");
        this.switchQaServerUseCase = switchQaServerUseCase;
        this.disposables = new CompositeDisposable();
    }

    public final QaServerListView getView() {
        return this.view;
    }

    public final void setView(QaServerListView view) {
        this.view = view;
    }

    public final void renderServers(SwitchQaServerModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        QaServerListView view = this.view;
        if (view != null) {
            // The two view calls each recheck the view field, so a null view skips both.
            view.showSelectedServer(model.getSelectedServer());
        }
        QaServerListView qaServerListView = this.view;
        if (qaServerListView != null) {
            String selectedServer = model.getSelectedServer();
            List<SwitchQaServerModelData> data = model.getData();
            // Throws NullPointerException when getData is null, after showSelectedServer has
            // already been called.
            Intrinsics.checkNotNull(data);
            qaServerListView.showServers(selectedServer, data);
        }
    }

    public final void selectServer(SwitchQaServerModelData selectedQaServer) {
        // Only selectServer makes a request; renderServers works on a model the caller already
        // holds.
        Intrinsics.checkNotNullParameter(selectedQaServer, "selectedQaServer");
        // The emitted value is not inspected: any success calls onServerListSuccess. Failures are
        // only printed by StackTraceLogger, so the view gets no signal of them.
        Disposable subscribe = this.switchQaServerUseCase.executeSingle(selectedQaServer).subscribe(new Consumer() {
            public final void accept(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                QaServerListView view = SwitchQaServerPresenter.this.getView();
                if (view != null) {
                    view.onServerListSuccess();
                }
            }
        }, StackTraceLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        // Kept in the composite; each selectServer call adds another subscription without
        // cancelling earlier ones.
        this.disposables.add(subscribe);
    }
}
