package accountsettings;

import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.views.user.UserView;

import java.security.NoSuchAlgorithmException;

import qd.c_2;

import ye.r_2;

final class AppIdConsumer implements c_2 {
    final UserView view;
    final IntegrityCheckModel integrityModel;

    AppIdConsumer(UserView $view, IntegrityCheckModel $integrityModel){
        this.view = $view;
        this.integrityModel = $integrityModel;
    }

    @Override
    public final void accept(Object appId) throws NoSuchAlgorithmException {
        r_2.h(appId, "appId");
        UserView userView = this.view;
        if (userView != null) {
            userView.validateIntegrity((String) appId, this.integrityModel);
        }
    }
}
