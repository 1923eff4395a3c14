/*
 * Shows a text and reports retry requests.
 */
package app.mvp.view;

public interface TextMessageView extends BaseView {
    void onRetry();
    void showText(String text);
}
