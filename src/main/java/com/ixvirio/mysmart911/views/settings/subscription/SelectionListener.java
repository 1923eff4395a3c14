package com.ixvirio.mysmart911.views.settings.subscription;

/**
 * Callback that reports the zero-based position of the item that was chosen.
 */
public interface SelectionListener {

    /**
     * Called when an item is selected.
     *
     * @param index the index of the selected item
     */
    void onIndexSelected(int index);

}
