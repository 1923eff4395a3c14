/*
 * Marker view with no members of its own beyond the BaseView contract.
 */
package app.mvp.view;

public interface GenericView extends BaseView {
}
