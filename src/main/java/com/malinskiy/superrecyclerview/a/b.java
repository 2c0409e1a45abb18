package com.malinskiy.superrecyclerview.a;

import android.support.v7.widget.RecyclerView;

/**
 * Turns swiping off while the user drags the list, so a scroll is not taken for a swipe.
 */
class b extends RecyclerView.OnScrollListener {
    final a_2 a;

    b(a_2 touchListener) {
        this.a = touchListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // Only the dragging state disables swiping. Idle and settling both enable it.
        a.a(scrollState != RecyclerView.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
