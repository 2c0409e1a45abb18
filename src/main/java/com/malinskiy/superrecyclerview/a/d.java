package com.malinskiy.superrecyclerview.a;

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
class d extends AnimatorListenerAdapter {
    final a_2 a;
    final int originalHeight;

    d(a_2 touchListener, int originalHeight) {
        this.a = touchListener;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (--a.i > 0)
            return;
        Collections.sort(a.h);
        int[] positions = new int[a.h.size()];
        for (int k = 0; k < positions.length; k++)
            positions[k] = a.h.get(k).position;
        a.f.a(a.e, positions);
        a.n = ListView.INVALID_POSITION;
        for (g pending : a.h) {
            ViewHelper.setAlpha(pending.view, 1f);
            ViewHelper.setTranslationX(pending.view, 0);
            ViewGroup.LayoutParams lp = pending.view.getLayoutParams();
            lp.height = originalHeight;
            pending.view.setLayoutParams(lp);
        }
        a.h.clear();
    }
}
