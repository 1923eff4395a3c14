/*
 * Marker view that adds nothing to BaseView, for screens needing only loading, error and string
 * lookup.
 */
package app.mvp.view;

public interface EmptyView extends BaseView {
}
