/*
 * View contract for an inbox list screen: loading and empty states, bulk or single-item updates,
 * and reading back the current items.
 */
package inbox;

import java.util.List;

import app.mvp.view.BaseView;

public interface InboxListView extends BaseView {

    void showListLoading();

    void hideListLoading();

    void setItems(List<Object> inboxItems, int count);

    void showListEmpty();

    void addItem(String title, String date, String extra, boolean isSelected);

    List getItems();
}
