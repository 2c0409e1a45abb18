// Stands in for nineoldandroids' ValueAnimator (obfuscated as com.c.a.q), handing on to
// android.animation.ValueAnimator.
package com.c.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class q {
    private final ValueAnimator animator;

    private q(ValueAnimator animator) {
        this.animator = animator;
    }

    /** ofInt */
    public static q a(int... values) {
        return new q(ValueAnimator.ofInt(values));
    }

    /** setDuration */
    public q a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** addUpdateListener */
    public void a(final r listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(q.this);
            }
        });
    }

    /** addListener */
    public void a(final b listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a();
            }
        });
    }

    /** start */
    public void a() {
        animator.start();
    }

    /** getAnimatedValue */
    public Object b() {
        return animator.getAnimatedValue();
    }
}
