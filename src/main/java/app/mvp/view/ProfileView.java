/*
 * Profile screen contract: edit, save and avatar change callbacks.
 */
package app.mvp.view;

public interface ProfileView extends BaseView {
    void onProfileSaved();

    void onAvatarChanged();

    void onEditProfile();

    abstract class ProfileViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault and has no effect.
         */
        public static void hideLoadingDefault(ProfileView profileView, int textResId) {
            BaseViewDefaults.noopDefault(profileView, textResId);
        }
    }
}
