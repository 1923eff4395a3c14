/*
 * Layout manager that lays rows out top to bottom and replaces only the smooth scroll. Every
 * smoothScrollToPosition call builds a new scroller that snaps the target to the start, while
 * plain scrollToPosition keeps the inherited behaviour.
 */
package com.ixvirio.mysmart911.util.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition brings the target row to the top of
 * the list.
 */
public class RecyclerViewSmoothScroller extends LinearLayoutManager {

    public RecyclerViewSmoothScroller(Context context) {
        // Passing false for reverseLayout keeps position 0 at the top.
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target row's top edge with the list's top. The default
                // would stop a row coming from below as soon as it became visible at the bottom.
                return SNAP_TO_START;
            }
        };
        // The target has to be set before startSmoothScroll, which runs the animation toward it.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
