// Stands in for nineoldandroids' Animator.AnimatorListener (obfuscated as com.c.a.b); only the end of an
// animation is reported.
package com.c.a;

public interface b {
    /** onAnimationEnd */
    void a();
}
