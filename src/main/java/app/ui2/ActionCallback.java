/*
 * Callback contract with two methods, onConfirm2 and onDismiss2, neither taking arguments nor
 * returning anything.
 */
package app.ui2;

public interface ActionCallback {
    public void onConfirm2();

    public void onDismiss2();
}
