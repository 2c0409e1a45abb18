package com.malinskiy.superrecyclerview.a;

import android.view.View;

/**
 * A dismissal waiting for the other collapses to end. Sorts by position, highest first.
 */
class g implements Comparable<g> {
    final int position;
    final View view;

    g(a_2 touchListener, int position, View view) {
        this.position = position;
        this.view = view;
    }

    @Override
    public int compareTo(g other) {
        return other.position - position;
    }
}
