/*
 * Permission flow contract: request, grant, deny, rationale and settings callbacks, plus
 * isPermissionGranted to read the current state.
 */
package app.mvp.view;

public interface PermissionView extends BaseView {
    void onPermissionRequested();

    void onPermissionGranted();

    void onPermissionDenied();

    boolean isPermissionGranted();

    void onPermissionRationale();

    void onPermissionSettings();

    abstract class PermissionViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault and has no effect.
         */
        public static void noopDefault(PermissionView permissionView, int textResId) {
            BaseViewDefaults.noopDefault(permissionView, textResId);
        }
    }
}
