package accountsettings;

import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.views.user.UserView;

import java.security.NoSuchAlgorithmException;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class AppIdConsumer implements Consumer {
    final UserView view;
    final IntegrityCheckModel integrityModel;

    AppIdConsumer(UserView $view, IntegrityCheckModel $integrityModel){
        this.view = $view;
        this.integrityModel = $integrityModel;
    }

    @Override
    public final void accept(Object appId) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(appId, "appId");
        UserView userView = this.view;
        if (userView != null) {
            userView.validateIntegrity((String) appId, this.integrityModel);
        }
    }
}
