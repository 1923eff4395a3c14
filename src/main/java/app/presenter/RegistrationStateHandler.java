/*
 * Success handler for a registration state read that picks one of four photo view calls from the
 * route and a flag. The view is fetched from the presenter when the state arrives, so a view
 * cleared before then gets nothing.
 */
package app.presenter;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import app.mvp.view.PhotoView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RegistrationStateHandler implements Consumer {

    /**
     * The photoTaken value passed to checkRegistrationState.
     */
    final boolean flag;
    final RegistrationStatePresenter presenter;

    RegistrationStateHandler(boolean flag, RegistrationStatePresenter presenter) {
        this.flag = flag;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object userState) {
        Intrinsics.checkNotNullParameter(userState, "userState");

        // Route "LOGOUT" calls onPhotoTaken when the flag is true and the sign in strings when it
        // is false; any other route calls onPhotoDeleted or the sign up strings.
        if (Intrinsics.areEqual(((RegistrationStateModel) userState).getRoute(), "LOGOUT")) {
            if (flag) {
                PhotoView view = presenter.getView();
                if (view != null) {
                    view.onPhotoTaken();
                }
            } else {
                PhotoView view2 = presenter.getView();
                if (view2 != null) {
                    view2.setPhotoSize(R.string.profile_prompt_alert_message_sign_in, R.string.action_sign_in);
                }
            }
        } else if (flag) {
            PhotoView view2 = presenter.getView();
            if (view2 != null) {
                view2.onPhotoDeleted();
            }
        } else {
            PhotoView view2 = presenter.getView();
            if (view2 != null) {
                view2.setPhotoSize(R.string.profile_prompt_alert_message, R.string.action_sign_up);
            }
        }
    }
}
