/*
 * Support screen contract: call, chat and close callbacks, a review request and display of a
 * support email address.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

public interface SupportView extends BaseView {
    void requestReview();

    void onSupportCallClicked();

    void showSupportEmail(String email);

    void onSupportChatClicked();

    void onSupportClosed();

    abstract class SupportViewDefaults {
        /**
         * Delegates to the empty BaseViewDefaults.showErrorDefault, so it shows nothing.
         */
        public static void showErrorDefault(SupportView supportView, ErrorMessageViewModel errorMessageViewModel) {
            BaseViewDefaults.showErrorDefault(supportView, errorMessageViewModel);
        }
    }
}
