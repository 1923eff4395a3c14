/*
 * Shows a NotificationViewModel as a contact, either in summary or with its details.
 */
package app.mvp.view;

import app.viewmodel.NotificationViewModel;

public interface ContactView extends BaseView {
    void showContact(NotificationViewModel contact);

    void showContactDetails(NotificationViewModel contact);

    abstract class ContactViewDefaults {
        /**
         * Passes the resource id to BaseViewDefaults.noopDefault, which ignores it.
         */
        public static void noopDefault(ContactView contactView, int textResId) {
            BaseViewDefaults.noopDefault(contactView, textResId);
        }
    }
}
