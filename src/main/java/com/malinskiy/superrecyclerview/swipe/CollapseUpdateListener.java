/*
 * Writes each height value produced by the collapse animator into the dismissed row's layout
 * params, so the row shrinks frame by frame toward 1 pixel.
 */
package com.malinskiy.superrecyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shrinks the dismissed row's height as the collapse animator runs.
 */
class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams lp;
    final View view;

    CollapseUpdateListener(ViewGroup.LayoutParams lp, View view) {
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        lp.height = (Integer) animator.getAnimatedValue();
        // Reassigning the params makes the view lay out again with the new height.
        view.setLayoutParams(lp);
    }
}
