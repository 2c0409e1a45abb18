/*
 * Links the two phases of a dismissal: when the slide-out animation ends, it starts the collapse
 * for the view and adapter position captured at release.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends a swipe-out: once the row has slid away, its collapse starts.
 */
class SlideOutEndListener extends AnimatorListenerAdapter {
    final SwipeDismissRecyclerViewTouchListener touchListener;
    final View view;
    final int position;

    SlideOutEndListener(SwipeDismissRecyclerViewTouchListener touchListener, View view, int position) {
        this.touchListener = touchListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses the position saved here, because the touch listener's downPosition has been reset
        // by the time the slide-out ends.
        touchListener.performDismiss(view, position);
    }
}
