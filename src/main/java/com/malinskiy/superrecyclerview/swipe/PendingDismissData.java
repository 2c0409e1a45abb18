package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

/**
 * A dismissal waiting for the other collapses to end. Sorts by position, highest first.
 */
class PendingDismissData implements Comparable<PendingDismissData> {
    final int position;
    final View view;

    PendingDismissData(int position, View view) {
        this.position = position;
        this.view = view;
    }

    @Override
    public int compareTo(PendingDismissData other) {
        return other.position - position;
    }
}
