package com.malinskiy.superrecyclerview.a;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends a swipe-out: once the row has slid away, its collapse starts.
 */
class c extends AnimatorListenerAdapter {
    final a_2 a;
    final View view;
    final int position;

    c(a_2 touchListener, View view, int position) {
        this.a = touchListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        a.a(view, position);
    }
}
