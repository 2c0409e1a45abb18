/*
 * Completes the collapse of one dismissed row. When it is the last dismissal still animating, it
 * reports every pending position to the callbacks in one call and restores each collapsed view.
 * The touch listener's refcount, pending list, callbacks and downPosition are shared state: onUp
 * raises the count, performDismiss fills the list, and this listener drains both.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.Collections;

/**
 * Runs when a collapse ends. When the last pending dismissal is done, the callbacks get all their
 * positions, highest first, and each dismissed view is put back as it was.
 */
class CollapseEndListener extends AnimatorListenerAdapter {
    final SwipeDismissRecyclerViewTouchListener touchListener;
    final int originalHeight;

    CollapseEndListener(SwipeDismissRecyclerViewTouchListener touchListener, int originalHeight) {
        this.touchListener = touchListener;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Pre-decrement: with two rows collapsing, the first end takes the count from 2 to 1 and
        // returns, and the second takes it to 0 and reports both.
        if (--touchListener.dismissAnimationRefCount > 0)
            return;
        // PendingDismissData orders by position descending, so pending rows 2 and 7 are reported
        // as {7, 2}.
        Collections.sort(touchListener.pendingDismisses);
        int[] positions = new int[touchListener.pendingDismisses.size()];
        for (int k = 0; k < positions.length; k++)
            positions[k] = touchListener.pendingDismisses.get(k).position;
        touchListener.callbacks.onDismiss(touchListener.recyclerView, positions);
        touchListener.downPosition = ListView.INVALID_POSITION;
        // The views are restored only after onDismiss, so each row is back to full height, full
        // opacity and no offset before the list can reuse it.
        for (PendingDismissData pending : touchListener.pendingDismisses) {
            ViewHelper.setAlpha(pending.view, 1f);
            ViewHelper.setTranslationX(pending.view, 0);
            ViewGroup.LayoutParams lp = pending.view.getLayoutParams();
            lp.height = originalHeight;
            pending.view.setLayoutParams(lp);
        }
        // Clearing the list lets the next batch of swipes start empty.
        touchListener.pendingDismisses.clear();
    }
}
