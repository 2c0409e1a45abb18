// Stands in for nineoldandroids' ViewPropertyAnimator (obfuscated as com.c.c.c), handing on to
// android.view.ViewPropertyAnimator.
package com.c.c;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.c.a.b;

public class c {
    private final ViewPropertyAnimator animator;

    private c(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    /** animate(view) */
    public static c a(View view) {
        return new c(view.animate());
    }

    /** translationX */
    public c a(float translationX) {
        animator.translationX(translationX);
        return this;
    }

    /** alpha */
    public c b(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    /** setDuration */
    public c a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setListener; null clears it. */
    public void a(final b listener) {
        animator.setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a();
            }
        });
    }
}
