/*
 * Lays out a nested commission transaction list like a plain LinearLayoutManager. The exception is
 * that an IndexOutOfBoundsException raised while laying out children is caught and printed, and
 * that layout pass simply ends.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SafeLinearLayoutManager extends LinearLayoutManager {
    final CommissionAdapter adapter;

    SafeLinearLayoutManager(CommissionAdapter commissionAdapter, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        adapter = commissionAdapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // index errors during layout are only logged
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
