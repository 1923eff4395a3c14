/*
 * Handles the Boolean connectivity result of handleSettingsRow. When the result is true it opens
 * the screen that matches the row key it was built with. When false it shows a no-internet error
 * on the presenter's current view. The presenter is held to reach both its view and its
 * ErrorMessageMapper.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.api.exception.SettingsException;

import error.ErrorMessageMapper;

import app.mvp.view.BaseView;
import app.mvp.view.HomeView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SettingsRowConsumer implements Consumer{

    SettingsRowConsumer(String str, QaSettingsPresenter presenter) {
        this.type = str;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        if (((Boolean) obj).booleanValue()) {
            // Three keys are handled: SUBSCRIPTION_ALERTS leads to onSearchClosed,
            // ACCOUNT_SETTINGS to onHelp, and LOCATION_ALERTS to onBack. Any other key, or a hash
            // match whose equals fails, does nothing.
            String str = this.type;
            // switch on the row type, compiled to a hash code check followed by equals
            int hashCode = str.hashCode();
            if (hashCode != -1051009439) {
                if (hashCode != 524437013) {
                    if (hashCode == 696010745 && str.equals("SUBSCRIPTION_ALERTS")) {
                        HomeView view = this.presenter.getView();
                        if (view != null) {
                            view.onSearchClosed();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (str.equals("ACCOUNT_SETTINGS")) {
                    HomeView view2 = this.presenter.getView();
                    if (view2 != null) {
                        view2.onHelp();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            } else if (str.equals("LOCATION_ALERTS")) {
                HomeView view3 = this.presenter.getView();
                if (view3 != null) {
                    view3.onBack();
                    return;
                }
                return;
            } else {
                return;
            }
        } else {
            // A false result builds a SettingsException from the localized no-internet text, maps
            // it through the presenter's mapper and shows the message.
            BaseView view4 = this.presenter.getView();
            if (view4 != null) {
                QaSettingsPresenter presenter = this.presenter;
                String noInternetError = view4.getString(R.string.no_internet_connection_message);
                view4.showErrorMessage(ErrorMessageMapper.mapErrorDefault(QaSettingsPresenter.getErrorMessageFactory(presenter), new SettingsException(noInternetError), false, 2, (Object) null));
            }
        }
    }
    /**
     * Both fields are set once by the constructor.
     */
    final QaSettingsPresenter presenter;
    final String type;
}
