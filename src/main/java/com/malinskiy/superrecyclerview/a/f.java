package com.malinskiy.superrecyclerview.a;

import android.support.v7.widget.RecyclerView;

/**
 * The callbacks handed to the swipe listener.
 */
public interface f {
    /** Whether the row at this position may be swiped away. */
    boolean a(int position);

    /** The rows at these positions were dismissed, highest position first. */
    void a(RecyclerView recyclerView, int[] positions);
}
