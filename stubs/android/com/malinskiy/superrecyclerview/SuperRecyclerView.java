// Stands in for com.malinskiy.superrecyclerview.SuperRecyclerView: a SwipeRefreshLayout holding a
// RecyclerView, plus a small progress view shown while more rows are asked for. Load-more is asked
// once, then armed again only when the rows change (notifyDataSetChanged, a new adapter).
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeToRefresh;
    private final ProgressBar moreProgress;
    private boolean askingMore;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeToRefresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        moreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Clears askingMore whenever a row view is attached or detached, which scrolling alone
        // also does; the library clears its loading flag from an adapter data observer instead.
        recyclerView.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                askingMore = false;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                askingMore = false;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    /**
     * After a scroll that brings a row at index itemCount - max or later into view, shows the
     * progress and asks the listener for more, once until the rows change.
     */
    public void setupMoreListener(final OnMoreListener listener, final int max) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // lastVisible is an index among the attached child views, not an adapter position
                // as the library gets from the layout manager, so the two differ once rows have
                // scrolled off the top.
                int lastVisible = -1;
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).getTop() < list.getScrollY() + list.getHeight())
                        lastVisible = i;
                }
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                if (!askingMore && lastVisible >= count - max) {
                    askingMore = true;
                    moreProgress.setVisibility(VISIBLE);
                    listener.onMoreAsked(count, max, lastVisible);
                }
            }
        });
    }

    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
    }
}
