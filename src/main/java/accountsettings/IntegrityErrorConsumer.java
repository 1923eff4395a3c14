package accountsettings;

import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import qd.c_2;

import ye.r_2;

final class IntegrityErrorConsumer implements c_2 {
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
        r_2.h(it, "it");
        IntegrityCheckModel model = (IntegrityCheckModel) it;
        model.setErrorMessage(this.errorMessage);
        MainPresenter.dispatchUpdateIntegrity(this.presenter, model, this.deviceValuesServerModel);
    }
}
