// Stands in for nineoldandroids' ValueAnimator.AnimatorUpdateListener (obfuscated; the letter is ours).
package com.c.a;

public interface r {
    /** onAnimationUpdate */
    void a(q animator);
}
