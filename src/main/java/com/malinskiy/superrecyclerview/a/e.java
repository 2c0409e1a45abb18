package com.malinskiy.superrecyclerview.a;

import android.view.View;
import android.view.ViewGroup;

import com.c.a.q;
import com.c.a.r;

/**
 * Shrinks the dismissed row's height as the collapse animator runs.
 */
class e implements r {
    final ViewGroup.LayoutParams lp;
    final View view;

    e(a_2 touchListener, ViewGroup.LayoutParams lp, View view) {
        this.lp = lp;
        this.view = view;
    }

    @Override
    public void a(q animator) {
        lp.height = (Integer) animator.b();
        view.setLayoutParams(lp);
    }
}
