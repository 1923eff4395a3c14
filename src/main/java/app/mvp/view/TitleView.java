/*
 * Sets the screen title from a string.
 */
package app.mvp.view;

public interface TitleView extends BaseView {
    void setTitle(String title);
}
