package com.malinskiy.superrecyclerview.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * The callbacks handed to the swipe listener.
 */
public interface DismissCallbacks {
    /** Whether the row at this position may be swiped away. */
    boolean canDismiss(int position);

    /** The rows at these positions were dismissed, highest position first. */
    void onDismiss(RecyclerView recyclerView, int[] positions);
}
