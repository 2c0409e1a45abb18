package com.malinskiy.superrecyclerview.a;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Shrinks the dismissed row's height as the collapse animator runs.
 */
class e implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams lp;
    final View view;

    e(a_2 touchListener, ViewGroup.LayoutParams lp, View view) {
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        lp.height = (Integer) animator.getAnimatedValue();
        view.setLayoutParams(lp);
    }
}
