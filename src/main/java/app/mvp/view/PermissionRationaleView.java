/*
 * Permission rationale contract: whether to show the rationale for a permission, plus callbacks
 * when it is shown or dismissed.
 */
package app.mvp.view;

public interface PermissionRationaleView extends BaseView {
    /**
     * Matches the Activity and Fragment method signature, so an Android screen implementing this
     * interface already has it.
     */
    boolean shouldShowRequestPermissionRationale(String permission);

    void onRationaleShown();

    void onRationaleDismissed();

    abstract class PermissionRationaleViewDefaults {
        public static void noopDefault(PermissionRationaleView permissionRationaleView, int textResId) {
            BaseViewDefaults.noopDefault(permissionRationaleView, textResId);
        }
    }
}
