/*
 * Adds confirm and dismiss callbacks to the BaseView contract.
 */
package app.mvp.view;

public interface ConfirmationView extends BaseView {
    void onConfirm();

    void onDismiss();
}
