/*
 * Handles the cached QA server result from switchQaServer. With shouldSwitch true it casts the
 * value to SwitchQaServerModelData and passes it to the view's switchQaServer. With false it
 * ignores the value and calls onSearchOpened. Nothing happens when the presenter has no view.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import app.mvp.view.HomeView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SwitchServerConsumer implements Consumer {

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.shouldSwitch) {
            HomeView view = this.presenter.getView();
            if (view != null) {
                view.switchQaServer((SwitchQaServerModelData) it);
            }
        } else {
            HomeView view2 = this.presenter.getView();
            if (view2 != null) {
                view2.onSearchOpened();
            }
        }
    }

    final boolean shouldSwitch;
    final QaSettingsPresenter presenter;

    SwitchServerConsumer(boolean shouldSwitch, QaSettingsPresenter presenter) {
        this.shouldSwitch = shouldSwitch;
        this.presenter = presenter;
    }
}
