/*
 * Finishes MainPresenter.handleIntegrityError for a model read from storage. It stamps the
 * captured error message onto the emitted IntegrityCheckModel. It then passes that model and the
 * captured device values to the presenter's save-and-decide step. The emitted value must be an
 * IntegrityCheckModel or the cast throws.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class IntegrityErrorConsumer implements Consumer {
    final String errorMessage;
    final MainPresenter presenter;
    final DeviceValuesServerModel deviceValuesServerModel;

    IntegrityErrorConsumer(String $errorMessage, MainPresenter $presenter, DeviceValuesServerModel $deviceValuesServerModel){
        this.errorMessage = $errorMessage;
        this.presenter = $presenter;
        this.deviceValuesServerModel = $deviceValuesServerModel;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        IntegrityCheckModel model = (IntegrityCheckModel) it;
        model.setErrorMessage(this.errorMessage);
        MainPresenter.dispatchUpdateIntegrity(this.presenter, model, this.deviceValuesServerModel);
    }
}
