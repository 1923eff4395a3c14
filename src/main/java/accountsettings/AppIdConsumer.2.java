package accountsettings;

import java.security.NoSuchAlgorithmException;

import app.mvp.view.ServerResponseView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class AppIdConsumer implements Consumer<String> {
    final /* synthetic */ ServerResponseView $view;

    AppIdConsumer(ServerResponseView serverResponseView) {
        this.$view = serverResponseView;
    }

    @Override
    public final void accept(String appId) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(appId, "appId");
        ServerResponseView serverResponseView = this.$view;
        if (serverResponseView != null) {
            serverResponseView.onPasswordHashed(appId);
        }
    }
}
