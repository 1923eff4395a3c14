/*
 * Sends a PIN to a server-switch use case and passes the returned status or the error message to a
 * QaLoginView. The presenter owns its CompositeDisposable from construction, so switchServer works
 * as soon as a view is set. dispose ends the composite for good; with RxJava's
 * CompositeDisposable, a later switchServer subscription is disposed as soon as it is added.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.qa.SwitchServerStatusModel;

import qaview.QaLoginView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class QaSwitchServerPresenter {

    private final CompositeDisposable disposables;
    private final UseCase switchServerDataUseCase;
    private QaLoginView view;

    public QaSwitchServerPresenter(UseCase getSwitchQaServerDataUseCase) {
        Intrinsics.checkNotNullParameter(getSwitchQaServerDataUseCase, "getSwitchQaServerDataUseCase");
        this.switchServerDataUseCase = getSwitchQaServerDataUseCase;
        this.disposables = new CompositeDisposable();
    }

    public final QaLoginView getView() {
        return this.view;
    }

    public final void setView(QaLoginView view) {
        this.view = view;
    }

    public final void switchServer(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Each call starts an independent request; earlier ones are not cancelled, so overlapping
        // calls each report to the view.
        Disposable subscribe = this.switchServerDataUseCase.executeSingle(pin).subscribe(new Consumer() {
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SwitchServerStatusModel model = (SwitchServerStatusModel) it;
                // The view is read when the result arrives, not when the request was made.
                QaLoginView qaLoginView = QaSwitchServerPresenter.this.getView();
                if (qaLoginView != null) {
                    qaLoginView.onSwitchSucceeded(model.getStatus());
                }
            }
        }, new Consumer() {
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                Intrinsics.checkNotNullParameter(it, "it");
                String errorMessage = it.getMessage();
                // A throwable without a message, such as a bare NullPointerException, reaches no
                // view and is only printed.
                if (errorMessage != null) {
                    QaLoginView qaLoginView = QaSwitchServerPresenter.this.getView();
                    if (qaLoginView != null) {
                        qaLoginView.showError(errorMessage);
                    }
                }
                // Printed for every error, whether or not the view was told.
                it.printStackTrace();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        // Kept only so dispose can cancel it.
        this.disposables.add(subscribe);
    }

    public final void dispose() {
        // dispose, unlike clear, leaves the composite unusable for later requests.
        this.disposables.dispose();
    }
}
