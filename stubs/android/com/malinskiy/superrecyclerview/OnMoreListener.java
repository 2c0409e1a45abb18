// Stands in for com.malinskiy.superrecyclerview.OnMoreListener (SuperRecyclerView's load-more callback).
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
