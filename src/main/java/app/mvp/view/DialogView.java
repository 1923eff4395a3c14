/*
 * Dialog contract that, unlike the other view interfaces here, does not extend BaseView, so it
 * declares its own close and its own text lookup through getDialogText.
 */
package app.mvp.view;

import java.util.List;

public interface DialogView {
    void showErrorDialog(String title, String message);

    void showDialogOptions(List options);

    void onDialogShown();

    void onDialogConfirmed();

    void onDialogCancelled();

    void close();

    String getDialogText(int labelResId);

    abstract class DialogViewDefaults {
        /**
         * With mask 2 set, showErrorDialogDefault(view, "Title", "x", 2, null) calls
         * showErrorDialog("Title", "default"); with mask 0 both strings pass through unchanged,
         * and a non-null last argument throws before any dialog call.
         */
        public static void showErrorDialogDefault(DialogView dialogView, String title, String message, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
            }
            // Bit 2 of the mask marks an omitted message.
            if ((mask & 2) != 0) {
                message = "default";
            }
            dialogView.showErrorDialog(title, message);
        }
    }
}
