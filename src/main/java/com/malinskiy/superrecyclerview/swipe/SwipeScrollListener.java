/*
 * Turns the swipe-to-dismiss touch listener off while the user drags the list, so swipes are only
 * handled when the list is not being dragged.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;

class SwipeScrollListener extends RecyclerView.OnScrollListener {
    final SwipeDismissRecyclerViewTouchListener touchListener;

    SwipeScrollListener(SwipeDismissRecyclerViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // Any state other than SCROLL_STATE_DRAGGING, such as idle or settling, turns the listener
        // back on.
        touchListener.setEnabled(scrollState != RecyclerView.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
