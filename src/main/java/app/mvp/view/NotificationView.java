/*
 * Notification screen contract: clear and open callbacks plus a badge visibility toggle.
 */
package app.mvp.view;

public interface NotificationView extends BaseView {
    void onClearNotifications();

    void onOpenNotifications();

    void setNotificationBadge(boolean visible);

    abstract class NotificationViewDefaults {
        /**
         * Ignores its text resource id and only calls the empty BaseViewDefaults.noopDefault.
         */
        public static void hideLoadingDefault(NotificationView notificationView, int textResId) {
            BaseViewDefaults.noopDefault(notificationView, textResId);
        }
    }
}
