/*
 * Receives a string emitted by an Rx stream and forwards it to the view this instance was built
 * with. A UserView gets the string with the stored IntegrityCheckModel for integrity validation. A
 * ServerResponseView gets it as a hashed-password result. Each constructor fills one target and
 * sets the other to null, so each accept call reaches at most one view.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.views.user.UserView;

import app.mvp.view.ServerResponseView;

import java.security.NoSuchAlgorithmException;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class AppIdConsumer implements Consumer {
    final UserView view;
    final IntegrityCheckModel integrityModel;
    final /* synthetic */ ServerResponseView $view;

    AppIdConsumer(UserView $view, IntegrityCheckModel $integrityModel){
        this.view = $view;
        this.integrityModel = $integrityModel;
        this.$view = null;
    }

    AppIdConsumer(ServerResponseView serverResponseView) {
        this.view = null;
        this.integrityModel = null;
        this.$view = serverResponseView;
    }

    @Override
    public final void accept(Object appId) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(appId, "appId");
        UserView userView = this.view;
        if (userView != null) {
            userView.validateIntegrity((String) appId, this.integrityModel);
        }
        ServerResponseView serverResponseView = this.$view;
        if (serverResponseView != null) {
            serverResponseView.onPasswordHashed((String) appId);
        }
    }
}
